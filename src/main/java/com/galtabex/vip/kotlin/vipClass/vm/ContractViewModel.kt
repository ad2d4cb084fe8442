/*
 * Backs a contract-signing screen: it loads the class's sign state, decides when the form may be
 * submitted, and sends the signature. getSignState stores the server's SignStateBean in signState.
 * Its valid flag then decides which fields checkInfo requires and whether sign sends the name and
 * ID number. Results reach observers through pageLiveData, submitEnabled and signResult. A null
 * valid counts as false.
 */
package com.galtabex.vip.kotlin.vipClass.vm

import android.arch.lifecycle.MutableLiveData
import android.databinding.ObservableField
import com.galtabex.library.common.PageLiveData
import com.galtabex.library.viewmodel.BaseViewModel
import com.galtabex.vip.common.network.ParamsFactory
import com.galtabex.vip.common.network.base.KCSuperRetrofit
import com.galtabex.vip.common.network.base.SuperRetrofit
import com.galtabex.vip.common.orElse
import com.galtabex.vip.kotlin.vipClass.bean.SignResult
import com.galtabex.vip.kotlin.vipClass.bean.SignStateBean

class ContractViewModel : BaseViewModel() {
    var submitEnabled = ObservableField<Boolean>();
    val signState: ObservableField<SignStateBean> = ObservableField();
    val signResult = MutableLiveData<SignResult>();


    init {
        // Starts with a default bean so the valid checks in sign and checkInfo have a bean to read
        // before the request answers.
        signState.set(SignStateBean());
    }

    fun getSignState(classId: String) {
        KCSuperRetrofit.getInstance().requestWithCallback(KCSuperRetrofit.getInstance().defaultService.getSignState(classId), object : SuperRetrofit.ResultCallback<SignStateBean> {
            override fun onSuccess(t: SignStateBean?) {
                // A successful but null payload leaves both the page state and signState
                // unchanged.
                t?.let {
                    pageLiveData.value = PageLiveData.NORMAL;
                    signState.set(it);
                }
            }

            override fun onError(apiCode: Int, message: String?) {
                pageLiveData.value = PageLiveData.ERROR;
            }
        })
    }

    fun sign(classId: String, realName: String, idNo: String, emergencyContact: String) {
        // an already verified identity only needs the emergency contact
        val params = if (signState.get()?.valid.orElse(false)) {
            ParamsFactory.studentInfoParams(classId, "", "", emergencyContact)
        } else {
            ParamsFactory.studentInfoParams(classId, realName, idNo, emergencyContact)
        }
        KCSuperRetrofit.getInstance().requestWithCallback(KCSuperRetrofit.getInstance().defaultService.signContract(params), object : SuperRetrofit.ResultCallback<SignResult> {

            override fun onSuccess(t: SignResult?) {
                signResult.value = t;
            }

            override fun onError(apiCode: Int, message: String?) {
                // Failures arrive through the same LiveData as successes, as a fresh SignResult
                // with errorCode set to the api code, so observers tell them apart by that field.
                signResult.setValue(SignResult().apply {
                    errorCode = apiCode;
                })
            }
        })
    }


    private fun checkUserName(userName: String): Boolean {
        // Counts characters, so a one-character name fails here before FormatChecker is called.
        return userName.length >= 2 && com.galtabex.vip.util.FormatChecker.isChineseName(userName);
    }

    private fun checkIdCardNumber(number: String): Boolean {
        // Only the length is checked here; isIdCardNumberLegal adds the format check.
        return number.length == 18;
    }

    private fun checkPhone(phoneNumber: String): Boolean {
        return phoneNumber.length == 11;
    }

    fun checkInfo(userName: String, idCardNumber: String, phoneNumber: String) {
        if (signState.get()?.valid.orElse(false)) {
            // For a verified identity, an empty name still enables submit once the phone has 11
            // characters.
            submitEnabled.set(checkPhone(phoneNumber))
        } else {
            submitEnabled.set(checkUserName(userName) && checkIdCardNumber(idCardNumber) && checkPhone(phoneNumber))
        }
    }

    fun isIdCardNumberLegal(number: String): Boolean {
        // The length test short-circuits, so FormatChecker only sees 18-character input.
        return checkIdCardNumber(number) && com.galtabex.vip.util.FormatChecker.isIdCardNumber(number);
    }

    fun isPhoneNumberLegal(phoneNumber: String): Boolean {
        return checkPhone(phoneNumber) && com.galtabex.vip.util.FormatChecker.isPhone(phoneNumber);
    }


}
