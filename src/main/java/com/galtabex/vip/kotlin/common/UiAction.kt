package com.galtabex.vip.kotlin.common

/**
 * ViewModel 通知界面的请求状态
 */
enum class UiAction {
    /** 请求中 */
    LOADING,
    /** 请求成功 */
    SUCCESS,
    /** 请求失败 */
    FAILED
}
