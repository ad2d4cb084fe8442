/*
 * Builds a SubmitMajorBean from the user's current school and major, target schools, subject,
 * degree and cities, sends it through the shared KCSuperRetrofit service, and returns a
 * MutableLiveData at once. The nested callback fills that LiveData later, with the server's
 * SubmitResult on success or null on error.
 */
package com.galtabex.vip.kotlin.major.model

import android.arch.lifecycle.MutableLiveData
import com.galtabex.vip.common.network.base.KCSuperRetrofit
import com.galtabex.vip.common.network.base.SuperRetrofit
import com.galtabex.vip.knowledge.model.bean.SubmitResult
import com.galtabex.vip.kotlin.major.model.bean.City
import com.galtabex.vip.kotlin.major.model.bean.Degree
import com.galtabex.vip.kotlin.major.model.bean.FirstSubject
import com.galtabex.vip.kotlin.major.model.bean.Major
import com.galtabex.vip.kotlin.major.model.bean.School
import com.galtabex.vip.kotlin.major.model.bean.SubmitMajorBean
import com.galtabex.vip.kotlin.major.model.bean.TargetSchool
import com.galtabex.vip.kotlin.major.ui.SelectAcademicDegreeFragment

class MajorSubmitter {

    fun submit(classId: String, currentSchool: School?, major: Major?,
               cityList: List<City>, targetSubject: FirstSubject?,
               targetSchoolList: List<TargetSchool>, degree: Degree?): MutableLiveData<SubmitResult> {
        val data = MutableLiveData<SubmitResult>()
        val submitBean = SubmitMajorBean()
        submitBean.classId = classId
        // A missing current school or major is sent as "-1", while a missing target subject below
        // is sent as an empty string.
        submitBean.current.school = currentSchool?.code ?: "-1"
        submitBean.current.major = major?.code ?: "-1"

        val targetSchools = mutableListOf<String>()
        targetSchoolList.forEach {
            targetSchools.add(it.code)
        }
        submitBean.target.school = targetSchools
        submitBean.target.major = targetSubject?.code ?: ""
        // Only the two degree constants map to codes; null or any other Degree yields an empty
        // string.
        submitBean.target.degree = when (degree) {
            SelectAcademicDegreeFragment.PROFESSIONAL_DEGREE -> "1"
            SelectAcademicDegreeFragment.ACADEMIC_DEGREE -> "2"
            else -> ""
        }

        // This rewrites provinceId in the caller's own City objects, so 110000 becomes 11; a value
        // with fewer than two characters makes substring throw.
        cityList.forEach {
            //只保留前2位
            it.provinceId = it.provinceId.toString().substring(0, 2).toInt()
        }

        submitBean.city = cityList

        KCSuperRetrofit.getInstance().requestWithCallback(KCSuperRetrofit.getInstance().defaultService.submitMajor(submitBean), SubmitCallback(data))
        return data
    }

    private class SubmitCallback(private val liveData: MutableLiveData<SubmitResult>) : SuperRetrofit.ResultCallback<SubmitResult> {
        override fun onError(errorcode: Int, message: String?) {
            // Errors reach observers only as null, without the error code or message.
            liveData.value = null
        }

        override fun onSuccess(data: SubmitResult?) {
            liveData.value = data
        }
    }
}
