package com.galtabex.vip.kotlin.VipLessonCache.bean

import com.galtabex.vip.common.model.bean.Page

/**
 * 可缓存课次的一页（api/mycourse/listCachedLessonNew）
 */
data class VipLessonCacheBean(val page: Page? = null,
                              val list: List<VipLessonCacheItem> = emptyList())
