package com.galtabex.vip.kotlin.common.loadmore

/**
 * 下拉刷新的状态
 */
enum class State {
    /** 未下拉 */
    RESET,
    /** 正在下拉 */
    PULL,
    /** 正在刷新 */
    LOADING,
    /** 刷新完成，头部正在收回 */
    COMPLETE
}
