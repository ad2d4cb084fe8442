/*
 * Callback interface that receives an updated download count as a plain integer.
 */
package com.galtabex.vip.download.ui

interface OnDownloadCountChangeListener {
    fun onDownloadCountChange(count: Int)
}
