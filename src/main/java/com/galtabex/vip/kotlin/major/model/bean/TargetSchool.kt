/*
 * Target school entry that implements IItem and Java Serializable and is deletable by default;
 * MajorSubmitter sends only its code to the server.
 */
package com.galtabex.vip.kotlin.major.model.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TargetSchool(
        @SerializedName("code") override val code: String,
        @SerializedName("name") override val name: String,
        override val isDeleteAble: Boolean = true) : IItem, Serializable {

    // equal when code and name match
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TargetSchool) return false
        return code == other.code && name == other.name
    }

    override fun hashCode(): Int = super.hashCode()
}
