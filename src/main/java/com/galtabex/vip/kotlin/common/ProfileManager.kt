/*
 * Fetches whether the logged-in user has filled in a profile and signed a contract, and publishes
 * the answer as LiveData. checkIsFilled sets the shared class id, sign state and per-user
 * preference key that saveFilled and ProfileObserver later read, so it must run first.
 * ProfileObserver turns each published value into a profile or contract dialog.
 */
package com.galtabex.vip.kotlin.common

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.support.v4.app.FragmentManager
import com.galtabex.common.device.AppSession
import com.galtabex.vip.common.network.base.KCSuperRetrofit
import com.galtabex.vip.common.network.base.SuperRetrofit
import com.galtabex.vip.common.orElse
import com.galtabex.vip.kotlin.common.FilledProfile as Result
import com.galtabex.vip.kotlin.vipClass.dialog.EditContractDialog
import com.galtabex.vip.kotlin.vipClass.dialog.EditProfileDialog
import com.galtabex.vip.util.AppPrefs

object ProfileManager {
    private const val KEY_IS_FILLED_PROFILE = "key_is_filled_profile_%s"

    /**
     * Per-user preference key. For example, login uid 42 gives key_is_filled_profile_42. It stays
     * empty until checkIsFilled runs.
     */
    private var spKey = ""

    var signState = -1
        private set

    var classId: String = ""
        private set

    private var showDialog = MutableLiveData<Result>()

    fun checkIsFilled(classId: String = "", signState: Int = -1): LiveData<Result> {
        showDialog.value?.sign = signState
        this.classId = classId
        this.signState = signState
        // Sign state 1 skips the request and keeps the current LiveData, so observers keep the
        // value already held, with its sign updated above.
        if (signState == 1) {
            return showDialog
        }
        // Every other call hands out a new LiveData, so later signSuccess and saveFilled updates
        // only reach observers of the latest instance.
        showDialog = MutableLiveData()
        spKey = KEY_IS_FILLED_PROFILE.format(AppSession.getLoginUid())
        // A request is made when a sign state is given or the profile is not yet marked filled.
        // The default call with the flag already saved returns a LiveData that never gets a value.
        if (signState != -1 || !AppPrefs.getBoolean(spKey)) {
            KCSuperRetrofit.getInstance().requestWithCallback(KCSuperRetrofit.getInstance().defaultService.getFilledProfile(classId), object : SuperRetrofit.ResultCallback<Result> {
                override fun onSuccess(data: Result?) {
                    showDialog.value = data
                    this@ProfileManager.signState = data?.sign.orElse(-1)
                }

                override fun onError(errorcode: Int, message: String?) {
                    showDialog.value = null
                }
            })
        }
        return showDialog
    }

    fun signSuccess() {
        showDialog.value = showDialog.value?.copy(sign = 1)
    }

    fun saveFilled() {
        AppPrefs.putBoolean(spKey, true)
        showDialog.value = showDialog.value?.apply {
            filled = true
        }
    }

    class ProfileObserver(private val fragmentManager: FragmentManager) : Observer<Result> {

        override fun onChanged(data: Result?) {
            if (data == null) {
                return
            }
            if (data.filled == null) {
                return
            }
            // For a filled profile, the flag is remembered per user. Sign 0 then opens the
            // contract dialog for classId, sign 1 closes it, and any other sign does nothing.
            if (data.filled.orElse(false)) {
                AppPrefs.putBoolean(spKey, true)
                if (data.sign == 0) {
                    EditContractDialog.showDialog(fragmentManager, classId)
                } else if (data.sign == 1) {
                    EditContractDialog.dismissDialog()
                }

            } else {
                EditProfileDialog.showDialog(fragmentManager, data.url ?: "")
            }
        }
    }
}
