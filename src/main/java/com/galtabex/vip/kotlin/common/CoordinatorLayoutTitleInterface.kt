package com.galtabex.vip.kotlin.common

/**
 * 页面内容里带大标题（CoordinatorLayout 顶部的 vip_page_common_title）的页面：
 * 大标题可见时标题栏不显示标题，大标题滚出屏幕后在标题栏显示标题（见 [LibraryHeaderBehavior]）
 */
interface CoordinatorLayoutTitleInterface {

    /** 页面大标题可见：标题栏不显示标题 */
    fun hideTitle()

    /** 页面大标题已滚出：在标题栏显示标题 */
    fun showTitle()
}
