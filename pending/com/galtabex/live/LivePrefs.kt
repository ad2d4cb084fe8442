package com.galtabex.live

import android.content.Context
import android.content.SharedPreferences

fun getLivePreferences() : SharedPreferences
 = AppContext.sApp.getSharedPreferences("live",
                                  Context.MODE_PRIVATE)
