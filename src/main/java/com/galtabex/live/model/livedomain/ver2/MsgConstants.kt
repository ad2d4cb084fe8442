/*
 * Byte codes for header message types and flags; PING and UP_HEART_BEAT share 1.
 */
@file:JvmName("MsgConstants")

package com.galtabex.live.model.livedomain.ver2

val NO_TYPE: Byte = 0
val UP_HEART_BEAT: Byte = 1
val MSG_TYPE_PING: Byte = 1
val MSG_TYPE_PONG: Byte = 2

val MSG_FLAG_T_OPEN: Byte = 1
val MSG_FLAG_T_CLOSE: Byte = 0
