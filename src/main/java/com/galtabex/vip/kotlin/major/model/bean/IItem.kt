/*
 * Selectable entry with a code, display name and deletable flag.
 */
package com.galtabex.vip.kotlin.major.model.bean

interface IItem {
    val code: String
    val name: String
    val isDeleteAble: Boolean
}
