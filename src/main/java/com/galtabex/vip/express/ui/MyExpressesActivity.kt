/*
 * Shows the express shipments for the class id passed in the intent, loaded through
 * MyExpressesViewModel and rendered by MyExpressAdapter. onCreate sets up the RecyclerView,
 * observes the view model's server time and express list, pushes each update into the adapter, and
 * then starts the first load. The adapter gets two callbacks: one opens the address editor or
 * shows a warning, the other opens a tracking web page. A successful edit result reloads the list.
 * The content, error and empty states toggle the list's visibility and add or remove an inflated
 * empty view in express_content.
 */
package com.galtabex.vip.express.ui

import android.app.Activity
import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.content.Intent
import com.galtabex.common.device.ActivityNavigator
import com.galtabex.library.ui.activity.BaseActivity
import com.galtabex.vip.R
import com.galtabex.vip.common.invisible
import com.galtabex.vip.common.orElse
import com.galtabex.vip.common.visible
import com.galtabex.vip.common.ui.WebViewActivity
import com.galtabex.vip.express.model.Express
import com.galtabex.vip.express.vm.MyExpressesViewModel
import com.galtabex.vip.kotlin.common.CoordinatorLayoutTitleInterface
import com.galtabex.vip.kotlin.common.ui.AbsKCActivity
import com.galtabex.vip.util.ToastUtil
import kotlinx.android.synthetic.main.activity_vip_layout_my_expresses.*

class MyExpressesActivity : AbsKCActivity<MyExpressesViewModel>(),
    BaseActivity.ActivityDelegate<MyExpressesViewModel>,
    CoordinatorLayoutTitleInterface {
    override fun getViewModelClazz(): Class<MyExpressesViewModel> {
        return MyExpressesViewModel::class.java
    }

    // When the adapter reports the item as not editable, only a warning toast is shown. Otherwise
    // the Express goes to the editor serialized under "extra".
    private val modifyExpressAddress: (Express, Boolean) -> Unit = { express: Express, editable: Boolean ->
        if (editable) {
            // Request code 7 is checked in onActivityResult to reload the list
            ActivityNavigator.startActivityForResult(this, EditAddressActivity::class.java, Bundle().apply {
                putSerializable("extra", express)
            }, 7)
        } else {
            ToastUtil.showToastTip(this, R.drawable.ic_toast_warning_golden, "已超过最后修改期限")
        }
    }

    private val showExpressDetail: (Express) -> Unit = { express ->
        ActivityNavigator.startActivity(this, WebViewActivity::class.java, Bundle().apply {
            // The tracking page address is built from the item's company code and express number
            // and handed to WebViewActivity under the "url" key.
            putString("url", "https://www.kuaidi100.com/chaxun?com=${express.companyCode}&nu=${express.expressNo}")
        })
    }

    // This is declared after both lambdas, because property initializers run in declaration order
    // and the adapter needs both callbacks set.
    private val adapter = MyExpressAdapter(modifyExpressAddress, showExpressDetail)
    override fun isDatabindingInflate(): Boolean {
        return false
    }

    override fun getContentId(): Int {
        return R.layout.activity_vip_layout_my_expresses
    }

    override fun createActivityDelegate(): MyExpressesActivity {
        return this
    }

    override fun init(savedInstanceState: Bundle?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        // A null server time becomes 0L and a null list becomes empty, so the adapter never
        // receives null.
        viewModel.serverTime.observe(this, Observer { t: Long? ->
            adapter.setServerTime(t.orElse(0L))
        })
        viewModel.express.observe(this, Observer { t: List<Express>? ->
            adapter.setExpresses(t.orEmpty())
        })
        loadExpress()
    }

    override fun hideTitle() {
        modifyTitle("")
    }

    override fun showTitle() {
        modifyTitle("我的快递")
    }

    override fun showContentPage() {
        super.showContentPage()
        (recyclerView as View).visible()
        // Removes any empty view added by onShowEmptyPage so it no longer covers the list.
        express_content.removeView(express_content.findViewById(R.id.library_empty_view))
    }

    override fun showErrorPage() {
        // The retry action on the error page runs the same load as onCreate.
        showErrorPage(View.OnClickListener { loadExpress() })
        express_content.removeView(express_content.findViewById(R.id.library_empty_view))
    }

    override fun onShowEmptyPage() {
        // This calls the base showContentPage rather than this class's override. That way the list
        // is hidden and the empty view is added without the override's removal step.
        super.showContentPage()
        (recyclerView as View).invisible()
        val emptyView = LayoutInflater.from(this)
            .inflate(R.layout.library_view_empty_layout, express_content, false)
        emptyView.visible()
        emptyView.findViewById<TextView>(R.id.library_empty_up_txt)
            .setText("你还没有快递哟")
        // MATCH_PARENT makes the empty view fill express_content over the invisible list.
        express_content.addView(emptyView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    // The class id is read lazily on the first load; a missing extra becomes an empty string.
    private val classId: String by lazy {
        intent.getStringExtra("class_id").orEmpty()
    }

    private fun loadExpress() {
        viewModel.getExpresses(classId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the adapter's countdown callbacks once the activity is destroyed.
        adapter.clearCountdownCallbacks()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed edit leaves the current list as it is.
        if (7 == requestCode && resultCode == Activity.RESULT_OK) {
            loadExpress()
        }
    }
}
