/*
 * Shows a centered student-card dialog whose layout is inflated through data binding and whose
 * confirm button forwards clicks to the listener given to the constructor. Touch-outside and back
 * cancelling are turned off in show(), so whoever owns the listener has to close it.
 */
package com.galtabex.vip.kotlin.vipClass.dialog

import android.app.Activity
import android.app.Dialog
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.galtabex.library.file.DensityUtil
import com.galtabex.vip.R
import com.galtabex.vip.databinding.DialogStudentCardCreateLayoutBinding

/**
 * 学生证制作的Dialog
 */
class StudentCardCreateDialog(private val mContext: Activity, private val mListener: View.OnClickListener?) : Dialog(mContext, R.style.common_dialog_display_style) {

    private var binding: DialogStudentCardCreateLayoutBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(mContext.layoutInflater, R.layout.dialog_student_card_create_layout, null, false)
        // Only forwards the click; nothing here dismisses the dialog, and a null listener makes
        // the button do nothing.
        binding!!.confirmButton.setOnClickListener { mListener?.onClick(it) }
        setContentView(binding!!.root)
    }

    override fun show() {
        super.show()
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        window!!.apply {
            setGravity(Gravity.CENTER)
            val wlp = attributes
            wlp.width = DensityUtil.dip2px(context, 275f)
            attributes = wlp
        }
    }
}
