/*
 * Searches schools or majors by the type passed in the intent and returns the tapped result. The
 * activity acts as its own delegate, and its layout is inflated without data binding, so views are
 * found by id. Each text change runs a search in the view model, and the results replace the rows
 * of the inner ResultAdapter through searchResultLiveData. Tapping a row sets RESULT_OK with the
 * item under the "extra" key and finishes.
 */
package com.galtabex.vip.kotlin.major.ui

import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.galtabex.library.ui.activity.BaseActivity
import com.galtabex.vip.R
import com.galtabex.vip.kotlin.common.ui.AbsKCActivity
import com.galtabex.vip.kotlin.major.model.bean.SearchItem
import com.galtabex.vip.kotlin.major.vm.SearchViewModel

/**
 * 搜索院校或专业，点击结果后带回（extra 为 [SearchItem]）
 *
 * 搜索类型：1 本科院校，2 研究生院校，3 本科专业
 */
class SearchActivity : AbsKCActivity<SearchViewModel>(), BaseActivity.ActivityDelegate<SearchViewModel> {

    companion object {
        private const val KEY_TYPE = "type"

        /**
         * The result goes back to the fragment's onActivityResult with the given request code.
         */
        fun startForResult(fragment: Fragment, type: Int, requestCode: Int) {
            val intent = Intent(fragment.context, SearchActivity::class.java)
            intent.putExtra(KEY_TYPE, type)
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * lazy defers reading the intent until first use, since it is not yet available when the
     * activity is constructed. A missing type defaults to 1.
     */
    private val type: Int by lazy { intent.getIntExtra(KEY_TYPE, 1) }

    private val adapter = ResultAdapter()

    /**
     * Returning itself means the getViewModelClazz, getContentId and init methods below are the
     * delegate's methods.
     */
    override fun createActivityDelegate(): SearchActivity = this

    override fun getViewModelClazz(): Class<SearchViewModel> = SearchViewModel::class.java

    override fun getContentId(): Int = R.layout.search_activity

    /**
     * With this set to false, views are looked up with findViewById instead of a binding.
     */
    override fun isDatabindingInflate(): Boolean = false

    override fun init(savedInstanceState: Bundle?) {
        // Only type 3 uses the major title; any other value is titled as a school search.
        modifyTitle(if (type == 3) "搜索专业" else "搜索院校")
        showContentPage()
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
        findViewById<EditText>(R.id.editTextSearch).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The search runs on every edit, including when the trimmed text is empty.
                viewModel.search(s.toString().trim(), type)
            }
        })
        // A null result clears the list.
        viewModel.searchResultLiveData.observe(this, Observer { adapter.setItems(it ?: emptyList<SearchItem>()) })
    }

    private fun onItemSelected(item: SearchItem) {
        // The caller reads the chosen item from the "extra" key.
        setResult(Activity.RESULT_OK, Intent().putExtra("extra", item))
        finish()
    }

    /**
     * The adapter is inner so that taps can call the activity's onItemSelected.
     */
    private inner class ResultAdapter : RecyclerView.Adapter<ResultHolder>() {
        private val items = ArrayList<SearchItem>()

        fun setItems(results: List<SearchItem>) {
            items.clear()
            items.addAll(results)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultHolder =
                ResultHolder(LayoutInflater.from(parent.context).inflate(R.layout.search_result_item, parent, false))

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: ResultHolder, position: Int) {
            val item = items[position]
            holder.textView.text = item.name
            holder.itemView.setOnClickListener { onItemSelected(item) }
        }
    }

    private class ResultHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.textView)
    }
}
