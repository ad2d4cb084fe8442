/*
 * A plain holder for a feedback draft's fields, with the phone, QQ and content each null when
 * unset.
 */
package com.galtabex.vip.kotlin.feedback.bean

/**
 * 意见反馈草稿：未提交时缓存在本地，下次打开反馈页时恢复
 */
class FeedBack {
    /** 选中的图片的本地路径 */
    var images: List<String> = ArrayList()
    var phone: String? = null
    var qq: String? = null
    var content: String? = null
}
