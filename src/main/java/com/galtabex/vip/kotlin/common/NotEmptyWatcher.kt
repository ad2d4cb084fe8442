/*
 * Tracks a set of EditTexts with one shared text listener and publishes through LiveData whether
 * every tracked field holds text. watch and unWatch add or remove both the listener and the set
 * entry together. unWatchAll detaches every field and publishes false.
 */
package com.galtabex.vip.kotlin.common

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.text.Editable
import android.widget.EditText

/**
 * 观察并监听一组EditText的内容是否都不为空
 */
class NotEmptyWatcher : AbsTextWatcher() {

    private val mEditTexts = HashSet<EditText>()

    /**
     * It holds no value until the first text change, unWatchAll or test(). It is written through
     * value, so it must be set on the main thread.
     */
    private val notEmpty = MutableLiveData<Boolean>()

    fun allEditTextNotEmpty():LiveData<Boolean> {
        return notEmpty
    }

    override fun afterTextChanged(s: Editable?) {
        // An empty edited field decides false without scanning the others.
        if (s == null || s.isEmpty()) {
            notEmpty.value = false
            return
        }
        // The isNotEmpty check makes an empty set publish false.
        notEmpty.value = mEditTexts.isNotEmpty() && mEditTexts.all { it.text.isNotEmpty() }
    }

    fun watch(text: EditText?) {
        if (null == text) {
            return
        }
        text.addTextChangedListener(this)
        mEditTexts.add(text)
    }

    fun unWatch(text: EditText?) {
        if (null == text) {
            return
        }
        text.removeTextChangedListener(this)
        mEditTexts.remove(text)
    }

    fun unWatchAll() {
        mEditTexts.forEach {
            it.removeTextChangedListener(this)
        }
        mEditTexts.clear()
        notEmpty.value = false
    }

    fun test() {
        // Unlike afterTextChanged there is no emptiness guard, so with no watched fields all
        // returns true.
        notEmpty.value = mEditTexts.all { it.text.isNotEmpty() }
    }
}
