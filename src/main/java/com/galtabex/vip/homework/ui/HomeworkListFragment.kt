/*
 * Shows a paged list of homework in a recycler view, fed by a HomeworkViewModel that is shared
 * with the hosting activity. initLoadMore observes the list: the first page replaces the adapter
 * items, calls uploadLocalHomework with the intent's class id and md5, and sets the activity
 * result to OK, while later pages are appended. When there is no class id, loading waits for the
 * md5 view model to emit hasNewHomework; otherwise it starts at once. Load-more, error retry and a
 * successful return from the detail screen all reload with the same class id.
 */
package com.galtabex.vip.homework.ui

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.galtabex.common.device.TimeUtils
import com.galtabex.library.adapter.MultiTypeRecyclerViewAdapter
import com.galtabex.library.adapter.RecyclerDelegate
import com.galtabex.vip.R
import com.galtabex.vip.homework.model.bean.Homework
import com.galtabex.vip.homework.vm.HomeworkMD5ViewModel
import com.galtabex.vip.homework.vm.HomeworkViewModel
import com.galtabex.vip.kotlin.common.ui.AbsLoadMoreFragment
import com.galtabex.vip.push.model.ExtraParser
import com.galtabex.vip.push.model.bean.ActionHomeWorksExtra
import kotlinx.android.synthetic.main.homework_recycler_item.view.*

/**
 * 用于显示课程作业的Fragment
 */
class HomeworkListFragment : AbsLoadMoreFragment<Homework, HomeworkViewModel>() {

    /**
     * 作业数据的md5列表的ViewModel
     */
    private lateinit var md5ViewModel: HomeworkMD5ViewModel


    override fun createLoadMoreViewModel(): HomeworkViewModel {
        // Scoped to the activity, so the list survives this fragment; md5ViewModel below is scoped
        // to the fragment instead.
        return ViewModelProviders.of(activity!!).get(HomeworkViewModel::class.java)
    }

    override fun initLoadMore() {
        md5ViewModel = ViewModelProviders.of(this).get(HomeworkMD5ViewModel::class.java)
        viewModel.homeworkList.observe(this@HomeworkListFragment, object : Observer<List<Homework>> {
            override fun onChanged(t: List<Homework>?) {
                if (t != null) {
                    // The view model's first-page flag decides between replacing and appending, so
                    // a reload shows a fresh list rather than duplicates.
                    if (viewModel.isFirstPage) {
                        viewModel.uploadLocalHomework(classId, md5)

                        activity?.setResult(Activity.RESULT_OK)
                        getRecyclerAdapter().items = t
                    } else {
                        getRecyclerAdapter().addItems(t)
                    }
                }
            }
        })
        // With an empty class id, every hasNewHomework emission triggers a load, whether it is
        // true or false, because the observer ignores the value.
        if (classId.isEmpty()) {
            md5ViewModel.getHomeworkMD5List()
            md5ViewModel.hasNewHomework.observe(this@HomeworkListFragment, Observer<Boolean> {
                viewModel.loadHomeworkList(classId)
            })
        } else {
            viewModel.loadHomeworkList(classId)
        }
    }

    /**
     * 获取目标课程id
     */
    private val classId: String
        get() {
            // A class id from the push extra takes precedence over the "class_id" intent extra.
            // The value is recomputed on each access and is empty when neither source is present.
            val extra = ExtraParser.parse(activity, ActionHomeWorksExtra::class.java)
            if (extra != null && extra.classId != null) {
                return extra.classId!!.toString()
            }
            return activity?.intent?.getStringExtra("class_id") ?: ""
        }


    private val md5: String
        get() {
            // Empty when the activity or the extra is absent; it is only passed along with the
            // first-page upload.
            return activity?.intent?.getStringExtra("md5") ?: ""
        }


    override fun createRecyclerAdapter(): MultiTypeRecyclerViewAdapter<Homework> {
        return object : MultiTypeRecyclerViewAdapter<Homework>(getRecyclerView()) {
            override fun getItemFactory(): RecyclerDelegate<Homework> {
                return object : RecyclerDelegate<Homework> {
                    override val itemLayoutResId: Int get() {
                        return R.layout.homework_recycler_item
                    }

                    override fun onBindItem(itemView: View, homework: Homework, position: Int) {
                        itemView.setOnClickListener {
                            val intent = Intent(context, HomeworkDetailActivity::class.java)
                            intent.putExtra("class_id", homework.classId)
                            intent.putExtra("task_id", homework.id)
                            // Request code 7 must match the check in onActivityResult, which
                            // refreshes the list only when the detail screen returns RESULT_OK.
                            startActivityForResult(intent, 7)
                        }
                        itemView.tv_title?.text = homework.title
                        itemView.tv_subject?.text = homework.courseName
                        // Both the color and the label come from the same stateTag through the
                        // view model, so the two always agree.
                        itemView.tv_status?.setTextColor(resources.getColor(viewModel.getStateColorFromTag(homework.stateTag)))
                        itemView.tv_status?.text = viewModel.getStateFromTag(homework.stateTag)
                        itemView.tv_time?.text = TimeUtils.formatDateDot(homework.ctime)
                    }
                }
            }
        }
    }

    override fun loadMoreCallBack() {
        viewModel.loadHomeworkList(classId)
    }

    override fun showEmptyView() {
        showEmptyView("还没有需要完成的作业", "老师布置了新作业后会收到提醒")
    }


    override fun showErrorView() {
        super.showErrorView()
        // Retry shows the loading page first, then requests the list again with the current class
        // id.
        showErrorPage(View.OnClickListener {
            //重新加载
            showLoadingPage()
            viewModel.loadHomeworkList(classId)
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 7 && resultCode == Activity.RESULT_OK) {
            //刷新作业列表
            viewModel.resetLoadMoreData()
            viewModel.loadHomeworkList(classId)
        }

    }


    companion object {

        fun newInstance(): HomeworkListFragment {
            val fragment = HomeworkListFragment()
            // The arguments stay empty; the class id and md5 are read from the activity intent
            // instead.
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
