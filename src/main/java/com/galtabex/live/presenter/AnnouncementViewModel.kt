/*
 * Bridges announcement callbacks to two bound fields through a LiveData: setAnnouncement feeds it,
 * and bindLifecycle copies each value into text and visible while the owner is active.
 */
package com.galtabex.live.presenter

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModel
import android.databinding.ObservableField
import com.galtabex.live.model.LiveView
import com.galtabex.live.model.MessageCallback

/**
 * 教室公告: 收到公告 (31202) 后在界面上显示, 公告为空时隐藏
 */
class AnnouncementViewModel : ViewModel() {

    val text = ObservableField("")

    val visible = ObservableField(false)

    private val announcement = MutableLiveData<String>()

    /**
     * 从直播数据中接收公告
     */
    fun setAnnouncement(model: LiveView) {
        // postValue can be called from any thread and delivers on the main thread; if several
        // values arrive before delivery, only the latest is shown.
        model.addAnnouncementListener(MessageCallback { announcement.postValue(it.announcement) })
    }

    /**
     * 在界面的生命周期内把公告显示出来
     */
    fun bindLifecycle(owner: LifecycleOwner) {
        announcement.observe(owner, Observer { value ->
            text.set(value.orEmpty())
            visible.set(!value.isNullOrEmpty())
        })
    }
}
