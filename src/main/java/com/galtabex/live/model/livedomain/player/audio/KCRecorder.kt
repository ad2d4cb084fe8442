package com.galtabex.live.model.livedomain.player.audio

import com.galtabex.live.model.MessageCallback
import io.reactivex.functions.Consumer

/**
 * 发言录音: 采集麦克风, 回音消除后编码为 Opus 交给发送方
 */
interface KCRecorder {

    /**
     * 是否在录音
     */
    var isRunning: Boolean

    /**
     * 扬声器播放的 PCM (回音消除的参考信号)
     */
    val pcmCallback: (ByteArray) -> Unit

    /**
     * 播放器缓冲状态的监听
     */
    val bufferStateListener: (Boolean) -> Unit

    /**
     * 耳机 (有线或蓝牙) 连接状态变化的回调
     */
    fun headSetChanged(dataCallBack: MessageCallback<Boolean>)

    fun setRecorderVolumeCallback(callback: (Int) -> Unit)

    /**
     * 编码好的 Opus 帧交给 consumer
     */
    fun getOpusBytesObservable(consumer: Consumer<ByteArray>)

    fun start()

    fun stop()

    fun startSend()

    fun stopSend()

    fun release()
}
