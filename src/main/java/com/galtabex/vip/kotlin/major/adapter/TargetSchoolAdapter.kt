/*
 * Adapts the base selection list to TargetSchool by supplying the empty-list prompt and the
 * select-another prompt that the base adapter adds as filler rows.
 */
package com.galtabex.vip.kotlin.major.adapter

import com.galtabex.vip.kotlin.major.model.bean.TargetSchool

/**
 * @desc: 选择目标院校Adapter
 *
 */

class TargetSchoolAdapter(val call: BaseAdapter.Callback<TargetSchool>) : BaseAdapter<TargetSchool>(call) {

    override fun getEmptyItem(): TargetSchool {
        return TargetSchool("", "点击选择你的目标院校", false)
    }

    override fun getMoreItem(): TargetSchool {
        return TargetSchool("", "我要再选一个", false)
    }
}
