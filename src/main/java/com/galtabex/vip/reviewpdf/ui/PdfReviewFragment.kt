/*
 * Shows one PDF in a PDFView, opening a local path directly or downloading a URL into cacheDir/pdf
 * and reusing that copy later. loadPdf runs getPdfFile on an IO thread through RxJava and passes
 * the file to showPdf on the main thread. Any exception goes to onLoadFail, which shows a tappable
 * error view that calls loadPdf again. If the host activity implements Callback, it gets the file
 * first and then the load result.
 */
package com.galtabex.vip.reviewpdf.ui

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.galtabex.vip.R
import com.galtabex.vip.common.visibleElseGone
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.listener.OnErrorListener
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * 显示一个 PDF：网络地址先下载到缓存目录（已下载过的直接用），本地文件直接打开。
 * 宿主 Activity 实现 [Callback]，得到下载好的文件和加载结果。
 */
class PdfReviewFragment : Fragment() {

    companion object Factory {
        private const val KEY_URL = "url"
        private const val KEY_LOCAL_FILE = "local_file"

        /**
         * One client shared by all instances, created on the first download.
         */
        private val httpClient by lazy { OkHttpClient() }

        /**
         * @param url PDF 的网络地址，或 isLocalFile 为 true 时的本地文件路径
         */
        fun newInstance(url: String, isLocalFile: Boolean = false): PdfReviewFragment {
            return PdfReviewFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_URL, url)
                    putBoolean(KEY_LOCAL_FILE, isLocalFile)
                }
            }
        }
    }

    private val url: String by lazy { arguments?.getString(KEY_URL) ?: "" }
    private val isLocalFile: Boolean by lazy { arguments?.getBoolean(KEY_LOCAL_FILE) ?: false }

    private lateinit var pdfView: PDFView
    private lateinit var progressBar: ProgressBar
    private lateinit var errorView: TextView
    private var disposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.pdf_review_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pdfView = view.findViewById(R.id.pdfView)
        progressBar = view.findViewById(R.id.progress_bar)
        errorView = view.findViewById(R.id.tv_error)
        errorView.setOnClickListener { loadPdf() }
        loadPdf()
    }

    private fun loadPdf() {
        progressBar.visibleElseGone(true)
        errorView.visibleElseGone(false)
        // Cancels a load that is still running, so a retry tap does not race an earlier request.
        disposable?.dispose()
        disposable = Observable.fromCallable { getPdfFile() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ showPdf(it) }, { onLoadFail() })
    }

    /**
     * 要显示的 PDF 文件：本地文件，或下载到缓存目录的文件
     */
    private fun getPdfFile(): File {
        if (isLocalFile) {
            val file = File(url)
            if (!file.exists()) {
                throw IOException("文件不存在: $url")
            }
            return file
        }
        val dir = File(context!!.cacheDir, "pdf")
        // The cache name comes from the URL's hash code, so the same URL always maps to the same
        // file; a hash of -42, for example, gives -42.pdf. An existing file is returned without
        // downloading.
        val file = File(dir, "${url.hashCode()}.pdf")
        if (file.exists()) {
            return file
        }
        dir.mkdirs()
        val response = httpClient.newCall(Request.Builder().url(url).build()).execute()
        response.use {
            val body = it.body()
            // A non-2xx status or a missing body becomes an IOException, which reaches onLoadFail.
            if (!it.isSuccessful || body == null) {
                throw IOException("下载失败: ${it.code()}")
            }
            // Writing to a .tmp file and renaming it afterwards means an interrupted download
            // never sits under the final name, which the exists() check would accept.
            val temp = File(dir, "${file.name}.tmp")
            temp.outputStream().use { out -> body.byteStream().copyTo(out) }
            if (!temp.renameTo(file)) {
                throw IOException("保存失败: ${file.absolutePath}")
            }
        }
        return file
    }

    private fun showPdf(file: File) {
        (activity as? Callback)?.onPdfDownloaded(file)
        pdfView.fromFile(file)
                .onLoad(OnLoadCompleteListener {
                    progressBar.visibleElseGone(false)
                    (activity as? Callback)?.onPdfLoadComplete(true)
                })
                .onError(OnErrorListener { onLoadFail() })
                .load()
    }

    private fun onLoadFail() {
        progressBar.visibleElseGone(false)
        errorView.visibleElseGone(true)
        (activity as? Callback)?.onPdfLoadComplete(false)
    }

    override fun onDestroyView() {
        // Stops a pending load so its result never touches the views of a destroyed layout.
        disposable?.dispose()
        super.onDestroyView()
    }

    interface Callback {
        /** PDF 打开成功或失败 */
        fun onPdfLoadComplete(success: Boolean)

        /** 得到了 PDF 文件（下载完成或本地文件） */
        fun onPdfDownloaded(file: File)
    }
}
