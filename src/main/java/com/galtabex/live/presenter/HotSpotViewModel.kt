/*
 * Keeps a hotspot list for a live clip in step with chip metadata from the presenter's live model,
 * exposing visibility and the selected index as observable fields. The init block registers a chip
 * listener that replaces the metadata and adapter data. Clicking an item seeks to that hotspot,
 * and setProgress selects the last hotspot before a playback fraction. The presenter must be
 * non-null when the object is built, because init reads the model through it.
 */
package com.galtabex.live.presenter

import android.arch.lifecycle.ViewModel
import android.databinding.ObservableField
import android.databinding.ViewDataBinding
import com.jaldavio.superadapter.base.AdapterFactory
import com.jaldavio.superadapter.base.DataAdapter
import com.jaldavio.superadapter.base.ItemHolder
import com.galtabex.live.AppConfig
import com.galtabex.live.R
import com.galtabex.live.databinding.HotspotItemBinding
import com.galtabex.live.log.log
import com.galtabex.live.model.livedomain.datasource.indexed
import com.galtabex.live.model.proto.file.HotSpot
import com.galtabex.live.model.proto.message.ChipMeta
import io.reactivex.rxkotlin.toObservable

class HotSpotViewModel(var presenter: LivePresenter?) : ViewModel() {
    //设置是否有有效hotspot的回调
    var hasHotpotCallback: (Boolean) -> Unit = {}

    //点击hotspot条目后的回调
    var showControll: () -> Unit = {}

    var visible = ObservableField(false)

    var currSelection = ObservableField(0)
    var metadata: ChipMeta? = null

    val adapter: DataAdapter<HotSpot> = AdapterFactory.createBindingAdapter(AppConfig.AppContext.context,
            object : ItemHolder<HotSpot, ViewDataBinding> {
                override fun getLayoutId(): Int = R.layout.layout_hotspot_item

                override fun bindData(item: HotSpot, dis: ViewDataBinding, position: Int) {
                    val binding = dis as HotspotItemBinding
                    binding.currentTime = metadata!!.clipStart
                    binding.root.setOnClickListener {
                        // Seek target is (timeline - clipStart) / realDuration; for example
                        // timeline 150, clipStart 100 and realDuration 200 give 0.25.
                        presenter!!.seekTo(toRelativeTime(item.timeline).toFloat() / metadata!!.realDuration)
                        showControll()
                    }
                    binding.hotSpot = item
                    binding.isSelected = currPosition == position
                }

                override fun attachView(dis: ViewDataBinding) {
                }
            })

    private fun toRelativeTime(time: Int): Int {
        return time - metadata!!.clipStart
    }

    /**
     * -1 means nothing is selected; bindData highlights only the row whose position equals this
     * value.
     */
    private var currPosition = -1
    private val model get() = presenter!!.liveModel
    override fun onCleared() {
        super.onCleared()
        presenter = null
    }

    init {
        log(javaClass.name, "init HotSpotViewModel")
        model.setChipListener {
            // Updates are posted to the presenter's handler, so metadata and the adapter change on
            // that handler's thread; once onCleared has nulled the presenter, updates are dropped.
            presenter?.handler?.post {
                metadata = it
                // Null metadata counts as zero hotspots, which hides the list.
                val hasPot = (metadata?.hotSpotsCount ?: 0) > 0
                log(javaClass.name, "chipmeta:$metadata")
                hasHotpotCallback(hasPot)
                visible.set(hasPot)
                adapter.setData(metadata?.hotSpotsList)
            }
        }
    }

    //根据播放进度选中进度之前的最后一个hotspot
    fun setProgress(progress: Float) {
        if (metadata?.hotSpotsList.isNullOrEmpty()) return

        // Each hotspot is paired with its index, and those placed before progress are kept;
        // last(-1) gives -1 when none are. With relative positions 0.1, 0.4 and 0.7 and progress
        // 0.5, index 1 is chosen.
        metadata!!.hotSpotsList.toObservable().indexed()
                .filter { it.second.let { toRelativeTime(it.timeline).toFloat() / metadata!!.realDuration < progress } }
                .map { it.first }
                .last(-1)
                .subscribe({
                    if (it == null || currPosition != it) {
                        currPosition = it
                        // The observable selection never goes negative; -1 is shown as 0.
                        currSelection.set(if (currPosition < 0) 0 else currPosition)
                        adapter.notifyDataSetChanged()
                    }
                }, {

                })
    }

    fun update() {
        // 清空后重新设置数据以刷新列表
        val list = ArrayList(adapter.data)
        // The list is cleared and notified before the same items are set again.
        adapter.data.clear()
        adapter.notifyDataSetChanged()
        adapter.setData(list)
        adapter.notifyDataSetChanged()
    }
}
