/*
 * Renders one PDF page into this ImageView with android.graphics.pdf.PdfRenderer. fromFile opens a
 * read-only descriptor and a renderer over it and reports through onLoad or onError, showPage
 * draws a page scaled to the view width on a white bitmap, and refresh redraws the last page
 * shown. The renderer and descriptor are held until another file is opened or the view leaves the
 * window; callbacks run synchronously, so register them before fromFile.
 */
package com.galtabex.live.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import android.widget.ImageView
import java.io.File

/**
 * 用系统的 PdfRenderer 显示课件的一页: 按视图宽度把页面画成位图
 */
class NewPdfView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs) {

    private var errorCallback: ((Exception) -> Unit)? = null
    private var loadCallback: (() -> Unit)? = null
    private var file: File? = null
    private var descriptor: ParcelFileDescriptor? = null
    private var renderer: PdfRenderer? = null
    private var currentPage = -1

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    fun onError(callback: (Exception) -> Unit): NewPdfView {
        errorCallback = callback
        return this
    }

    fun onLoad(callback: () -> Unit): NewPdfView {
        loadCallback = callback
        return this
    }

    /**
     * 打开课件文件; 同一个文件不重复打开
     */
    fun fromFile(file: File): NewPdfView {
        // File equality compares paths, and the shortcut applies only while a renderer is open;
        // after a failed open or a detach the file is opened again.
        if (file == this.file && renderer != null) {
            return this
        }
        close()
        try {
            val fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
            descriptor = fd
            renderer = PdfRenderer(fd)
            this.file = file
            currentPage = -1
            loadCallback?.invoke()
        } catch (e: Exception) {
            // Closes a descriptor opened before PdfRenderer threw, so a failed open leaves nothing
            // held.
            close()
            errorCallback?.invoke(e)
        }
        return this
    }

    fun getPdfRenderer(): PdfRenderer? = renderer

    /**
     * 显示第 index 页 (从 0 起), 画好后回调
     */
    fun showPage(index: Int, onShown: () -> Unit) {
        val pdf = renderer ?: return
        if (index < 0 || index >= pdf.pageCount) {
            errorCallback?.invoke(IndexOutOfBoundsException("page $index of ${pdf.pageCount}"))
            return
        }
        try {
            pdf.openPage(index).use { page ->
                val width = if (width > 0) width else page.width
                // Keeps the page aspect ratio in integer maths: a view width of 1080 on a 612x792
                // page gives 1080*792/612 = 1397.
                val height = width * page.height / page.width
                // max(height, 1) keeps createBitmap from failing on a zero height.
                val bitmap = Bitmap.createBitmap(width, Math.max(height, 1), Bitmap.Config.ARGB_8888)
                // ARGB_8888 bitmaps start transparent, so the page is drawn over white.
                bitmap.eraseColor(Color.WHITE)
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                setImageBitmap(bitmap)
            }
            // Recorded only after a successful render, so refresh() redraws the last page that
            // actually displayed.
            currentPage = index
            onShown()
        } catch (e: Exception) {
            errorCallback?.invoke(e)
        }
    }

    /**
     * 按当前尺寸重画当前页
     */
    fun refresh() {
        if (currentPage >= 0) {
            showPage(currentPage) {}
        }
    }

    private fun close() {
        renderer?.close()
        renderer = null
        descriptor?.close()
        descriptor = null
        file = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        close()
    }
}
