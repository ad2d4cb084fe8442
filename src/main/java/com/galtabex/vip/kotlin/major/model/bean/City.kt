/*
 * City option whose IItem code is its cityId and which is deletable by default; equality ignores
 * provinceId.
 */
package com.galtabex.vip.kotlin.major.model.bean

import com.google.gson.annotations.SerializedName

data class City(@SerializedName("cityId")
                private val cityId: String,
                override val name: String,
                @SerializedName("provinceId")
                var provinceId: Int,
                override val isDeleteAble: Boolean = true) : IItem {
    override val code: String
        get() = cityId

    // equal when cityId and name match
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is City) return false
        return cityId == other.cityId && name == other.name
    }

    override fun hashCode(): Int = super.hashCode()
}
