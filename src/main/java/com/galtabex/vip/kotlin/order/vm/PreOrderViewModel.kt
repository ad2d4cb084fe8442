/*
 * Collects the order details for a purchase, starts an Alipay, WeChat or JD payment request, and
 * checks the state of a placed order. setOrderParams must be called first, because every other
 * method reads or writes the lateinit preOrderParams. Each pay method writes a numeric payType
 * into those params and then sends preOrderParams.payParams through PayOrderModel. Successful
 * results go to the LiveData for that payment method. Pay errors from all three methods share
 * payErrorCodeLiveData, and order-state results go to orderStateLiveData.
 */
package com.galtabex.vip.kotlin.order.vm

import android.text.TextUtils
import com.galtabex.library.SingleLiveEvent
import com.galtabex.library.viewmodel.BaseViewModel
import com.galtabex.vip.common.network.base.SuperRetrofit.ResultCallback
import com.galtabex.vip.kotlin.order.PreOrderParams
import com.galtabex.vip.kotlin.order.address.PayOrderModel
import com.galtabex.vip.lesson.lessondetail.model.bean.pay.AliPayEntity
import com.galtabex.vip.lesson.lessondetail.model.bean.pay.JDPayEntity
import com.galtabex.vip.lesson.lessondetail.model.bean.pay.PayCheckEntity
import com.galtabex.vip.lesson.lessondetail.model.bean.pay.WxPayEntity
import com.galtabex.vip.mall.bean.ExamSubject

class PreOrderViewModel : BaseViewModel() {

    /**
     * Reading this before setOrderParams has run throws UninitializedPropertyAccessException.
     */
    lateinit var preOrderParams: PreOrderParams
    val examSubjectsLiveData = SingleLiveEvent<List<ExamSubject>>()
    private val payModel by lazy { PayOrderModel() }
    val alipayOrderNoLiveData = SingleLiveEvent<AliPayEntity>()
    val wxchatOrderNoLiveData = SingleLiveEvent<WxPayEntity>()
    val jdOrderNoLiveData = SingleLiveEvent<JDPayEntity>()
    /**
     * Holds only the numeric error code; the server's message text is dropped by every pay
     * callback.
     */
    val payErrorCodeLiveData = SingleLiveEvent<Int>()
    val orderStateLiveData = SingleLiveEvent<PayCheckEntity>()


    fun setOrderParams(params: PreOrderParams) {
        preOrderParams = params
        // Pushes the subject list from the new params to observers, so the UI picks it up when the
        // params are set.
        examSubjectsLiveData.value = preOrderParams.examSubject
    }

    fun addNewExamSubject(title: String, courseId: Int) {
        preOrderParams.addNewExamSubject(title, courseId)
    }

    fun checkSelectCourseNextEnable() = preOrderParams.checkNextEnable()

    fun isVipCourse() = preOrderParams.isVipCourse()

    fun setUserInfo(tel: String, address: String, realName: String, provinceCode: String, cityCode: String, areaCode: String) {
        preOrderParams.setUserInfo(tel, address, realName, provinceCode, cityCode, areaCode)
    }

    fun getCourseName(): CharSequence? = preOrderParams.title

    // price is stored in cents as a string
    fun getCoursePrice() = preOrderParams.price.toFloat() / 100.0f

    /**
     * payType is assigned before payParams is read, so the request is built after the type is set.
     * Calling another pay method later overwrites payType.
     */
    fun aliPay() {
        // pay type code used by the server for Alipay
        preOrderParams.payType = 7.toString()
        payModel.getAliPayInfo(preOrderParams.payParams, object : ResultCallback<AliPayEntity> {

            override fun onSuccess(data: AliPayEntity) {
                alipayOrderNoLiveData.value = data
            }

            override fun onError(code: Int, s: String?) {
                payErrorCodeLiveData.value = code
            }
        })
    }

    fun weixinPay() {
        // pay type code used by the server for WeChat pay
        preOrderParams.payType = 12.toString()
        payModel.getWxPayInfo(preOrderParams.payParams, object : ResultCallback<WxPayEntity> {

            override fun onSuccess(result: WxPayEntity) {
                wxchatOrderNoLiveData.value = result
            }

            override fun onError(code: Int, message: String) {
                payErrorCodeLiveData.value = code
            }
        })
    }

    fun jdPay() {
        // pay type code used by the server for JD pay
        preOrderParams.payType = 10.toString()
        payModel.getJDPayInfo(preOrderParams.payParams, object : ResultCallback<JDPayEntity> {

            override fun onSuccess(entity: JDPayEntity?) {
                // The entity may be null here, and observers then receive null.
                jdOrderNoLiveData.value = entity
            }

            override fun onError(code: Int, s: String?) {
                payErrorCodeLiveData.value = code
            }
        })
    }

    fun checkOrderState(orderNo: String?, count: Int) {
        // A null or empty order number returns without a request, so nothing is posted to
        // orderStateLiveData.
        if (TextUtils.isEmpty(orderNo)) {
            return
        }
        payModel.checkOrderState(orderNo, object : ResultCallback<PayCheckEntity> {
            override fun onSuccess(payCheckEntity: PayCheckEntity) {
                orderStateLiveData.value = payCheckEntity
            }

            override fun onError(code: Int, message: String) {
                // On error, observers receive null rather than an entity, so they must treat null
                // as a failed check.
                orderStateLiveData.value = null
            }
        })
    }

    /**
     * These getters delegate straight to preOrderParams and need setOrderParams to have run first.
     */
    fun getClassTitle() = preOrderParams.title
    fun getClassId() = preOrderParams.classId
    fun getGoodsNo() = preOrderParams.goodsNo
    fun isAddAddress() = preOrderParams.isAddAddress()
    fun getClassForm() = preOrderParams.classForm
}
