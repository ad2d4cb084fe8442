package com.galtabex.live.model.livedomain.ver2

/**
 * 第一版ver协议使用的Magic Number
 */
const val MAGIC_NUM_VER1 = 0x4c

/**
 * 第二版ver协议使用的Magic Number
 */
const val MAGIC_NUM_VER2 = 0xc4
