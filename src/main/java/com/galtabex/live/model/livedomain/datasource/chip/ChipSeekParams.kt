package com.galtabex.live.model.livedomain.datasource.chip

import com.galtabex.live.model.http.bean.PlaybackInfo
import com.galtabex.live.model.proto.file.Metadata
import com.galtabex.live.model.proto.message.UpPlayback

/**
 * 一次分片回放请求: 教室 id (分片的缓存目录)、播放区间、回放元数据、分片的下载地址
 */
class ChipSeekParams(
        val id: String,
        var upPlayback: UpPlayback,
        val metaData: Metadata,
        val playbackInfo: PlaybackInfo?
)
