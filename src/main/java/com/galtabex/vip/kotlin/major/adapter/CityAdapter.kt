/*
 * Adapts the base selection list to City by supplying the empty-list prompt and the select-another
 * prompt that the base adapter shows as filler rows.
 */
package com.galtabex.vip.kotlin.major.adapter

import com.galtabex.vip.kotlin.major.model.bean.City

/**
 * @desc: 选择城市Adapter
 *
 */

class CityAdapter(val back: BaseAdapter.Callback<City>) : BaseAdapter<City>(back) {

    override fun getEmptyItem(): City {
        return City("", "点击选择你想去的城市", 0, false)
    }

    override fun getMoreItem(): City {
        return City("", "我要再选一个", 0, false)
    }
}
