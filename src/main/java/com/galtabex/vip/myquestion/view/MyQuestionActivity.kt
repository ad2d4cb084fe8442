/*
 * Shows the questions asked in one class as a paged list, with the number of asks left, and opens
 * the ask and detail screens. MyQuestionViewModel supplies the data. loadAskQuestionList fetches a
 * page. The questions observer clears the local list on the first page and appends on later ones.
 * The scroll listener asks for the next page once the bottom is reached. The ask and detail
 * screens share one request code, and a RESULT_OK from either reloads from the first page.
 */
package com.galtabex.vip.myquestion.view

import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galtabex.common.device.ActivityNavigator
import com.galtabex.common.device.TimeUtils
import com.galtabex.library.ui.activity.BaseActivity
import com.galtabex.vip.R
import com.galtabex.vip.kotlin.common.ui.AbsKCActivity
import com.galtabex.vip.myquestion.model.Question
import com.galtabex.vip.myquestion.vm.MyQuestionViewModel
import com.galtabex.vip.putquestion.ui.PutQuestionActivity
import com.galtabex.vip.util.ToastUtil

/**
 * 我的提问：本班提过的问题（分页加载）和剩余提问次数，可以去提问，点问题看详情。
 *
 * extra: "class_id"（Int）
 */
class MyQuestionActivity : AbsKCActivity<MyQuestionViewModel>(), BaseActivity.ActivityDelegate<MyQuestionViewModel> {

    companion object {
        /**
         * Shared by the ask and detail screens, so onActivityResult handles a successful return
         * from either one the same way.
         */
        private const val REQUEST_CODE_QUESTION = 7
    }

    /**
     * Read as an Int here, then passed on as a string to the ask screen and as an Int to the
     * detail screen; a missing extra gives 0.
     */
    private val classId: Int by lazy { intent.getIntExtra("class_id", 0) }

    /**
     * Every loaded page in order, which the adapter reads; only the questions observer changes it.
     */
    private val questions = mutableListOf<Question>()
    private val adapter = QuestionAdapter()

    override fun createActivityDelegate(): BaseActivity.ActivityDelegate<MyQuestionViewModel> = this

    override fun getViewModelClazz(): Class<MyQuestionViewModel> = MyQuestionViewModel::class.java

    override fun getContentId(): Int = R.layout.myquestion_activity

    override fun isDatabindingInflate(): Boolean = false

    override fun init(savedInstanceState: Bundle?) {
        modifyTitle("我的提问")

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        val layoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Fires when the last visible row is the last loaded row. For example, with 20
                // rows, showing position 19 asks for the next page, unless paging is finished or a
                // request is already running, so repeated scroll events don't send duplicate
                // requests.
                if (layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 1
                        && !viewModel.isLoadComplete && !viewModel.isLoading) {
                    viewModel.loadAskQuestionList(classId)
                }
            }
        })

        findViewById<TextView>(R.id.bt_ask).setOnClickListener {
            // A missing count counts as 0, so asking stays blocked until the view model delivers a
            // positive value.
            if ((viewModel.remainingTimesOfQuestion.value ?: 0) <= 0) {
                ToastUtil.showWarningToastText("提问次数已用完")
                return@setOnClickListener
            }
            ActivityNavigator.startActivityForResult(this, PutQuestionActivity::class.java, Bundle().apply {
                putString("class_id", classId.toString())
            }, REQUEST_CODE_QUESTION)
        }

        viewModel.questions.observe(this, Observer {
            // Clearing only on the first page lets later pages append, while a reload after
            // resetLoadMoreData replaces the old rows.
            if (viewModel.isFirstPage) {
                questions.clear()
            }
            questions.addAll(it.orEmpty())
            adapter.notifyDataSetChanged()
        })
        viewModel.remainingTimesOfQuestion.observe(this, Observer {
            findViewById<TextView>(R.id.tv_remaining_times).text = "剩余提问次数：${it ?: 0}"
        })

        loadFirstPage()
    }

    private fun loadFirstPage() {
        // Called at start and after a successful return from the ask or detail screen.
        viewModel.resetLoadMoreData()
        viewModel.loadAskQuestionList(classId)
    }

    override fun onShowEmptyPage() {
        if (viewModel.isFirstPage) {
            showEmptyPage("还没有提过问题", "我要提问")
            // The empty page's button triggers bt_ask's click, so the remaining-count check still
            // applies.
            findViewById<View>(R.id.library_empty_down_txt).setOnClickListener { findViewById<View>(R.id.bt_ask).performClick() }
        }
    }

    override fun showErrorPage() {
        super.showErrorPage()
        // A failure on the first page replaces the screen with a retry page; a failure on a later
        // page keeps the loaded rows and only shows a toast.
        if (viewModel.isFirstPage) {
            showErrorPage(View.OnClickListener { viewModel.retryAskQuestionList() })
        } else {
            ToastUtil.showWarningToastText("加载失败")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_QUESTION && resultCode == Activity.RESULT_OK) {
            loadFirstPage()
        }
    }

    private inner class QuestionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int = questions.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.myquestion_list_item, parent, false)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val question = questions[position]
            val view = holder.itemView
            view.findViewById<TextView>(R.id.tv_type).text = question.typeName ?: ""
            view.findViewById<TextView>(R.id.tv_content).text = question.ask ?: ""
            // The state is compared directly with the detail adapter's constants, and any value
            // other than 1, 2 or 3 shows the closed label.
            view.findViewById<TextView>(R.id.tv_state).text = when (question.state) {
                MyQuestionDetailAdapter.STATE_WAITING -> "待解答"
                MyQuestionDetailAdapter.STATE_ANSWERED -> "已解答"
                MyQuestionDetailAdapter.STATE_SOLVED -> "已解决"
                else -> "已关闭"
            }
            view.findViewById<TextView>(R.id.tv_time).text = TimeUtils.formatMillisWithPattern("MM-dd HH:mm", question.ctime)
            // The detail screen gets the class id as an Int and uses the shared request code, so a
            // RESULT_OK from it also reloads the list.
            view.setOnClickListener {
                ActivityNavigator.startActivityForResult(this@MyQuestionActivity, MyQuestionDetailActivity::class.java, Bundle().apply {
                    putInt("class_id", classId)
                    putInt("question_id", question.id)
                }, REQUEST_CODE_QUESTION)
            }
        }
    }
}
