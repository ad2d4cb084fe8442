/*
 * Runs a six-screen wizard where the user picks school and major, degree, target subject, cities
 * and target schools, then confirms. Each fragment's callback makes the activity replace the
 * container with the next fragment through addNewFragment, which also redraws the title bar for
 * that step. The choices live in the shared MajorViewModel. onSaveInstanceState writes them into
 * the bundle, and init reads them back when the activity is recreated. Back handling treats the
 * back stack count as a step number, so back stack entries must be pushed in step order.
 */
package com.galtabex.vip.kotlin.major.ui

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galtabex.library.ui.activity.BaseActivity
import com.galtabex.vip.R
import com.galtabex.vip.common.isNotNullAndNotEmpty
import com.galtabex.vip.common.orElse
import com.galtabex.vip.kotlin.common.CoordinatorLayoutTitleInterface
import com.galtabex.vip.kotlin.common.ui.AbsKCActivity
import com.galtabex.vip.kotlin.major.model.bean.City
import com.galtabex.vip.kotlin.major.model.bean.Degree
import com.galtabex.vip.kotlin.major.model.bean.FirstSubject
import com.galtabex.vip.kotlin.major.model.bean.Major
import com.galtabex.vip.kotlin.major.model.bean.School
import com.galtabex.vip.kotlin.major.model.bean.TargetSchool
import com.galtabex.vip.kotlin.major.vm.MajorViewModel

class SelectMajorActivity : AbsKCActivity<MajorViewModel>(),
        BaseActivity.ActivityDelegate<MajorViewModel>,
        CoordinatorLayoutTitleInterface,
        ConfirmSelectMajorFragment.Callback,
        SelectAcademicDegreeFragment.Callback,
        SelectCityFragment.Callback,
        SelectSchoolAndMajorFragment.Callback,
        SelectSubjectFragment.Callback,
        SelectTargetSchoolFragment.Callback {

    companion object {
        const val ACTION_EDIT_COMPLETE = "com.galtabex.vip.edit_major_complete"
        /**
         * Counts the selectable steps. Step 6, used by the confirm and complete screens, lies past
         * it, which hides the action bar and back button and blocks going back.
         */
        private const val TOTAL_STEP = 5

        private const val KEY_SCHOOL = "KEY_SCHOOL"
        private const val KEY_MAJOR = "KEY_MAJOR"
        private const val KEY_DEGREE = "KEY_DEGREE"
        private const val KEY_TARGET_SUBJECT = "KEY_TARGET_SUBJECT"
        private const val KEY_SCHOOL_LIST = "KEY_SCHOOL_LIST"
        private const val KEY_CITY_LIST = "KEY_CITY_LIST"
    }

    /**
     * Set by a shown fragment that wants first say on back presses. Returning true consumes the
     * press.
     */
    var onBackPressListener: OnBackPressListener? = null
    /**
     * Holds the current step's title text. hideTitle blanks it on screen and showTitle restores
     * it.
     */
    private var title = ""

    interface OnBackPressListener {
        fun onBackPressed(): Boolean
    }

    // The activity acts as its own delegate
    override fun createActivityDelegate(): SelectMajorActivity = this

    override fun getViewModelClazz() = MajorViewModel::class.java

    override fun hideTitle() {
        modifyTitle("")
    }

    override fun showTitle() {
        modifyTitle(title)
    }

    private fun modifyTitleBar(step: Int) {
        val titleId = when (step) {
            1 -> R.string.title_select_collage_and_major
            2 -> R.string.title_select_academic_degree
            3 -> R.string.title_select_target_subject
            4 -> R.string.title_select_target_city
            5 -> R.string.title_select_target_collage
            6 -> R.string.title_confirm_major
            else -> null
        }
        // A step outside 1..6 leaves an empty title.
        titleId?.run {
            title = getString(this)
        } ?: let {
            title = ""
        }
        // Steps 1 to 5 show the bar and back button, and step 6 hides both.
        setActionBarVisible(step <= TOTAL_STEP)
        setBackButtonVisible(step <= TOTAL_STEP)
        setActionBarRightText("$step/$TOTAL_STEP")
        hideTitle()
    }

    private val classId by lazy {
        // Falls back to an empty string when the starting intent carries no class_id.
        intent.extras?.getString("class_id") ?: ""
    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
        viewModel.setClassId(classId)

        // 首次初始化 回复数据
        if (savedInstanceState == null){
            // The first screen skips the back stack, so the count is always the step number minus
            // one. Pressing back on this screen reaches super.onBackPressed with count 0.
            addNewFragment(SelectSchoolAndMajorFragment(), false)
        }else{
            viewModel.school.value = savedInstanceState.getSerializable(KEY_SCHOOL) as? School
            viewModel.major.value = savedInstanceState.getSerializable(KEY_MAJOR) as? Major
            viewModel.degree.value =  savedInstanceState.getSerializable(KEY_DEGREE) as? Degree
            viewModel.targetSubject.value =  savedInstanceState.getSerializable(KEY_TARGET_SUBJECT) as? FirstSubject


            // Both lists were stored as Gson JSON strings. The city list key is absent when the
            // list was empty, and the TypeToken keeps the element type for Gson.
            val cityJson = savedInstanceState.getString(KEY_CITY_LIST) ?: ""
            if (cityJson.isNotNullAndNotEmpty()) {
                viewModel.cityList.value = Gson().fromJson(cityJson,
                    object: TypeToken<MutableList<City>>(){}.type)
            }

            val schoolJson = savedInstanceState.getString(KEY_SCHOOL_LIST) ?: ""
            if (schoolJson.isNotNullAndNotEmpty()) {
                viewModel.targetSchools.value = Gson().fromJson(schoolJson,
                    object: TypeToken<MutableList<TargetSchool>>(){}.type)
            }

        }
    }

    /**
     * 新加载fragment
     */
    private fun addNewFragment(fragment: Fragment, addToBackStack: Boolean = true) {
        // Fragments are tagged by simple class name. A second request for a fragment the manager
        // already holds commits nothing but still resets the title bar.
        val findFragmentByTag = supportFragmentManager.findFragmentByTag(fragment.javaClass.simpleName)
        if (findFragmentByTag == null) {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.replace(R.id.container, fragment, fragment.javaClass.simpleName)
            if (addToBackStack){
                fragmentTransaction.addToBackStack(null)
            }
            fragmentTransaction.commit()
        }
        // ConfirmSelectMajorFragment and SelectMajorCompleteFragment both fall to 6.
        var currentStep = when (fragment) {
            is SelectSchoolAndMajorFragment -> 1
            is SelectAcademicDegreeFragment -> 2
            is SelectSubjectFragment -> 3
            is SelectCityFragment -> 4
            is SelectTargetSchoolFragment -> 5
            else -> 6
        }
        modifyTitleBar(currentStep)
    }

    override fun onCollageAndMajorSelected() {
        addNewFragment(SelectAcademicDegreeFragment())
    }

    override fun onAcademicDegreeSelected() {
        addNewFragment(SelectSubjectFragment())
    }

    override fun onSubjectSelected() {
        addNewFragment(SelectCityFragment())
    }

    override fun onCitySelected() {
        addNewFragment(SelectTargetSchoolFragment())
    }

    override fun onTargetCollageSelected() {
        addNewFragment(ConfirmSelectMajorFragment())
    }

    override fun onBackViewClick() {
        // popBackStack only queues the pop, so the count read next is still the pre-pop count,
        // which equals the step being returned to. For example, on step 3 the stack holds entries
        // for steps 2 and 3, giving 2.
        supportFragmentManager.popBackStack()
        modifyTitleBar(supportFragmentManager.backStackEntryCount)
    }

    /**
     * Shows the complete screen and tells receivers of ACTION_EDIT_COMPLETE that editing finished.
     */
    override fun onCommitCompleted() {
        addNewFragment(SelectMajorCompleteFragment())
        sendBroadcast(Intent(ACTION_EDIT_COMPLETE))
    }

    override fun createFinishClickListener(): View.OnClickListener {
        // Routes the toolbar close through onBackPressed so the same listener and step rules
        // apply.
        return View.OnClickListener { onBackPressed() }
    }

    override fun onBackPressed() {
        if (onBackPressListener?.onBackPressed().orElse(false)) return
        val count = supportFragmentManager.backStackEntryCount
        // On the confirm screen the count is 5 and on the complete screen it is 6, so back does
        // nothing there.
        if (count >= TOTAL_STEP) {
            return
        }
        if (count > 0){
            // The count is read before super pops, so it names the step being returned to. For
            // example, at step 4 the count is 3.
            modifyTitleBar(count)
        }
        // With count 0, on step 1, this finishes the activity.
        super.onBackPressed()
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        outState?.run {
            putSerializable(KEY_SCHOOL, viewModel.school.value)
            putSerializable(KEY_MAJOR, viewModel.major.value)
            putSerializable(KEY_DEGREE, viewModel.degree.value)
            putSerializable(KEY_TARGET_SUBJECT, viewModel.targetSubject.value)
            // An empty city list is not written, so a restore leaves cityList untouched.
            if (!viewModel.cityList.value.isNullOrEmpty()){
                putString(KEY_CITY_LIST, Gson().toJson(viewModel.cityList.value))
            }
            // Stored as a JSON String through putSerializable, which init reads back with
            // getString.
            putSerializable(KEY_SCHOOL_LIST, Gson().toJson(viewModel.targetSchools.value))

        }
    }

    override fun getContentId() = R.layout.select_major_activity

    override fun isDatabindingInflate() = false
}
