/*
 * Returns the app-wide private SharedPreferences file "live" from the application context.
 */
package com.galtabex.live

import android.content.Context
import android.content.SharedPreferences
import com.galtabex.live.AppConfig.AppContext

fun getLivePreferences() : SharedPreferences
 = AppContext.sApp.getSharedPreferences("live",
                                  Context.MODE_PRIVATE)
