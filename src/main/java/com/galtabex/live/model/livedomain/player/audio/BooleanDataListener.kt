/*
 * A shared Boolean message callback that ignores every message, null included.
 */
package com.galtabex.live.model.livedomain.player.audio

import com.galtabex.live.model.MessageCallback

internal object BooleanDataListener : MessageCallback<Boolean> {


    override fun onMessage(data: Boolean?) {

    }

}
