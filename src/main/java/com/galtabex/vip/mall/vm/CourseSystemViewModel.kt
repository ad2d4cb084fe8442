/*
 * Holds a class's id, title and course systems for the detail screen's tab. Nothing is fetched
 * here: the values change only when setClassDetail is called. Before that, the getters return 0,
 * an empty title and no list.
 */
package com.galtabex.vip.mall.vm

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.galtabex.library.viewmodel.BaseViewModel
import com.galtabex.vip.mall.bean.CourseSystem

/**
 * 班级详情的课程体系：随班级详情一起下发，由详情页放进来
 */
class CourseSystemViewModel : BaseViewModel() {

    private var classId = 0
    private var classTitle = ""
    private val courseSystems = MutableLiveData<List<CourseSystem>>()

    fun setClassDetail(classId: Int, classTitle: String, courseSystems: List<CourseSystem>?) {
        this.classId = classId
        this.classTitle = classTitle
        // A null list is published as null, so observers must handle null.
        this.courseSystems.value = courseSystems
    }

    fun getClassId(): Int = classId

    fun getClassTitle(): String = classTitle

    fun getCourseSystems(): LiveData<List<CourseSystem>> = courseSystems
}
