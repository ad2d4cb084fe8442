/*
 * Holds the single url field of an upload response.
 */
package com.galtabex.vip.kotlin.feedback.bean

/**
 * 文件上传（api/storage/upload）的结果：上传后文件的地址
 */
class UploadBean {
    var url: String? = null
}
