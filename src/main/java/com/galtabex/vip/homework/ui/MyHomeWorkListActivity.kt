/*
 * Hosts the homework list screen. The activity acts as its own delegate, inflates a plain layout
 * without data binding, sets the title and hands the list to HomeworkListFragment.
 */
package com.galtabex.vip.homework.ui

import android.os.Bundle
import com.galtabex.library.ui.activity.BaseActivity
import com.galtabex.library.viewmodel.NullViewModel
import com.galtabex.vip.R
import com.galtabex.vip.kotlin.common.ui.AbsKCActivity

/**
 * 我的作业：作业列表页面，列表由 [HomeworkListFragment] 显示。
 *
 * extras: "class_id"（String，为空时显示所有班级的作业）、"md5"（该班级当前作业的 md5），或推送的 ActionHomeWorksExtra
 */
class MyHomeWorkListActivity : AbsKCActivity<NullViewModel>(), BaseActivity.ActivityDelegate<NullViewModel> {

    override fun createActivityDelegate(): BaseActivity.ActivityDelegate<NullViewModel> = this

    override fun getViewModelClazz(): Class<NullViewModel> = NullViewModel::class.java

    override fun getContentId(): Int = R.layout.my_homework_list_activity

    override fun isDatabindingInflate(): Boolean = false

    override fun init(savedInstanceState: Bundle?) {
        modifyTitle("我的作业")
        showContentPage()
        // After a configuration change the fragment manager restores the fragment already in the
        // container, so adding it again would stack a second list on top of it.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.fragment_container, HomeworkListFragment.newInstance())
                    .commit()
        }
    }
}
