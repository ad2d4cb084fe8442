/*
 * Contract for a component that can be asked to load its data again.
 */
package com.galtabex.vip.kotlin.common

interface ReloadData {
    fun reloadData()
}
