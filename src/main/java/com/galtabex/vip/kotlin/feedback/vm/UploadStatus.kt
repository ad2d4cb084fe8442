package com.galtabex.vip.kotlin.feedback.vm

/**
 * 意见反馈的提交状态
 */
enum class UploadStatus {
    /** 正在上传 */
    UPLOADING,
    /** 提交成功 */
    COMPLETE,
    /** 提交失败 */
    FAIL
}
