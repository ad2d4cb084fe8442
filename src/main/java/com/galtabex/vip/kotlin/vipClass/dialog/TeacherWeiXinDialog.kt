/*
 * Displays a sales contact's name, avatar and WeChat QR code from a SalesBean, and lets the user
 * copy the WeChat ID and jump into WeChat. Clicking the ID copies it to the clipboard and shows a
 * toast. One second later it checks the installed packages and either starts WeChat's launcher
 * activity or warns that WeChat is missing. The delayed launch goes through a handler whose
 * pending callbacks are cleared in onDestroyView, and the dialog dismisses itself whenever it
 * pauses.
 */
package com.galtabex.vip.kotlin.vipClass.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.galtabex.vip.KcApplication
import com.galtabex.vip.R
import com.galtabex.vip.kotlin.vipClass.bean.SalesBean
import com.galtabex.vip.util.ToastUtil
import kotlinx.android.synthetic.main.dialog_teacher_wei_xin.*

/**
 * 联系老师微信 弹框
 */
class TeacherWeiXinDialog : DialogFragment() {
    companion object {
        fun newInstance(salesBean: SalesBean): TeacherWeiXinDialog {
            val retFragment = TeacherWeiXinDialog()
            // The bean is kept in a plain field rather than in the fragment's arguments.
            retFragment.salesBean = salesBean
            return retFragment
        }
    }

    private var salesBean: SalesBean? = null
    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is built, for the no-title flag
        // to take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.common_dialog_display_style)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (dialog != null) {
            // The width comes from a dimension resource; the window exists by now because the
            // dialog has already been created.
            dialog?.window?.let { x ->
                val d = x.attributes
                d?.width = resources.getDimensionPixelSize(R.dimen.teacher_weixin_dialog_width)
                x.attributes = d
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_teacher_wei_xin, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btClose.setOnClickListener {
            dismiss()
        }

        tvTeacherName.apply {
            text = salesBean?.nickname
        }

        Glide.with(this).load(salesBean?.head).into(ivAvatar)

        Glide.with(this).load(salesBean?.qrCode).into(ivWeiXinQRCode)

        openWeiXin.apply {
            text = "点我复制微信号：${salesBean?.wechatNo}"
        }

        openWeiXin.setOnClickListener {
            val cmb = KcApplication.instance.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            cmb?.primaryClip = ClipData.newPlainText(null, salesBean?.wechatNo)
            ToastUtil.showTextToast(KcApplication.instance,"微信号已复制")
            // Runs 1000 ms later on the main thread; onDestroyView removes it if the view is
            // destroyed first.
            handler.postDelayed({
                val weichatAvailable = isWeixinAvailable()
                if (weichatAvailable) {
                    val intent = Intent()
                    // Explicitly targets WeChat's launcher activity, as tapping its home-screen
                    // icon would; NEW_TASK starts it in its own task.
                    val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
                    intent.action = Intent.ACTION_MAIN
                    intent.addCategory(Intent.CATEGORY_LAUNCHER)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.component = cmp
                    startActivity(intent)
                } else {
                    ToastUtil.showWarningToastText("未安装微信！")
                }
            }, 1000)

        }
    }


    private fun isWeixinAvailable(): Boolean {
        val packageManager = activity?.packageManager// 获取packagemanager
        // Flag 0 requests only basic package info, which is enough to compare package names.
        val pinfo: List<PackageInfo>? = packageManager?.getInstalledPackages(0)// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (i in pinfo.indices) {
                if ("com.tencent.mm" == pinfo[i].packageName)
                    return true
            }
        }
        return false
    }

    // Dismissing on pause closes the dialog once WeChat or any other screen comes to the
    // foreground.
    override fun onPause() {
        super.onPause()
        dismiss()
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }
}
