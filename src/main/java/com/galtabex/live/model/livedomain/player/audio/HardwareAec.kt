/*
 * Attaches the platform acoustic echo canceler to an audio session and reports whether it ended up
 * enabled. The effect is kept in the object so release can disable and free it.
 */
package com.galtabex.live.model.livedomain.player.audio

import android.media.audiofx.AcousticEchoCanceler
import com.galtabex.live.log.doLog

object HardwareAec {
    var aec: AcousticEchoCanceler? = null

    fun check(sessionId: Int): Boolean {
        var isCheckOk = false
        try {
            doLog(javaClass.name , "HardwareAec check")
            if (AcousticEchoCanceler.isAvailable()) {

                doLog(javaClass.name , "HardwareAec check1")

                aec = AcousticEchoCanceler.create(sessionId)
                val enabledRet = aec?.setEnabled(true)
                // Success means the effect reports enabled after setEnabled, not just that it was
                // created; any exception leaves the result false.
                isCheckOk = aec?.enabled?:false
                doLog(javaClass.name , "HardwareAec check2 enabledRet:${enabledRet} aec:${aec}")
            }
        }catch (e:Exception){
            doLog(javaClass.name , "HardwareAec check3")
        }

        doLog(javaClass.name , "HardwareAec check4 result:$isCheckOk")
        return isCheckOk
    }

    fun release() {
        aec?.setEnabled(false)
        aec?.release()
        aec = null
    }
}
