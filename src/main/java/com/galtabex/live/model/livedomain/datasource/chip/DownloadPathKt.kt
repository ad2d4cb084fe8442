/*
 * Builds a download path by appending the meta file name directly to IndexUtil's file directory.
 */
package com.galtabex.live.model.livedomain.datasource.chip

import com.galtabex.live.model.livedomain.datasource.index.IndexUtil

private fun createDownloadPath(metaFile: String): String {
    return IndexUtil.getFileDir() + metaFile
}
