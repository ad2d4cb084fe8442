/*
 * Maps numeric error codes from AppConfig.ErrorCodes to user-facing Chinese messages. The three
 * replay codes share one message, and any unmatched code yields an empty string.
 */
package com.galtabex.live.ui

import com.galtabex.live.AppConfig

object ErrorStr {

    fun getErrorStr(errorCode: Int): String {
        return when (errorCode) {
            AppConfig.ErrorCodes.duplicateLogin() -> "重复登录!"
            AppConfig.ErrorCodes.loginElsewhere() -> "此账号在别处登录!"
            AppConfig.ErrorCodes.replayNotReadyOne() -> "回放数据未准备好!"
            AppConfig.ErrorCodes.replayNotReadyTwo() -> "回放数据未准备好!"
            AppConfig.ErrorCodes.replayNotReadyThree() -> "回放数据未准备好!"
            AppConfig.ErrorCodes.noPermission()->"您没有此权限访问此课程"
            else -> ""
        }
    }

}
