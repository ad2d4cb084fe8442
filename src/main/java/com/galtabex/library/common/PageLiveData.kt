package com.galtabex.library.common

/**
 * 页面状态：ViewModel 通过 pageLiveData 发出，CommonActivity/CommonFragment 观察后切换加载、内容、空、错误页面，
 * 或打开/关闭对话框、关闭页面
 */
enum class PageLiveData {
    /** 加载中 */
    LOADING,
    /** 正常内容 */
    NORMAL,
    /** 空页面 */
    EMPTY,
    /** 加载出错 */
    ERROR,
    /** 无网络 */
    NETLESS,
    /** 打开对话框 */
    OPEN_DIALOG,
    /** 关闭对话框 */
    CLOSE_DIALOG,
    /** 关闭页面 */
    CLOSE_PAGE
}
