/*
 * Lists Express items with receiver, address and either courier details or a countdown to each
 * item's close time for address changes, refreshing that countdown on the main thread. Server time
 * is estimated as elapsedRealtime plus an offset from setServerTime, and that estimate drives
 * binding, refresh ticks and clicks. Holders showing an open countdown are kept in a set. One
 * Runnable is posted when the set goes from empty to non-empty, and it reposts itself while the
 * set is non-empty.
 */
package com.galtabex.vip.express.ui

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.galtabex.vip.R
import com.galtabex.vip.common.CommonViewHolder
import com.galtabex.vip.common.invisible as setInvisible
import com.galtabex.vip.common.visible as setVisible
import com.galtabex.vip.express.model.Express
import java.util.concurrent.TimeUnit

/**
 * modifyAddress receives the item and whether the estimated server time is still before its close
 * time; showExpress receives shipped items.
 */
class MyExpressAdapter(private val modifyAddress:(express: Express, inModifyTime:Boolean)->Unit,
                       private val showExpress:(express:Express)->Unit) : RecyclerView.Adapter<CommonViewHolder>() {

    /*服务器时间与本地时间差*/
    private var serverTimeOffset = 0L

    /*需要刷新的viewholder*/
    private val needRefreshViewHolders = LinkedHashSet<CommonViewHolder>()

    /*用于控制倒计时刷新*/
    private val mHandler = Handler(Looper.getMainLooper())

    /*数据集*/
    private val expresses = ArrayList<Express>()

    override fun getItemCount() = expresses.size

    /**
     * 设置服务器时间
     */
    fun setServerTime(serverTime: Long) {
        // elapsedRealtime ignores wall-clock changes, so adding the offset back later estimates
        // server time: server 1,000,000 at elapsedRealtime 400,000 gives offset 600,000.
        serverTimeOffset = serverTime - SystemClock.elapsedRealtime()
    }

    /**
     * 设置数据集
     */
    fun setExpresses(expresses: List<Express>) {
        this.expresses.clear()
        this.expresses.addAll(expresses)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.express_my_express_item, parent, false)
        val holder = CommonViewHolder(itemView, viewType)
        (holder.getView(R.id.modifyAddressOrShowDetail) as Button).setOnClickListener {
            val position = holder.adapterPosition
            // A holder being removed or rebound has no position, so the tap is ignored instead of
            // indexing the list.
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            val express = expresses[position]
            val progress = express.expressProgress
            if (progress == Express.progressNoShip()) {
                val serverTime = SystemClock.elapsedRealtime() + serverTimeOffset
                // The flag reflects the moment of the tap, not the last bind.
                modifyAddress(express, serverTime < express.close)
            } else if (progress == Express.progressShopped()) {
                showExpress(express)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        // A recycled holder may still be in the set from its previous item, so it is dropped first
        // and re-added below only if needed; an emptied set cancels the pending Runnable.
        needRefreshViewHolders.remove(holder)
        if (needRefreshViewHolders.isEmpty()) {
            clearCountdownCallbacks()
        }
        val express = expresses[position]
        (holder.getView(R.id.expressNameTextView) as TextView).text = express.expressName
        val stateTextView = holder.getView(R.id.expressStateTextView) as TextView
        // Any other progress value throws, so the list may hold only not-shipped or shipped items.
        val stateString = when (express.expressProgress) {
            Express.progressNoShip() -> "待发货"
            Express.progressShopped() -> "已发货"
            else -> throw RuntimeException("未知的快递状态${express.expressProgress}")
        }
        stateTextView.text = stateString
        (holder.getView(R.id.classNameTextView) as TextView).text = express.title
        val receiverAndPhone = holder.getView(R.id.receiverAndPhoneTextView) as TextView
        receiverAndPhone.text = "${express.realName ?: ""} ${express.contactTel ?: ""}"
        val address = holder.getView(R.id.addressTextView) as TextView
        address.text = "${express.provinceName ?: ""} " +
                "${express.cityName ?: ""} " +
                "${express.areaName ?: ""} " +
                (express.address ?: "")
        // Each branch sets text, colour, visibility and button look explicitly, because a recycled
        // holder keeps what the other branch last set.
        if (express.expressProgress == Express.progressShopped()) {
            val company = holder.getView(R.id.expressComOrTimeLimitTextView) as TextView
            company.text = "${express.expressCompany ?: ""}: ${express.expressNo ?: ""}"
            company.setTextColor(company.resources.getColor(R.color.tc_presell))
            company.setVisible()
            val btn = holder.getView(R.id.modifyAddressOrShowDetail) as Button
            btn.text = "快递查询"
            btn.setTextColor(btn.resources.getColor(R.color.white))
            btn.background = btn.resources.getDrawable(R.drawable.express_show_detail_button_bg)
        } else if (express.expressProgress == Express.progressNoShip()) {
            changeCountdownText(holder, express)
        }
    }

    private fun changeCountdownText(holder: CommonViewHolder, express: Express) {
        val serverTime = SystemClock.elapsedRealtime() + serverTimeOffset
        if (serverTime < express.close) {
            // A post is made only when nothing is tracked yet; during a tick the holder is already
            // in the set, so adding it again leaves the set unchanged and the running iterator
            // valid.
            if (needRefreshViewHolders.isEmpty()) {
                mHandler.postDelayed(refreshAction, countDelay())
            }
            needRefreshViewHolders.add(holder)
            val timeRemainingText = holder.getView(R.id.expressComOrTimeLimitTextView) as TextView
            timeRemainingText.setTextColor(timeRemainingText.resources.getColor(R.color.express_countdown_textcolor))
            timeRemainingText.text = "修改倒计时：${countdownFormat(express.close - serverTime)}"
            timeRemainingText.setVisible()
            val modifyBtn = holder.getView(R.id.modifyAddressOrShowDetail) as Button
            modifyBtn.text = "修改地址"
            modifyBtn.setTextColor(modifyBtn.resources.getColor(R.color.express_editAddress_enable_textcolor))
            modifyBtn.background = modifyBtn.resources.getDrawable(R.drawable.express_edit_address_btn_enable_bg)
        } else {
            // The holder stays in the set here, so later ticks re-run this branch for it while it
            // is attached.
            val timeRemainingText = holder.getView(R.id.expressComOrTimeLimitTextView)
            timeRemainingText.setInvisible()
            val modifyBtn = holder.getView(R.id.modifyAddressOrShowDetail) as Button
            modifyBtn.text = "修改地址"
            modifyBtn.setTextColor(modifyBtn.resources.getColor(R.color.express_editAddress_disable_textcolor))
            modifyBtn.background = modifyBtn.resources.getDrawable(R.drawable.express_edit_address_btn_disable_bg)
        }
    }

    private fun countDelay(): Long {
        // The delay is the millisecond part of the estimated server time: 12,345,250 gives 250,
        // and an exact second gives 1000 instead of 0.
        val delay = (SystemClock.elapsedRealtime() + serverTimeOffset) % 1000
        return if (delay == 0L) 1000L else delay
    }

    /**
     * Only the queued Runnable is removed; the set is kept, so a later bind that finds it empty
     * posts again.
     */
    fun clearCountdownCallbacks() {
        mHandler.removeCallbacks(refreshAction)
    }

    /**
     * Each tick drops detached or position-less holders, redraws the rest from their current item,
     * and reschedules only while some holder remains.
     */
    private val refreshAction = object : Runnable {
        override fun run() {
            val iterator = needRefreshViewHolders.iterator()
            while (iterator.hasNext()) {
                val holder = iterator.next()
                // holders that are no longer attached stop receiving countdown updates
                if (!holder.isAttached() || holder.adapterPosition == RecyclerView.NO_POSITION) {
                    iterator.remove()
                    continue
                }
                val express = expresses[holder.adapterPosition]
                changeCountdownText(holder, express)
            }
            if (!needRefreshViewHolders.isEmpty()) {
                mHandler.postDelayed(this, countDelay())
            }
        }
    }


    /**
     * Formats milliseconds as HH:MM:SS, dropping sub-seconds: 3,725,000 ms is 3725 s, giving 01,
     * then 02 from the remaining 125 s, then 05, so "01:02:05". Under 1000 ms gives "00:00:00";
     * hours above 99 print all digits.
     */
    private fun countdownFormat(delta: Long): String {
        var time = delta / 1000
        return StringBuilder().apply {
            // Every unit gets a leading colon, and the first one is deleted after the loop.
            for (unit in arrayOf(TimeUnit.HOURS, TimeUnit.MINUTES, TimeUnit.SECONDS)) {
                append(":")
                val timeUnit = time / unit.toSeconds(1)
                if (timeUnit < 10) {
                    append("0")
                }
                // For zero the check above already added one "0", so this adds the second.
                if (timeUnit == 0L) {
                    append("0")
                } else {
                    append(timeUnit)
                }
                // Removes the whole units just printed so the next unit sees only the remainder.
                time -= unit.toSeconds(timeUnit)
            }
        }
                .deleteCharAt(0)
                .toString()
    }

}
