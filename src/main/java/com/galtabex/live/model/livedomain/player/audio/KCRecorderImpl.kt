/*
 * Captures microphone audio, optionally passes it through AudioUtil.processMic, encodes it to Opus
 * and hands each frame to a registered consumer. Recorder data reaches receiveBytes, which either
 * forwards raw chunks or drains pcmBuffer block by block through processMic; sendAudioDatas then
 * queues the result in recordBuffer on sendThread, where runEncodeLoop encodes it. Playback PCM
 * arriving through pcmCallback is written to AudioUtil as the speaker side of that processing. A
 * broadcast receiver follows headset and Bluetooth changes, switches AudioUtil between headset and
 * speaker modes and reports changes through stateCallback. Audio flows only after start has set
 * canDoEchoCancel, and reaches the consumer only between startSend and stopSend.
 */
package com.galtabex.live.model.livedomain.player.audio

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import com.galtabex.live.AppConfig
import com.galtabex.live.AppConfig.AppContext
import com.galtabex.live.LiveManager
import com.galtabex.live.log.log
import com.galtabex.live.log.newKcThreadContext
import com.galtabex.live.model.MessageCallback as DataCallBack
import com.galtabex.live.model.livedomain.player.toSampleRateSize
import com.xk.kc.live.opus.OpusCodec
import io.reactivex.functions.Consumer
import java.nio.ByteBuffer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class KCRecorderImpl : KCRecorder {

    /**
     * Read inside each send coroutine rather than when it is launched, so stopSend also discards
     * chunks that are already queued on sendThread.
     */
    private var needSend = false
    private var dataConsumer: Consumer<ByteArray>? = null
    private var volumeCallback: ((Int) -> Unit)? = null
    private var bluetoothConnected = false
    private var canDoEchoCancel = false
    private var wiredHeadsetOn = false
    /**
     * Shared by setWiredHeadsetState and applyEchoCancelState, so the listener receives both kinds
     * of change as a plain Boolean without any way to tell them apart.
     */
    private var stateCallback: DataCallBack<Boolean> = DataCallBack<Boolean> { }

    override fun headSetChanged(dataCallBack: DataCallBack<Boolean>) {
        stateCallback = dataCallBack
    }

    /**
     * Unregisters the receiver registered in init, and Android throws if a receiver is
     * unregistered twice, so this must be the last call made on the instance.
     */
    override fun release() {
        stop()
        AudioUtil.release()
        AppContext.context.unregisterReceiver(headsetReceiver)
    }

    override fun stopSend() {
        needSend = false
    }

    /**
     * The getter ignores the stored value and always reports the recorder's own isRecording state.
     */
    override var isRunning: Boolean = false
        get() = recorder.isRecording

    companion object {
        private val TAG = "KCRecorder"
        /**
         * Evaluates to 9600 and is the size recordBuffer is created with.
         */
        val PCM_BUFFER = 320 * 30 //10ms为单位的input长度
    }


    override fun setRecorderVolumeCallback(callback: (Int) -> Unit) {
        volumeCallback = callback
    }

    private val headsetReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Bluetooth broadcasts carry no "state" extra, so they skip this block and leave
            // wiredHeadsetOn unchanged; a state of 1 counts as plugged and 0 as unplugged.
            if (intent?.hasExtra("state") == true) {
                val headset = intent.getIntExtra("state", 2)
                setWiredHeadsetState(headset > 0)
                if (wiredHeadsetOn) {
                    AudioUtil.useHeadsetMode()
                } else {
                    AudioUtil.useSpeakerMode()
                }
                AudioUtil.getPcmQueue().clear()
            }
            log(this::class.java.name, "headsetReceiver:${intent?.extras}")
            // Whenever no wired headset is present, any broadcast (including the Bluetooth ones)
            // triggers a background check whose result chooses headset or speaker mode.
            if (!wiredHeadsetOn) {
                GlobalScope.launch {
                    try {
                        val equals = AudioUtil.checkEchoCancel()
                        applyEchoCancelState(equals)
                        if (equals) {
                            AudioUtil.useHeadsetMode()
                        } else {
                            AudioUtil.useSpeakerMode()
                        }
                    } catch (e: Exception) {

                    }
                }
            }
        }
    }

    init {
        OpusCodec.initEncoder()
        val audioManager = AppContext.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // stateCallback is still the empty default at this point, so the initial headset state is
        // recorded without reaching a listener set later through headSetChanged.
        setWiredHeadsetState(audioManager.isWiredHeadsetOn)
        val headsetIntentFilter = IntentFilter(Intent.ACTION_HEADSET_PLUG)
        headsetIntentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        headsetIntentFilter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        AppContext.context.registerReceiver(headsetReceiver, headsetIntentFilter)
    }

    private val recorder: IRecorder = Recorder()

    /**
     * Kotlin runs initializers in declaration order, so this block has to stay below the recorder
     * property; above it, recorder would still be null.
     */
    init {
        recorder.dataCallback {
            log(this::class.java.name, "receive:${it.size}")
            receiveBytes(it)
        }
        recorder.volumeCallback {
            // setRecorderVolumeCallback must be called before recording starts, because the
            // callback is dereferenced with !!.
            volumeCallback!!.invoke(it)
        }
    }

    private var isFirst = true

    fun setBluetoothConnected(isBluetooth: Boolean) {
        bluetoothConnected = isBluetooth
    }

    fun getBluetoothConnected() = bluetoothConnected

    val recordBuffer = BigBytesBuffer(PCM_BUFFER, name = "out")
    val pcmBuffer = BigBytesBuffer(10.toSampleRateSize())

    fun setCanDoEchoCancel(canDoEchoCancel: Boolean) {
        this.canDoEchoCancel = canDoEchoCancel
    }

    private fun applyEchoCancelState(isConnected: Boolean) {
        // Stores the result of AudioUtil.checkEchoCancel in bluetoothConnected and notifies the
        // listener only when the value changes.
        if (bluetoothConnected != isConnected) {
            bluetoothConnected = isConnected
            stateCallback.onMessage(bluetoothConnected)
        }
    }

    fun getCanDoEchoCancel() = canDoEchoCancel
    val processSpeakerThread: CoroutineContext = newKcThreadContext("process_speaker")
    val echoThread: CoroutineContext = newKcThreadContext("echo")
    val sendThread: CoroutineContext = newKcThreadContext("send")
    val writeThread: CoroutineContext = newKcThreadContext("write")

    private fun setWiredHeadsetState(on: Boolean) {
        if (wiredHeadsetOn != on) {
            log(this::class.java.name, "setWiredHeadsetState:$on")
            wiredHeadsetOn = on
            stateCallback.onMessage(wiredHeadsetOn)
        }
    }

    override val pcmCallback = fun(bytes: ByteArray) {
        log(this::class.java.name, "pcmCallback canDoEchoCancel:$canDoEchoCancel AudioUtil.useWebrtc():${AudioUtil.useWebrtc()}")
        // Playback PCM is fed to AudioUtil only while echo processing is active; otherwise it is
        // dropped.
        if (canDoEchoCancel && AudioUtil.useWebrtc()) {
            log(this::class.java.name, "speaker receive")
            GlobalScope.launch(processSpeakerThread) {
                log(this::class.java.name, "speaker put")
                //debug
                if (AppConfig.isDebug()) {
                    GlobalScope.launch(writeThread) {
                        AudioUtil.getSpeakerStream()?.write(bytes)
                    }
                }
                AudioUtil.writePcm(bytes)
            }
        }
    }

    override val bufferStateListener: (Boolean) -> Unit = { }

    private fun receiveBytes(bytes: ByteArray) {
        // While canDoEchoCancel is false, as during the first second after start, incoming
        // microphone chunks are dropped.
        if (canDoEchoCancel) {
            if (AudioUtil.useWebrtc()) {
                GlobalScope.launch(echoThread) {
                    // pcmBuffer regroups chunks of any size into the blocks it takes out, and each
                    // block is processed and sent on its own.
                    pcmBuffer.put(bytes)
                    while (pcmBuffer.isNotEmpty()) {
                        val block = pcmBuffer.take()
                        val processMic = AudioUtil.processMic(block)
                        log(this::class.java.name, "processMic:${processMic?.size}")
                        if (AppConfig.isDebug()) {
                            GlobalScope.launch(writeThread) {
                                AudioUtil.getMicStream()?.write(bytes)
                                AudioUtil.getProcessedStream()?.write(processMic)
                            }
                        }
                        // processMic must return a non-null array here, because of the !!
                        // dereference.
                        sendAudioDatas(processMic!!)
                    }
                }
            } else {
                sendAudioDatas(bytes)
            }
        }
    }

    private fun sendAudioDatas(bytes: ByteArray) {
        GlobalScope.launch(sendThread) {
            if (needSend) {
                recordBuffer.put(bytes)
                runEncodeLoop()
            }
        }
    }

    // Caps the music stream at three quarters of its maximum volume
    private fun duckSpeakerVolume() {
        val audioManager = AppContext.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // For example, with a maximum of 15 the cap is 11.25: a volume of 12 is lowered to 11,
        // while a volume of 11 is left as it is.
        val minVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC).toDouble() * 0.75
        if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) > minVolume) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, minVolume.toInt(), AudioManager.FLAG_PLAY_SOUND)
        }
    }

    override fun start() {
        log(this::class.java.name, "start")
        // The echo state is reset before recording starts, so the first chunks arrive while
        // canDoEchoCancel is false and are dropped by receiveBytes.
        duckSpeakerVolume()
        resetEchoState()
        recorder.startRecording()
    }

    // Echo cancellation stays off for one second after a restart
    private fun resetEchoState() {
        canDoEchoCancel = false
        AudioUtil.getPcmQueue().clear()
        GlobalScope.launch {
            delay(1_000)
            setCanDoEchoCancel(true)
        }
    }

    override fun stop() {
        log(this::class.java.name, "stop")
        needSend = false
        isFirst = true
        recorder.stopRecording()
        canDoEchoCancel = false
    }

    override fun startSend() {
        needSend = true
    }


    /**
     * The consumer must be set before startSend, because runEncodeLoop calls it with !!.
     */
    override fun getOpusBytesObservable(consumer: Consumer<ByteArray>) {
        dataConsumer = consumer
    }

    // Encodes every buffered PCM block to Opus and hands each frame to the consumer
    private fun runEncodeLoop() {
        while (recordBuffer.isNotEmpty()) {
            val input = recordBuffer.take()
            // The return value of OpusCodec.encode decides how many leading bytes of this
            // 48000-byte scratch array are copied into the frame handed to the consumer.
            val output = ByteArray(48000)
            val size = OpusCodec.encode(480, input, output)
            LiveManager.logInfo(TAG, "opusSize = $size bytes size = ${input.size}")
            val encoded = ByteArray(size)
            ByteBuffer.wrap(output).get(encoded, 0, size)
            dataConsumer!!.accept(encoded)
        }
    }
}
