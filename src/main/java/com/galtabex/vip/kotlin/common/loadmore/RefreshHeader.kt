package com.galtabex.vip.kotlin.common.loadmore

/**
 * [RefreshLayout] 的下拉头部：随下拉位置和状态变化更新自己的显示
 */
interface RefreshHeader {

    /** 回到未下拉状态 */
    fun reset()

    /** 开始下拉 */
    fun pull()

    /** 松手后开始刷新 */
    fun refreshing()

    /**
     * 下拉位置变化
     *
     * @param currentPos 当前下拉距离
     * @param lastPos    上一次的下拉距离
     * @param refreshPos 松手即刷新的下拉距离
     * @param isTouch    是否手指拖动引起
     * @param state      当前状态
     */
    fun onPositionChange(currentPos: Float, lastPos: Float, refreshPos: Float, isTouch: Boolean, state: State)

    /** 刷新完成 */
    fun complete()
}
