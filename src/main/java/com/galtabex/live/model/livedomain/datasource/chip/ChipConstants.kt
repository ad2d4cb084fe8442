package com.galtabex.live.model.livedomain.datasource.chip

/**
 * Function：加载的数据源常量
 */
val CHIP_ID = "chip_id"
