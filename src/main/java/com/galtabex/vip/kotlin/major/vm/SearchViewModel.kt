/*
 * Runs a search whenever search is called. The keyword and category are pushed into loadAction,
 * and switchMap turns each new pair into a fresh request LiveData whose result
 * searchResultLiveData then forwards. Only the most recent request's LiveData stays connected, so
 * results of an earlier search are no longer delivered once a newer one has begun.
 */
package com.galtabex.vip.kotlin.major.vm

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import com.galtabex.common.model.PagedResult
import com.galtabex.library.SingleLiveEvent
import com.galtabex.library.common.PageLiveData
import com.galtabex.library.viewmodel.BaseViewModel
import com.galtabex.vip.common.network.base.KCSuperRetrofit
import com.galtabex.vip.common.network.base.SuperRetrofit
import com.galtabex.vip.kotlin.major.model.bean.SearchItem

class SearchViewModel : BaseViewModel() {

    private val loadAction = SingleLiveEvent<Pair<String, Int>>()

    val searchResultLiveData: LiveData<MutableList<SearchItem>> = Transformations.switchMap(loadAction) {
        getSearchResult(it?.first, it?.second)
    }

    fun search(keyword: String, category: Int) {
        loadAction.value = Pair(keyword, category)
    }

    private fun getSearchResult(keyword: String?, category: Int?): MutableLiveData<MutableList<SearchItem>> {
        val searchResultLiveData = MutableLiveData<MutableList<SearchItem>>()
        // A null or empty keyword skips the network and yields an empty list at once.
        if (keyword.isNullOrEmpty()) {
            searchResultLiveData.value = emptyList<SearchItem>().toMutableList()
            return searchResultLiveData
        }

        // Category picks both query parts: 2 gives postgraduate with school, 3 gives undergraduate
        // with major, and any other value, null included, gives undergraduate with school.
        val degree = when (category) {
            2 -> "postgraduate"
            else -> "undergraduate"
        }
        val type = when (category) {
            3 -> "major"
            else -> "school"
        }
        val call = KCSuperRetrofit.getInstance().defaultService.searchByDegreeCategory(degree, type, keyword)
        KCSuperRetrofit.getInstance().requestWithCallback(call, object : SuperRetrofit.ResultCallback<PagedResult<SearchItem>> {

            override fun onSuccess(result: PagedResult<SearchItem>?) {
                searchResultLiveData.value = (result?.list ?: emptyList()).toMutableList()
            }

            // Observers still get an empty list here, so failure differs from an empty hit list
            // only through pageLiveData.
            override fun onError(code: Int, message: String?) {
                searchResultLiveData.value = emptyList<SearchItem>().toMutableList()
                pageLiveData.value = PageLiveData.ERROR
            }

        })
        return searchResultLiveData
    }

}
