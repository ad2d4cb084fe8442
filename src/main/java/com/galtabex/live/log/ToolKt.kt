/*
 * Sends log text to one shared single-thread coroutine dispatcher, which prints it to Logcat when
 * enabled and appends a timestamped line to the app's log writer. All the log extensions and
 * overloads end in doLog. Small helpers add a data-binding change callback, an unchecked cast and
 * stack-trace text.
 */
@file:JvmName("ToolKt")
package com.galtabex.live.log

import android.databinding.Observable
import android.databinding.ObservableField
import android.util.Log
import com.galtabex.live.AppConfig
import com.galtabex.live.BuildConfig
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import java.text.SimpleDateFormat

val threadMap = hashMapOf<String, ExecutorCoroutineDispatcher>()
val simpleDateFormat = SimpleDateFormat("MM-dd HH:mm:ss.SSS")
val logThread = newKcThreadContext("log thread")

  fun newKcThreadContext(name: String): ExecutorCoroutineDispatcher{
    // Reuses the dispatcher cached under this name, so repeated calls with one name share one
    // thread.
    return threadMap[name] ?: newSingleThreadContext(name).also{
        threadMap[name] = it
    }
}

/**
 * 写log的地方用到的是另一个线程，开启一个log专用的线程会导致后续log顺序写入文件
 */
inline fun Any.log(text: String) {
    val tag = javaClass.name
    doLog(tag,text)
}

inline fun Any.logDebug(text: String){
    if(BuildConfig.DEBUG){
        doLog(javaClass.name,text)
    }
}

fun log(tag: String, text: String) = doLog(tag, text)

@JvmName("doLogText")
fun String.doLog(tag: String) = doLog(tag, this)

fun doLog(tag: String, text: String){
    GlobalScope.launch(logThread) {
        if(AppConfig.AppContext.isShowLog()){
            Log.i(tag, text)
        }
        // The file line is written whether or not Logcat output is on; a null writer skips it.
        AppConfig.AppContext.getLogWriter()?.write(simpleDateFormat.format(System.currentTimeMillis()) + " live_log $tag $text \n")
    }
}

/**
 * observableField的回调函数
 */
inline fun <T> ObservableField<T>.setCall(crossinline block: (T) -> Unit): ObservableField<T> {
    this.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(observable: Observable?, i: Int) {
            // Reads the field's current value instead of the callback arguments; a null value
            // throws.
            block(this@setCall.get()!!)
        }
    })
    return this
}

/**
 * Kotlin完善万恶的as
 */
@Suppress("UNCHECKED_CAST")
fun <T> Any.doAs(): T{
    return this as T
}

/**
 * 获取错误信息
 */
inline fun Throwable.getInfo(): String{
    return Log.getStackTraceString(this)
}
