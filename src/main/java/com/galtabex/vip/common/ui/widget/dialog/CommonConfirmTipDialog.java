/*
 * Shows a centred confirm-or-cancel prompt whose text, colours and button labels are set through
 * setters after the layout is bound. The binding is created only in onCreate, which Dialog runs on
 * the first show(), so every guarded setter silently does nothing if called before then. Clicking
 * either button calls the matching method of the registered OnDialogClickListener, if any, and
 * then dismisses the dialog. The setTitle family fills the binding's message variable and
 * messageView, while the setContent family fills its title variable and titleView.
 */
package com.galtabex.vip.common.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galtabex.library.file.DensityUtil;
import com.galtabex.vip.KcApplication;
import com.galtabex.vip.R;
import com.galtabex.vip.databinding.DialogCommonConfirmLayoutBinding;

/**
 * 通用提示对话框
 */

public class CommonConfirmTipDialog extends Dialog implements View.OnClickListener {

    private static String TAG = "CommonConfirmTipDialog";
    private Context mContext;
    /**
     * Null until onCreate runs, which is why the setters check it before use.
     */
    private DialogCommonConfirmLayoutBinding mBinding;

    private TextView mConfirm;
    private TextView mCancle;
    private TextView mTitle;
    private TextView mMessageContent;
    private ViewStub mMessageContentStub;
    private OnDialogClickListener mListener;

    public static final int COMMON_DIALOG_MESSAGE_CONTENT = 1;
    private int mCurrContentTypeDialog = COMMON_DIALOG_MESSAGE_CONTENT;

    public CommonConfirmTipDialog(Context context) {
        super(context, R.style.common_dialog_display_style);
        this.mContext = context;

        // Touches outside the window do not close it, so it closes only through its buttons or the
        // back key.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Inflated here rather than in the constructor, so mBinding stays null until the first
        // show().
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_common_confirm_layout, null, false);
        setContentView(mBinding.getRoot());

        // Both texts start empty; the cast picks the String-typed setMessage on the generated
        // binding.
        mBinding.setTitle(null);
        mBinding.setMessage((String) null);


        mBinding.cancelButton.setOnClickListener(this);
        mBinding.confirmButton.setOnClickListener(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {
        // The width is forced to 280dp, converted to pixels, after super.show() so it replaces the
        // width the window was given when shown.
        super.show();
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DensityUtil.dip2px(getContext(), 280f);
        window.setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        // The listener is told first, and the dialog is dismissed for either button whether or not
        // a listener was set.
        switch (v.getId()) {
            case R.id.dialog_confirm:
                if (mListener != null) {
                    mListener.confirmClick();
                }
                dismiss();
                break;

            case R.id.dialog_cancel:
                if (mListener != null) {
                    mListener.cancleClick();
                }
                dismiss();
                break;

            default:
                break;
        }
    }

    public void setClickListener(OnDialogClickListener listener) {
        this.mListener = listener;
    }

    /**
     * 设置标题
     *
     * @param content 内容
     */
    public void setTitle(String content) {
        // Writes the text into the binding's message slot and resets messageView to black; does
        // nothing before onCreate.
        if (null != mBinding) {
            mBinding.setMessage(content);
            mBinding.messageView.setTextColor(KcApplication.instance.getAppContext().getResources().getColor(R.color.black));
        }
    }

    @Override
    public void setTitle(int title) {
        // Overrides Dialog.setTitle(int): for example setTitle(R.string.x) becomes
        // setTitle(R.color.black, R.string.x, 16), giving black 16sp text in messageView.
        setTitle(R.color.black, title);
    }

    /**
     * 设置标题
     *
     * @param textColor 文字Cololr
     * @param title     resourceId
     */
    public void setTitle(int textColor, int title) {
        setTitle(textColor, title, 16);
    }

    /**
     * 设置标题
     *
     * @param textColor 文字Cololr
     * @param title     resourceId
     * @param textSize  字体大小
     */
    public void setTitle(int textColor, int title, int textSize) {
        if (null != mBinding) {
            mBinding.setMessage(KcApplication.instance.getAppContext().getResources().getString(title));
            mBinding.messageView.setTextColor(KcApplication.instance.getAppContext().getResources().getColor(textColor));
            // TextView.setTextSize takes scaled pixels, so 16 means 16sp.
            mBinding.messageView.setTextSize(textSize);
        }
    }

    /**
     * 设置提示内容
     *
     * @param contentColor color resource id
     * @param content      string resource id，不大于0时清空内容
     */
    public void setContent(int contentColor, int content) {
        if (null != mBinding) {
            // A resource id of zero or below clears the text: setContent(color, 0) sets the title
            // slot to null instead of looking up a string.
            final String msgContent = content > 0 ? KcApplication.instance.getAppContext().getResources().getString(content) : null;
            mBinding.setTitle(msgContent);
            mBinding.titleView.setTextColor(KcApplication.instance.getAppContext().getResources().getColor(contentColor));
        }
    }

    /**
     * 设置特殊格式的提示内容
     *
     * @param content 提示内容
     */
    public void setContent(String content) {
        if (null != mBinding) {
            mBinding.setTitle(content);
            // Text given as a String is always shown in the gray_80 colour.
            mBinding.titleView.setTextColor(KcApplication.instance.getAppContext().getResources().getColor(R.color.gray_80));
        }
    }

    /**
     * 设置确认按钮之资源
     *
     * @param textRes 确认按钮文字Id
     */
    public void setConfirmTxt(int textRes) {
        setConfirmTxt(R.color.black, textRes);
    }

    /**
     * 设置确认按钮之文字和文字颜色
     *
     * @param textColor color resource id
     * @param textRes   string resource id
     */
    public void setConfirmTxt(int textColor, int textRes) {
        if (null != mBinding) {
            mBinding.confirmButton.setTextColor(KcApplication.instance.getAppContext().getResources().getColor(textColor));
            mBinding.confirmButton.setText(KcApplication.instance.getAppContext().getResources().getString(textRes));
        }
    }

    /**
     * 设置取消按钮之文字和文字颜色
     *
     * @param textColor color resource id
     * @param textRes   string resource id
     */

    public void setCancleTxt(int textColor, int textRes) {
        if (null != mBinding) {
            mBinding.cancelButton.setTextColor(KcApplication.instance.getAppContext().getResources().getColor(textColor));
            mBinding.cancelButton.setText(KcApplication.instance.getAppContext().getResources().getString(textRes));
        }
    }

    /**
     * 隐藏取消按钮
     */
    public void dissmissCancelBtn() {
        // Unlike the setters this does not check mBinding, so it must be called after the dialog
        // has been shown; the divider line is hidden along with the button.
        mBinding.cancelButton.setVisibility(View.GONE);
        mBinding.dividerLine.setVisibility(View.GONE);
    }

    /**
     * 对话框点击事件接口 确认按钮和取消按钮分别对应confrimCLick 和 cancleClick
     * 两个回调
     */
    public interface OnDialogClickListener {

        /**
         * 确定按钮点击事件
         */
        void confirmClick();

        /**
         * 取消按钮点击事件
         */
        void cancleClick();
    }
}
