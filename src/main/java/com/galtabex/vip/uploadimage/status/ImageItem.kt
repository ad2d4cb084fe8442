package com.galtabex.vip.uploadimage.status

/**
 * 一张要上传的图片：选中的本地图片、压缩后的文件，以及上传后的地址和上传状态
 */
data class ImageItem(
        /** 选中的本地图片路径 */
        val path: String,
        /** 压缩后的文件路径，压缩前为空 */
        var compressedPath: String? = null,
        /** 上传后服务端给的地址，上传成功前为空 */
        var imageId: String? = null,
        @Status var status: Int = DEFAULT
)
