/*
 * Walks through a lesson's knowledge points one at a time. The view model loads the list by lesson
 * and course id, and the observer numbers each entry and shows the first in a
 * KnowledgeDetailFragment. Each fragment button callback advances to the next point; after the
 * last one it starts KnowledgeCommitActivity with request code 7. RESULT_OK from there is passed
 * on to this screen's caller and closes it, and a cancel reloads the list, which restarts from the
 * first point. Back and the title finish button both ask for confirmation before leaving.
 */
package com.galtabex.vip.knowledge.ui

import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.galtabex.common.device.ActivityNavigator
import com.galtabex.library.ui.activity.BaseActivity
import com.galtabex.vip.R
import com.galtabex.vip.common.ui.widget.dialog.CommonConfirmTipDialog
import com.galtabex.vip.knowledge.model.bean.Knowledge
import com.galtabex.vip.knowledge.vm.KnowledgeViewModel
import com.galtabex.vip.kotlin.common.ui.AbsKCActivity

/**
 * 知识点页面点击主题
 */
class KnowledgeDetailActivity : AbsKCActivity<KnowledgeViewModel>(), BaseActivity.ActivityDelegate<KnowledgeViewModel>, KnowledgeDetailFragment.Callback {

    /**
     * Fragment for the point on screen, replaced on every step; showDetailFragment requires it to
     * be set first.
     */
    private var knowledgeDetailFragment: KnowledgeDetailFragment? = null
    /**
     * Built on the first back press and reused on later ones.
     */
    private var confirmTipDialog: CommonConfirmTipDialog? = null

    private val classId: Int by lazy { intent.getIntExtra("class_id", 0) }
    /**
     * Lesson and course ids come from intent extras and default to 0 when absent; loadData passes
     * them to the view model.
     */
    private val lessonId: Int by lazy { intent.getIntExtra("lesson_id", 0) }
    private val courseId: Int by lazy { intent.getIntExtra("course_id", 0) }

    override fun getViewModelClazz(): Class<KnowledgeViewModel> {
        return KnowledgeViewModel::class.java
    }

    override fun createActivityDelegate(): BaseActivity.ActivityDelegate<KnowledgeViewModel> {
        return this
    }

    override fun getContentId(): Int {
        return R.layout.knowledge_detail_activity
    }

    override fun isDatabindingInflate(): Boolean {
        return false
    }

    override fun init(savedInstanceState: Bundle?) {
        modifyTitle(getString(R.string.review_knowledge))
        // On every emission, including reloads, entries are numbered as "position/size": a list of
        // 3 gets "1/3", "2/3", "3/3".
        viewModel.knowledgeList.observe(this, Observer {
            val list = it ?: emptyList()
            list.forEachIndexed { index, knowledge ->
                knowledge.index = "${index + 1}/${list.size}"
            }
            knowledgeDetailFragment = KnowledgeDetailFragment.newInstance(list[0])
            showDetailFragment()
        })
        loadData()
    }

    override fun onKnowledgeButtonClick(knowledge: Knowledge) {
        val list = viewModel.knowledgeList.value ?: emptyList()
        // Next position comes from equality lookup: tapping the 2nd of 3 gives 1+1=2 < 3, so the
        // third point is shown. Tapping the 3rd gives 3, which is not below 3, so the review is
        // committed. An entry not found gives -1+1=0, the first point.
        val thiksPosition = list.indexOf(knowledge) + 1
        if (thiksPosition < list.size) {//展示下一个知识点
            knowledgeDetailFragment = KnowledgeDetailFragment.newInstance(list[thiksPosition])
            showDetailFragment()
        } else {//复习完成
            // The commit screen gets the launching extras plus the whole list under "extra",
            // copied into an ArrayList so it can be stored as Serializable.
            val bundle = intent.extras
            bundle.putSerializable("extra", ArrayList(viewModel.knowledgeList.value ?: emptyList()))
            ActivityNavigator.startActivityForResult(this, KnowledgeCommitActivity::class.java, bundle, 7)
        }
    }

    private fun loadData() {
        viewModel.loadKnowledgeList(lessonId, courseId)
    }

    /**
     * Replaces the default empty page with a review-specific message.
     */
    override fun onShowEmptyPage() {
        super.onShowEmptyPage()
        showEmptyPage("尚无知识点需要回顾")
    }

    /**
     * The retry action on the error page reruns the same load.
     */
    override fun showErrorPage() {
        showErrorPage(View.OnClickListener { loadData() })
    }

    /**
     * replace() keeps a single detail fragment in the container, so stepping forward does not
     * stack fragments.
     */
    private fun showDetailFragment() {
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, knowledgeDetailFragment!!, KnowledgeDetailFragment::class.java.simpleName)
                .commit()
    }

    /**
     * super is not called, so leaving is only possible through the dialog's confirm action.
     */
    override fun onBackPressed() {
        if (confirmTipDialog == null)
            confirmTipDialog = CommonConfirmTipDialog(this)
        confirmTipDialog?.let {
            it.show()
            it.setTitle(R.color.black, R.string.review_knowledge_not_complete, 18)
            it.setContent("确定要放弃回顾吗？")
            it.setConfirmTxt(R.color.dialog_cancle_bule, R.string.submit)
            it.setCancleTxt(R.color.dialog_cancle_bule, R.string.cancel)
            it.setClickListener(object : CommonConfirmTipDialog.OnDialogClickListener {
                override fun confirmClick() {
                    finish()
                }

                override fun cancleClick() {
                    it.dismiss()
                }
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 7 matches the request code used when starting KnowledgeCommitActivity; any other result
        // code for it is ignored.
        if (requestCode == 7) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    setResult(Activity.RESULT_OK, data)
                    finish()
                }
                Activity.RESULT_CANCELED -> {
                    loadData()
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The title bar's finish action goes through the same confirmation as the back key.
     */
    override fun createFinishClickListener(): View.OnClickListener {
        return View.OnClickListener { onBackPressed() }
    }
}
