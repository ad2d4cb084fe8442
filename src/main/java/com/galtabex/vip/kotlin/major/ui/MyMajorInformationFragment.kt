/*
 * Shows a header about the user's major and target schools above a paged list of records, all fed
 * by MyMajorInformationViewModel. initLoadMore must run first: it sets the view model's classId
 * from the activity intent, observes the header and record LiveData, and then requests the header
 * through loadData. Each header value installs a one-shot header delegate, which fills in the
 * major, the list of target schools and the scores for the selected school. Record pages are
 * fetched through loadMoreCallBack, and only once a header value exists. The first page replaces
 * the list and later pages are appended.
 */
package com.galtabex.vip.kotlin.major.ui

import android.annotation.SuppressLint
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.galtabex.common.device.TimeUtils
import com.galtabex.library.adapter.MultiTypeRecyclerViewAdapter
import com.galtabex.library.adapter.RecyclerDelegate
import com.galtabex.vip.R
import com.galtabex.vip.common.gone as setGone
import com.galtabex.vip.common.invisible as setInvisible
import com.galtabex.vip.common.visible as setVisible
import com.galtabex.vip.kotlin.common.ui.AbsLoadMoreFragment
import com.galtabex.vip.kotlin.major.adapter.ScoreAdapter
import com.galtabex.vip.kotlin.major.adapter.SchoolSelectAdapter
import com.galtabex.vip.kotlin.major.model.bean.MyMajorInfoHeaderBean
import com.galtabex.vip.kotlin.major.model.bean.Record
import com.galtabex.vip.kotlin.major.model.bean.TargetSchoolInfo
import com.galtabex.vip.kotlin.major.vm.MyMajorInformationViewModel

/**
 * 我的专业资料
 */
class MyMajorInformationFragment : AbsLoadMoreFragment<Record, MyMajorInformationViewModel>() {
    /**
     * ViewModelProviders.of(this) scopes the view model to this fragment, so its LiveData and
     * paging state belong to this fragment.
     */
    override fun createLoadMoreViewModel(): MyMajorInformationViewModel {
        return ViewModelProviders.of(this).get(MyMajorInformationViewModel::class.java)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The footer's completed text starts empty and is set only when a first page arrives with
        // items, so an empty list shows no completed message.
        setNewFooterCompletedStr("")
    }

    override fun initLoadMore() {
        // Falls back to an empty string when the activity, intent, extras or key is missing. This
        // must be set before loadData at the end of this method sends the request.
        viewModel.classId = activity?.intent?.extras?.getString("class_id") ?: ""

        viewModel.myMajorInfoHeader.observe(this, Observer {
            // A new flag is created for each header value and captured by the delegate. After the
            // first bind sets it, later rebinds of the same header view return early, which keeps
            // the adapters and the school selection already in place.
            var headerBound = false // 不需要再初始化目标院校
            // 根据头的数据设置数据等
            getRecyclerAdapter().setHeader(it!!, object : RecyclerDelegate<MyMajorInfoHeaderBean> {
                override val itemLayoutResId: Int
                    get() = R.layout.select_major_my_information_item

                @SuppressLint("SetTextI18n")
                override fun onBindItem(view: View, data: MyMajorInfoHeaderBean, position: Int) {
                    if (headerBound) {
                        return
                    }

                    val headerView = view.findViewById<View>(R.id.headerView)
                    val viewNoSubject = view.findViewById<View>(R.id.viewNoSubject) // 没有科目的
                    val viewNoSubject2 = view.findViewById<View>(R.id.viewNoSubject2) // 没有科目的
                    val viewNormal = view.findViewById<View>(R.id.viewNormal)
                    val viewNormal2 = view.findViewById<View>(R.id.viewNormal2)
                    val textViewTargetSubject = view.findViewById<TextView>(R.id.textViewTargetSubject)
                    val textViewMajorName = view.findViewById<TextView>(R.id.textViewMajorName)
                    val textViewCode = view.findViewById<TextView>(R.id.textViewCode)
                    val recyclerViewCollage = view.findViewById<RecyclerView>(R.id.recyclerViewCollage)
                    val recyclerViewScore = view.findViewById<RecyclerView>(R.id.recyclerViewScore)
                    val viewNoGoal = view.findViewById<View>(R.id.viewNoGoal)
                    val viewGoal = view.findViewById<View>(R.id.viewGoal)
                    val textViewGoal = view.findViewById<TextView>(R.id.textViewGoal)

                    // A new ScoreAdapter is created on each first bind of a header value and
                    // shared by fillGoalView and the school click callback below.
                    val scoreAdapter = ScoreAdapter()// 得分
                    recyclerViewScore.adapter = scoreAdapter

                    data.major.also { major ->
                        if (major == null) { // 没有专业
                            viewNoSubject.setVisible()
                            viewNoSubject2.setVisible()
                            viewNormal.setGone()
                            viewNormal2.setGone()
                            headerView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                        } else {
                            viewNoSubject.setGone()
                            viewNoSubject2.setGone()
                            viewNormal.setVisible()
                            viewNormal2.setVisible()
                            headerView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            textViewTargetSubject.text = major.subject
                            if (major.name.isNullOrEmpty()) {
                                // Invisible rather than gone, so the empty label still takes up
                                // its space in the layout.
                                textViewMajorName.setInvisible()
                            } else {
                                textViewMajorName.setVisible()
                                textViewMajorName.text = major.name
                            }

                            if (major.code.isNullOrEmpty()) {
                                textViewCode.setInvisible()
                            } else {
                                textViewCode.setVisible()
                                textViewCode.text = "专业代码：${major.code}"
                            }
                        }
                    }


                    // A local function that captures the views and scoreAdapter above. A school
                    // with a null total or an empty score list shows the no-goal view. Otherwise
                    // it also hides viewNoSubject2 and shows viewNormal2, so the second normal
                    // section appears even when the major is null.
                    fun fillGoalView(value: TargetSchoolInfo) {
                        if (value.total == null || value.list.isEmpty()) {
                            viewNoGoal.setVisible()
                            viewGoal.setGone()
                        } else {
                            viewNoGoal.setGone()
                            viewGoal.setVisible()
                            viewNoSubject2.setGone() // 隐藏无科目
                            viewNormal2.setVisible() // 显示正常
                            scoreAdapter.setItems(value.list)
                            // If total is a floating-point value, toInt() drops the fraction
                            // toward zero, so 87.9 is shown as 87.
                            textViewGoal.text = value.total.toInt().toString()
                        }
                    }
                    // 目标分数
                    val target = data.target
                    // On a click, the school list scrolls to the clicked position and the goal
                    // area is refilled from the clicked school's scores.
                    val schoolAdapter = SchoolSelectAdapter { value, view, position ->
                        recyclerViewCollage.scrollToPosition(position)
                        fillGoalView(value)
                        if (value.total == null || value.list.isEmpty()) {
                            viewNoGoal.setVisible()
                            viewGoal.setGone()
                        } else {
                            viewNoGoal.setGone()
                            viewGoal.setVisible()
                            scoreAdapter.setItems(value.list)
                            textViewGoal.text = value.total.toInt().toString()
                        }
                    }
                    // A null target becomes an empty list. No school is then selected, and
                    // fillGoalView is never called during this bind.
                    schoolAdapter.setItems(target ?: emptyList())
                    // 第一个选中
                    if (schoolAdapter.items.isNotEmpty()) {
                        // The first school is marked selected and its scores are shown before the
                        // adapter is attached at the next step.
                        schoolAdapter.items[0].selected = true
                        fillGoalView(schoolAdapter.items[0])
                    }
                    recyclerViewCollage.adapter = schoolAdapter

                    headerBound = true
                }
            })
        })

        // The view model decides through isFirstPage whether the list is replaced or appended to.
        viewModel.recordList.observe(this, Observer {
            if (viewModel.isFirstPage()) {
                // 显示数据加载完成状态
                if (it.orEmpty().isNotEmpty()) {
                    // Set only when the first page has items, so an empty result leaves the empty
                    // footer text set in onAttach.
                    setNewFooterCompletedStr(getString(R.string.footer_load_more_completed))
                }
                getRecyclerAdapter().setItems(it)
            } else {
                getRecyclerAdapter().addItems(it)
            }
        })
        loadData()
    }

    override fun createRecyclerAdapter(): MultiTypeRecyclerViewAdapter<Record> {
        // requireView() throws if the fragment has no view yet, so the adapter can only be created
        // after the view exists.
        return object : MultiTypeRecyclerViewAdapter<Record>(requireView().findViewById(R.id.load_more_recyclerview)) {
            override fun getItemFactory(): RecyclerDelegate<Record> {
                return object : RecyclerDelegate<Record> {
                    override val itemLayoutResId: Int
                        get() = R.layout.select_major_communication_item

                    override fun onBindItem(view: View, data: Record, position: Int) {
                        val imageView = view.findViewById<ImageView>(R.id.imageView)
                        val textViewName = view.findViewById<TextView>(R.id.textViewName)
                        val textViewTitle = view.findViewById<TextView>(R.id.textViewTitle)
                        val textViewTime = view.findViewById<TextView>(R.id.textViewTime)
                        val textViewText = view.findViewById<TextView>(R.id.textViewText)

                        // A placeholder is shown while the avatar loads, and the same image is
                        // used if the load fails.
                        Glide.with(this@MyMajorInformationFragment.context).load(data.avatar).placeholder(R.drawable.icn_school_buddha).error(R.drawable.icn_school_buddha).into(imageView)
                        textViewName.text = data.name
                        textViewTitle.text = data.title
                        // The time in milliseconds is formatted as year.month.day, then
                        // hours:minutes on a 24-hour clock.
                        textViewTime.text = TimeUtils.formatMillis(data.time, "yyyy.MM.dd HH:mm")
                        textViewText.text = data.text
                    }
                }
            }
        }
    }

    /**
     * Records wait for a loaded header, so load-more triggers before the header arrives do
     * nothing.
     */
    override fun loadMoreCallBack() {
        // 只有头加载成功了才加载列表
        if (viewModel.myMajorInfoHeader.value != null) {
            viewModel.loadRecords()
        }
    }

    override fun onErrorPage() {
        super.onErrorPage()
        // Retrying from the error page calls loadData again, which requests the header and not the
        // records.
        showErrorPage(View.OnClickListener { loadData() })
    }

    /**
     * Requests only the header information. Records are loaded through loadMoreCallBack.
     */
    private fun loadData() {
        viewModel.getMyInformation()
    }
}
