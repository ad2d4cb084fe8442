/*
 * Binds one credit record to four text views in a list row. The timestamp is formatted with a
 * single formatter that all holders share.
 */
package com.galtabex.vip.kotlin.credit.ui

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.galtabex.vip.R
import com.galtabex.vip.kotlin.credit.model.CreditItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CreditItemViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        /**
         * Created once per class and reused for every row, with minute precision.
         */
        val formatter = SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA)
    }

    private val title = view.findViewById<TextView>(R.id.tv_vip_credit_title)
    private val description = view.findViewById<TextView>(R.id.tv_vip_course_description)
    private val courseName = view.findViewById<TextView>(R.id.tv_vip_course_name)
    private val credit = view.findViewById<TextView>(R.id.tv_vip_credit_diff)


    fun bindData(data: CreditItem) {
        title.text = data.title
        // The time is read as epoch milliseconds and appended after the description, separated by
        // a space.
        description.text = "${data.description} ${formatter.format(Date(data.time))}"
        courseName.text = data.courseName
        // The credit value is shown as it is, followed by a space and the unit.
        credit.text = "${data.credit} 分"
    }


}
