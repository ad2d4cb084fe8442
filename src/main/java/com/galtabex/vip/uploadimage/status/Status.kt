/*
 * Restricts annotated integers to the DEFAULT, SUCCESS and FAIL upload codes, kept at runtime.
 */
package com.galtabex.vip.uploadimage.status

import android.support.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
@IntDef(DEFAULT, SUCCESS, FAIL)
annotation class Status
