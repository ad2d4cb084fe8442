package com.galtabex.live.model.livedomain.datasource.index

import com.galtabex.live.model.proto.file.Metadata
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

/**
 * 新格式离线包的索引: 包内条目 (分片按需解出)、已解出的文件 (课件 PDF 等) 与回放元数据
 */
class ChipIndex(
        val zipFile: ZipFile,
        val entries: List<ZipEntry>,
        val files: List<File>,
        val metaData: Metadata
)
