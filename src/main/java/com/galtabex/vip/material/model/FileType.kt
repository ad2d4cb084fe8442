/*
 * Known material file kinds, with UN_KNOW for anything else.
 */
package com.galtabex.vip.material.model

/**
 * 资料文件类型
 */
enum class FileType {
    MP3,
    PDF,
    UN_KNOW
}
