/*
 * Screen that hosts MyMajorInformationFragment in R.id.container of its layout and customizes the
 * title bar. A left text button in the title opens AdditionalInformationActivity and hands on this
 * activity's own "class_id" extra.
 */
package com.galtabex.vip.kotlin.major.ui

import android.content.Intent
import android.os.Bundle

import com.galtabex.library.ui.activity.BaseActivity
import com.galtabex.vip.R
import com.galtabex.vip.common.ui.BaseDatabindingActivity
import com.galtabex.vip.kotlin.common.ui.AbsKCActivity
import com.galtabex.vip.kotlin.major.vm.MyMajorInformationViewModel

class MyMajorInformationActivity : AbsKCActivity<MyMajorInformationViewModel>(), BaseActivity.ActivityDelegate<MyMajorInformationViewModel> {
    override fun createActivityDelegate(): MyMajorInformationActivity {
        return this
    }

    override fun getViewModelClazz(): Class<MyMajorInformationViewModel> = MyMajorInformationViewModel::class.java

    override fun initView() {
        super.initView()
        modifyTitle("择校信息")
        // Uses replace() with the fragment's simple class name as its tag, so each call swaps in a
        // new instance instead of stacking a second fragment in the container.
        supportFragmentManager.beginTransaction().replace(R.id.container, MyMajorInformationFragment(), MyMajorInformationFragment::class.java.simpleName).commit()
    }

    override fun resetNewTitleInfo(titleInfo: BaseDatabindingActivity.TitleInfo): BaseDatabindingActivity.TitleInfo {
        titleInfo.setTitleColor(R.color.black)
        titleInfo.setLeftTextButton(true, "其它信息") {
            startActivity(Intent(this, AdditionalInformationActivity::class.java).apply {
                // If the launching intent carried no extras, the extra is put with a null value.
                putExtra("class_id", intent.extras?.getString("class_id"))
            })
        }
        return titleInfo
    }

    override fun isDatabindingInflate() = false

    override fun init(savedInstanceState: Bundle?) {
        modifyTitleInfo()
        showContentPage()
    }

    override fun getContentId() = R.layout.my_major_information_activity
}
