/*
 * Loads one class's detail through VipClassModel and spreads it over the observable fields the
 * class page binds to, alongside LiveData for the whole bean, the course list and a new-homework
 * flag. loadClassData has to run first: it stores the classId that expressKey and saveStudentCard
 * use, and on success updateClass fills every field and then starts the homework check. The
 * student-card and school-choice checks read the last loaded bean, answering false, or choosing
 * save, while none is loaded.
 */
package com.galtabex.vip.kotlin.vipClass.vm

import android.arch.lifecycle.MutableLiveData
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.databinding.ObservableInt
import android.databinding.ObservableLong
import com.galtabex.common.device.AppSession
import com.galtabex.library.common.PageLiveData
import com.galtabex.library.viewmodel.BaseViewModel
import com.galtabex.vip.KcApplication
import com.galtabex.vip.R
import com.galtabex.vip.account.model.bean.Message
import com.galtabex.vip.common.ServerTime
import com.galtabex.vip.common.network.ParamsFactory
import com.galtabex.vip.common.network.base.KCSuperRetrofit
import com.galtabex.vip.common.network.base.SuperRetrofit
import com.galtabex.vip.homework.model.bean.HomeworkCache
import com.galtabex.vip.kotlin.vipClass.bean.CourseSystem
import com.galtabex.vip.kotlin.vipClass.bean.VipClassBean
import com.galtabex.vip.kotlin.vipClass.model.VipClassModel
import com.galtabex.vip.util.AppPrefs
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 我的班级：班级详情（课程体系、学习管理、班级服务三个标签页共用），教材快递提醒，到期提醒，新作业提示
 */
class VipClassViewModel : BaseViewModel() {

    companion object {
        /** 积分满分 */
        private const val FULL_CREDIT = 100
    }

    private val model = VipClassModel()

    private var classId: String? = null

    /** 班级详情 */
    val bean = MutableLiveData<VipClassBean>()

    /** 课程体系 */
    val courseList = MutableLiveData<ArrayList<CourseSystem>>()

    /** 班级作业有更新 */
    val hasNewHomework = MutableLiveData<Boolean>()

    /** 学生证制作（或更新）的结果：true 成功 */
    val studentCardSaved = MutableLiveData<Boolean>()

    val title = ObservableField<String>()
    val description = ObservableField<String>()
    val status = ObservableField<String>()

    /** 班级还没到期时显示剩余天数 */
    val showExpirationTip = ObservableField<Boolean>(false)
    val validDayVisible = ObservableField<Boolean>(false)
    val validDay = ObservableLong()

    /** 教材快递提醒：未查看过且还能修改收货地址时显示 */
    val expressLayoutVisible = ObservableBoolean(false)
    val expressStatus = ObservableField<String>()
    val modifyAddressDeadline = ObservableLong()

    /** 班级服务：班级 QQ 群、快递入口、合同入口 */
    val qqGroup = ObservableField<String>()
    val expressVisible = ObservableBoolean(false)
    val contractVisible = ObservableBoolean(false)

    /** 学习管理：积分及距满分的差距 */
    val creditCountText = ObservableField<String>()
    val creditCountColor = ObservableInt(R.color.black)
    val creditDescription = ObservableField<String>()

    /**
     * LOADING is set before the request; a null body counts as an error just like a failed call,
     * and NORMAL is set only after updateClass, so the page turns normal with its fields already
     * filled.
     */
    fun loadClassData(classId: String?) {
        this.classId = classId
        pageLiveData.value = PageLiveData.LOADING
        model.getClassData(classId, object : SuperRetrofit.ResultCallback<VipClassBean> {
            override fun onSuccess(data: VipClassBean?) {
                if (data == null) {
                    pageLiveData.value = PageLiveData.ERROR
                    return
                }
                updateClass(data)
                pageLiveData.value = PageLiveData.NORMAL
            }

            override fun onError(errorCode: Int, msg: String?) {
                pageLiveData.value = PageLiveData.ERROR
            }
        })
    }

    private fun updateClass(data: VipClassBean) {
        title.set(data.title)
        description.set(data.description)
        status.set(data.status)

        val now = ServerTime.get()
        // A missing expiration becomes 0, which is never later than now, so the tip and the day
        // view are hidden and validDay holds 0; otherwise validDay keeps the expiration timestamp
        // itself, not a count of days.
        val expiration = data.expirationDate ?: 0L
        val notExpired = expiration > now
        showExpirationTip.set(notExpired)
        validDayVisible.set(notExpired)
        validDay.set(if (notExpired) expiration else 0L)

        val express = data.express
        expressStatus.set(express?.expressName)
        modifyAddressDeadline.set(express?.close ?: 0L)
        // The reminder needs a shipment, a close time still ahead of the same now, and no stored 1
        // for this shipment; onExpressDetailClick stores that 1.
        expressLayoutVisible.set(express != null && express.close > now
                && AppPrefs.getInt(expressKey(express.index)) != 1)

        qqGroup.set(data.qqGroup)
        expressVisible.set(express != null)
        contractVisible.set(!data.contractUrl.isNullOrEmpty())

        creditCountText.set(data.creditCount.toString())
        // Credit of FULL_CREDIT or more turns golden; the description gets the points still
        // missing, floored at 0: 85 gives 15, 120 gives 0.
        creditCountColor.set(if (data.creditCount >= FULL_CREDIT) R.color.vip_golden else R.color.black)
        creditDescription.set(KcApplication.instance.getString(R.string.vip_credit_value_description,
                maxOf(FULL_CREDIT - data.creditCount, 0)))

        bean.value = data
        // A copy in a new ArrayList, so a missing courses list shows as an empty one.
        courseList.value = ArrayList(data.courses ?: emptyList())
        checkNewHomework(data)
    }

    private fun checkNewHomework(data: VipClassBean) {
        val cache = HomeworkCache().apply {
            key = data.courseId.toString()
            md5 = data.taskIdsMd5
        }
        // Runs on the io scheduler and delivers on the main thread, where setting a LiveData value
        // is allowed; a failed check reports no new homework rather than leaving the value unset.
        model.hasNewHomework(cache)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ hasNewHomework.value = it }, { hasNewHomework.value = false })
    }

    /**
     * Built from the preference format with the login uid, this classId and the shipment index, so
     * turning off one shipment's reminder leaves other shipments, classes and users alone.
     */
    private fun expressKey(index: Int): String =
            String.format(AppPrefs.vipClassExpressAddressKeyFormat, AppSession.getLoginUid().toString(), classId, index)

    /**
     * 看过快递详情后不再提醒这次发货
     */
    fun onExpressDetailClick() {
        // With no loaded bean or no shipment nothing is stored, but the layout is hidden all the
        // same.
        bean.value?.express?.let {
            AppPrefs.putInt(expressKey(it.index), 1)
        }
        expressLayoutVisible.set(false)
    }

    /** 是否需要制作（0）或更新（2）学生证 */
    fun needsStudentCard(): Boolean = bean.value?.cardState == 0 || bean.value?.cardState == 2

    /**
     * 制作学生证；已有但姓名已变的学生证则更新
     */
    fun saveStudentCard() {
        val service = KCSuperRetrofit.getInstance().defaultService
        val params = ParamsFactory.classParams(classId)
        // cardState 2 calls the modify endpoint and any other value, including no loaded bean, the
        // save one; either outcome is reported only as true or false in studentCardSaved.
        val request = if (bean.value?.cardState == 2) service.modifyClassCard(params) else service.saveClassCard(params)
        KCSuperRetrofit.getInstance().requestWithCallback(request, object : SuperRetrofit.ResultCallback<Message> {
            override fun onSuccess(data: Message?) {
                studentCardSaved.value = true
            }

            override fun onError(errorCode: Int, msg: String?) {
                studentCardSaved.value = false
            }
        })
    }

    /** 班级是否开放志愿填报 */
    fun isMajorSelectable(): Boolean = bean.value?.schoolChoice == 1

    /** 是否已填报过志愿 */
    fun hasMajorInfo(): Boolean = bean.value?.schoolChoiceFilled == 1
}
