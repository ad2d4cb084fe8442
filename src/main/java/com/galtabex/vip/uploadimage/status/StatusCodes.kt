package com.galtabex.vip.uploadimage.status

//1:上传成功  0:默认  -1:上传失败
const val DEFAULT = 0
const val SUCCESS = 1
/**
 * Status accepts only these three; a new code must join its IntDef.
 */
const val FAIL = -1
