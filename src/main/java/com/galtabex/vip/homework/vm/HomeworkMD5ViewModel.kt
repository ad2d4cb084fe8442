/*
 * Fetches a list of homework ids and md5 values from the server and turns it into a single true or
 * false on hasNewHomework. Each step starts from the previous step's callback: first the network
 * callback, then the model's uploadHomeworks run on the io scheduler, then the local cache reload.
 * The Rx steps are observed on the main thread, so LiveData.value can be set directly there.
 */
package com.galtabex.vip.homework.vm

import android.arch.lifecycle.MutableLiveData
import com.galtabex.common.model.PagedResult
import com.galtabex.library.viewmodel.BaseViewModel
import com.galtabex.vip.common.network.base.KCSuperRetrofit
import com.galtabex.vip.common.network.base.SuperRetrofit
import com.galtabex.vip.homework.model.HomeworkModel
import com.galtabex.vip.homework.model.bean.HomeworkCache
import com.galtabex.vip.homework.model.bean.Md5Map
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class HomeworkMD5ViewModel : BaseViewModel() {
    private val homeworkModel by lazy { HomeworkModel() }

    /**
     * True if any cached entry differs from its last seen md5. False if none does or the md5
     * request fails.
     */
    var hasNewHomework = MutableLiveData<Boolean>()
    /**
     * Shared between the request callback and uploadLocalHomeworks. It is refilled on every
     * successful fetch, so it only ever holds the latest server list.
     */
    private var remoteHomeworks = mutableListOf<HomeworkCache>()

    fun getHomeworkMD5List() {

        KCSuperRetrofit.getInstance().requestWithCallback(homeworkModel.fetchMd5Map(), object : SuperRetrofit.ResultCallback<PagedResult<Md5Map>> {
            override fun onSuccess(result: PagedResult<Md5Map>?) {
                // A null result skips the whole chain, so hasNewHomework keeps its previous value.
                result?.let {
                    updateRemoteHomeworks(it.list)
                    uploadLocalHomeworks(remoteHomeworks)
                    return
                }
            }

            override fun onError(code: Int, message: String?) {
                hasNewHomework.value = false
            }
        })
    }

    private fun updateRemoteHomeworks(md5MapList: List<Md5Map>) {
        // Clearing first stops entries from an earlier fetch from being uploaded again alongside
        // the new list.
        remoteHomeworks.clear()
        md5MapList.forEach({ (id, md5) ->
            HomeworkCache().apply {
                // The id is turned into a string because the cache is keyed by strings.
                key = "$id"
                this.md5 = md5
                remoteHomeworks.add(this)
            }
        })
    }

    private fun uploadLocalHomeworks(remoteHomeworks: List<HomeworkCache>) {
        homeworkModel.uploadHomeworks(remoteHomeworks).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Boolean> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    // The boolean is ignored, so the local check runs whatever the upload reports.
                    override fun onNext(uploaded: Boolean) {
                        checkHasNewHomework()
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {
                    }
                })

    }

    // A homework is new when its current md5 differs from the last one seen.
    private fun checkHasNewHomework() {
        homeworkModel.loadLocalHomeworks().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<List<HomeworkCache>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(localHomework: List<HomeworkCache>) {
                        // Stops at the first mismatch. For example, entries (md5 a, lastMd5 a) and
                        // (md5 b, lastMd5 c) give true at the second entry, while an empty cache
                        // falls through to false.
                        for (cache in localHomework) {
                            if (cache.md5 != cache.lastMd5) {
                                hasNewHomework.value = true
                                return
                            }
                        }
                        hasNewHomework.value = false
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {
                    }
                })
    }
}
