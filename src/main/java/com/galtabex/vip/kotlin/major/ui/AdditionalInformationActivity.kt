/*
 * Shows extra information about a chosen major in one text view, filled from data the view model
 * loads for the class id passed in the intent. init stores the id on the view model and then calls
 * loadData, which observes the returned LiveData and fills a format string when data arrives. The
 * title callbacks switch between no title and a fixed title, and the error page reloads the data
 * when tapped.
 */
package com.galtabex.vip.kotlin.major.ui

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.galtabex.library.ui.activity.BaseActivity
import com.galtabex.vip.R
import com.galtabex.vip.kotlin.common.CoordinatorLayoutTitleInterface
import com.galtabex.vip.kotlin.common.ui.AbsKCActivity
import com.galtabex.vip.kotlin.major.vm.MyMajorInformationViewModel

class AdditionalInformationActivity : AbsKCActivity<MyMajorInformationViewModel>(), BaseActivity.ActivityDelegate<MyMajorInformationViewModel>, CoordinatorLayoutTitleInterface {

    override fun createActivityDelegate(): AdditionalInformationActivity {
        return this
    }

    override fun hideTitle() {
        modifyTitle()
    }

    override fun showTitle() {
        modifyTitle(getString(R.string.title_major_other_information))
    }

    override fun init(savedInstanceState: Bundle?) {
        // The id must be set before loadData, because the view model's getAdditional call runs
        // after this; a missing extra leaves it null.
        viewModel.classId = intent.getStringExtra("class_id")
        loadData()
    }

    private fun loadData() {
        // A null emission is skipped, so the text keeps whatever the layout shows.
        viewModel.getAdditional().observe(this, Observer { additional ->
            if (additional != null) {
                val textView = findViewById<TextView>(R.id.textView)
                // Arguments follow the format string's order: school, major, method, form, cities,
                // degree label; e.g. cities ["A","B"] give "A、B", and an empty or null list gives
                // "".
                textView.text = getString(R.string.major_other_information,
                    additional?.mine?.school ?: "",
                    additional?.mine?.major ?: "",
                    additional?.method,
                    additional?.form,
                    (additional?.city ?: emptyList()).joinToString(separator = "、"),
                    when (additional?.degree ?: "") {
                        "1" -> {
                            "专业硕士"
                        }
                        "2" -> {
                            "学术硕士"
                        }
                        else -> {
                            "还没想好"
                        }
                    })
            }
        })
    }

    override fun showErrorPage() {
        super.showErrorPage()
        // tapping the error page reloads the information
        showErrorPage(View.OnClickListener { loadData() })
    }

    override fun getViewModelClazz(): Class<MyMajorInformationViewModel> {
        return MyMajorInformationViewModel::class.java
    }

    /**
     * Returning false keeps plain inflation of getContentId's layout, which is why views are
     * looked up with findViewById.
     */
    override fun isDatabindingInflate(): Boolean {
        return false
    }

    override fun getContentId(): Int {
        return R.layout.select_major_other_information_activity
    }
}
