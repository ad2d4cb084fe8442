/*
 * Reassembles framed messages from a byte stream where packets may arrive split or joined. parse
 * appends each chunk to a shared buffer and calls parseMessage repeatedly; parseMessage reads the
 * first byte to choose between two header formats. A header parser reports the header length, then
 * a body parser reports the body length and builds a DownMsg, and bytes are taken from the buffer
 * only once both lengths are known. Incomplete data stays buffered for the next parse call.
 */
package com.galtabex.live.model.livedomain.ver2

import com.google.protobuf.InvalidProtocolBufferException
import com.galtabex.live.model.bean.BasePb
import com.galtabex.live.model.livedomain.protocol.PacketCodec
import com.galtabex.live.model.livedomain.MessageRegistry
import com.galtabex.live.model.livedomain.UnsignedUtils
import com.galtabex.live.model.livedomain.player.audio.BigBytesBuffer
import java.nio.ByteBuffer

/**
 * 一套协议约束条件:
 * 包头为一套,
 * 包体为一套
 */
class ParserGroup(val name:String = "defualt") {

    /**
     * Pairs an old-format header with its body, which is either raw bytes or a decoded protobuf
     * message.
     */
    class Ver1DownMsg(head: BasePb<*>, data:Any) : DownMsg<BasePb<*>, Any>(head, data) {
        /**
         * Serializes only the header through PacketCodec.encodePb; the data field is not written
         * here.
         */
        override fun getBytes(): ByteArray {
            return PacketCodec.encodePb(head)
        }
    }

    /**
     * Holds received bytes that have not been consumed yet; parse and clear change it only while
     * holding the lock on this instance.
     */
    var buffer = BigBytesBuffer(name="new paser")

    //具体的头类型
    private val customMsgClasses:Map<Byte,MsgParser<BaseHeadData,*>> = mapOf(UP_HEART_BEAT to HeartBeatPingPong.PARSER,
            MSG_TYPE_PONG to HeartBeatPingPong.PARSER,
            NO_TYPE to HeartBeatPingPong.PARSER)

    companion object {

        // Treats the old-format header as a fixed 12 bytes whenever PacketCodec returns a value; a
        // null result gives a null header, which parseMessage treats as not parseable yet.
        val ver1HeadParser: Parser<BasePb<*>?> = object : Parser<BasePb<*>?> {
            override fun parse(byteArray: ByteArray): Pair<Int, BasePb<*>?> {
                val basePb = PacketCodec.parse(byteArray, true)
                return if (basePb!=null) {
                    //头长度为定长,12
                    Pair(12,basePb)
                } else {
                    Pair(-1,null)
                }

            }

        }

        // Builds DownMsg bodies for old-format packets and takes the body length straight from the
        // header's bodyLenth.
        val ver1MsgParser : MsgParser<BasePb<*>,*> = object: MsgParser<BasePb<*>,Any> {
            override fun createData(headData: BasePb<*>, bytes: ByteArray): DownMsg<BasePb<*>, Any>? {
                // Protocols 30010 and 30030 keep their body as raw bytes instead of decoding it.
                return if (headData.protocolId == 30010 ||
                        headData.protocolId == 30030){
                    return  Ver1DownMsg(headData,bytes)
                }else{
                    val data = try {
                        // Looks up a protobuf parser by protocol id; an unknown id or a body that
                        // fails to decode gives null, so no message is created.
                        MessageRegistry.parserByType[headData.protocolId]?.parseFrom(bytes)
                    } catch (e: InvalidProtocolBufferException) {
                        null
                    }
                    return if (data !=null ){
                        Ver1DownMsg(headData,data)
                    }else {
                        null
                    }
                }
            }

            override fun needSize(headData: BasePb<*>, byteArray: ByteArray): Int {
                return headData.bodyLenth
            }

        }


        // Writes the encoded header and then the optional body into one array, so a 10-byte header
        // and a 5-byte body give 15 bytes; a null body gives the header alone.
        fun generateBytesForSend(baseHeadData: BaseHeadData,bs: ByteArray?):ByteArray {
            val headData =  BaseHead(baseHeadData)
            val headBuff = headData.getBytes()
            val byteSize = (bs?.size?:0) + headBuff.size
            val byteArray:ByteArray = ByteArray(byteSize)
            val byteBuffer= ByteBuffer.wrap(byteArray)
            byteBuffer.put(headBuff)
            bs?.let { byteBuffer.put(it) }
            return byteArray
        }

        // Runs the old-format body parser on a header decoded elsewhere, using its rawBody, and
        // returns only the message, which may be null.
        fun convertBasePbToDownMsg(basePb: BasePb<*>): DownMsg<*, *>? {
          return   ver1MsgParser.parse(basePb,basePb.rawBody).second
        }

    }

    fun clear() {
        // Takes the same lock as parse, so the buffer is never emptied in the middle of a parse
        // pass.
        synchronized(this, {
            buffer.clear()
        })
    }

    private val TAG = "ParserGroup"

    fun log(text:String){
        // 不输出日志
    }

    /**
     * 解析消息的总入口,粘包在这里被解析
     */
    fun parse(byteArray: ByteArray): ArrayList<DownMsg<*, *>> {
        val result = arrayListOf<DownMsg<*, *>>()

        synchronized(this,{
            log("parse datasize:${byteArray.size} buffer.size:${buffer.bytesSize()}")
            buffer.put(byteArray)
            val start = System.currentTimeMillis()

            // Keeps extracting until an attempt makes no progress, so a chunk that carries several
            // packets yields all of them in arrival order.
            do {
                val parsed = parseMessage(result)
                log("leftBytes:${buffer.left().size} ${if (result.isNotEmpty()) result.last().toString() else ""}")
            } while (parsed)

            log("parse finish time:${System.currentTimeMillis() - start} size:${result.size} buffer.size:${buffer.bytesSize()} $name")
        })

        return result
    }


    //处理粘包的一个消息单元
    private fun parseMessage(result: ArrayList<DownMsg<*, *>>): Boolean {
        // Reads the remaining bytes without consuming them.
        val byte = buffer.left()
        if (byte.isEmpty()) {
            return false
        }
        // Reads the first byte as unsigned. A value that matches neither magic number consumes
        // nothing and stops the loop.
        val magicNumber = UnsignedUtils.uint8byte2int(byte[0])
        log("magicNum:$magicNumber")
        //1.分离包头
        //2.通过包头确定包体的长
        //3.通知包体的解析器解析包体
        when (magicNumber) {
            MAGIC_NUM_VER2 -> {
                log("MAGIC_NUM_VER2")
                //这里的headData是自定义的包头对象
                val baseHeadResult = BaseMsgData.PARSER.parse(byte)

                //收到的数据不完整，等待下次接受
                val headLength = baseHeadResult.first

                val baseHeadData = baseHeadResult.second
                log("headLength:$headLength baseHead:${baseHeadData}")

                //拿到往后移位的位移量
                if (headLength != PARSE_ERROR_DATA_INCOMPLETE && baseHeadData != null) {
                    log("baseHead.baseHead.data!!.msgType:${baseHeadData.baseHead.data!!.msgType}")
                    // Chooses the body parser by message type; a type with no entry returns false
                    // and leaves the bytes in the buffer.
                    val customParser = customMsgClasses[baseHeadData.baseHead.data!!.msgType]

                    if (customParser != null) {
                        log("parser:$customParser")
                        val dataPair = customParser.parse(baseHeadData.baseHead.data!!, baseHeadData.body)
                        val bodyLength = dataPair.first
                        val parseResult = dataPair.second
                        log("bodyLength:$bodyLength parseResult:$parseResult")
                        //收到的数据包不完整，等待下次接收
                        if (bodyLength != PARSE_ERROR_DATA_INCOMPLETE) {
                            if (parseResult != null) {
                                result.add(parseResult)
                            }
                            // Consumes header and body together even when no message was built, so
                            // a 12-byte header with a 20-byte body drops 32 bytes.
                            buffer.take(headLength + bodyLength)
                            return true
                        }
                    }
                }


            }

            //老的包头包体粘包解析
            MAGIC_NUM_VER1 -> {
                log("MAGIC_NUM_VER1")
                val ver1Pair = ver1HeadParser.parse(byte)
                val headLength = ver1Pair.first
                val basePb  = ver1Pair.second
                if (headLength!= PARSE_ERROR_DATA_INCOMPLETE && basePb!=null) {
                    // Protocol 31203 only adds a timeline log; it is parsed the same way as every
                    // other protocol.
                    if (basePb.protocolId == 31203){
                        log("parse timeline:${basePb.timeLine}")
                    }
                    val ver1MsgParserResult  = ver1MsgParser.parse(basePb,basePb.rawBody)
                    val bodyLength = ver1MsgParserResult.first
                    val msgData = ver1MsgParserResult.second
                    if (bodyLength!= PARSE_ERROR_DATA_INCOMPLETE) {
                        if (msgData!= null) {
                            result.add(msgData)
                        }
                        log("list.size:${result.size}")
                        // Follows the same rule as the newer format: if the body parser reports
                        // 40, the fixed 12-byte header plus 40 gives 52 bytes taken.
                        buffer.take(headLength+bodyLength)
                        log("buffer.bytesSize():${buffer.bytesSize()}")
                        return true
                    }
                }
            }
        }
        // Reached when data is incomplete or unrecognized, which tells parse to stop and wait for
        // more bytes.
        return false
    }

}
