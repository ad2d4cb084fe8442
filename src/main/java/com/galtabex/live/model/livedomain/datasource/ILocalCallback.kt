/*
 * Extends the socket listener with a callback that receives already parsed LiveAction messages.
 */
package com.galtabex.live.model.livedomain.datasource

import com.galtabex.live.model.bean.LiveAction
import com.galtabex.live.model.livedomain.socket.DataSocketListener as SocketCallBack

/**
 * Description	:本地消息回调
 */
interface ILocalCallback : SocketCallBack {

    fun onReciveData(liveAction: LiveAction<*>)
}
