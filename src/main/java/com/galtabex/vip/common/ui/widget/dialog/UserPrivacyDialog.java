/*
 * Asks the user to accept the user agreement and privacy policy as a non-cancellable
 * DialogFragment. onViewCreated builds the explanation text with four clickable, coloured links,
 * two to each document, each opening the matching page from the current activity. Agreeing
 * dismisses the dialog and stores KEY_PROTOCOL_ALLOWED as true; declining dismisses and finishes
 * the host activity, or exits the process if the fragment is detached. The dialog is also
 * dismissed whenever the fragment pauses.
 */
package com.galtabex.vip.common.ui.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galtabex.common.device.ActivityNavigator;
import com.galtabex.vip.KcApplication;
import com.galtabex.vip.R;
import com.galtabex.vip.util.AppPrefs;

public class UserPrivacyDialog extends DialogFragment implements View.OnClickListener {
    public static UserPrivacyDialog newInstance() {
        UserPrivacyDialog userPrivacyDialog = new UserPrivacyDialog();
        // Back and outside touches cannot dismiss it, so one of the two buttons must be pressed.
        userPrivacyDialog.setCancelable(false);
        return userPrivacyDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.common_dialog_display_style);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Width is applied here, once the dialog and its window exist, replacing the theme's width
        // with the user_privacy_dialog_width dimension.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = getResources().getDimensionPixelSize(R.dimen.user_privacy_dialog_width);
            window.setAttributes(lp);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_user_privacy, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These button ids come from a different package's R class than the rest of the layout.
        view.findViewById(com.linglukaoyan.R.id.buttonCancel).setOnClickListener(this);
        view.findViewById(com.linglukaoyan.R.id.buttonGo).setOnClickListener(this);

        TextView userProtocolView = view.findViewById(R.id.user_privacy_detail);
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder("欢迎您使用示例学堂！示例学堂APP是示例教育团队（以下简称“我们”）研发和运营的考研辅导平台，我们将通过");

        final String USER_PROTOCOL = "《示例用户协议》";
        spanBuilder.append(USER_PROTOCOL);
        // The span range is computed right after the append: with an intro of length L, the
        // 8-character agreement title occupies [L, L+8).
        setColorAndClick(spanBuilder, spanBuilder.length() - USER_PROTOCOL.length(), spanBuilder.length(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.showUserProtocol((Context) KcApplication.instance.currentActivity());
            }
        });

        spanBuilder.append("和");

        final String PRIVACY_PROTOCOL = "《隐私政策》";
        spanBuilder.append(PRIVACY_PROTOCOL);
        setColorAndClick(spanBuilder, spanBuilder.length() - PRIVACY_PROTOCOL.length(), spanBuilder.length(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.showPrivacyPolicy(KcApplication.instance.currentActivity());
            }
        });

        spanBuilder.append("帮助您了解我们为您提供服务的具体情况，同时也向您告知您所享有的相关权利。\n\n" +
                "为了向您提供对应的视频观看、作业答疑等服务，我们需要收集的您的观看记录、设备信息、操作日志等个人信息；您可以在个人中心页面访问、更正您的个人信息，并在系统中管理您的授权；我们会保护好您的个人信息，确保不用于其他非授权的场合。\n\n");
        spanBuilder.append("您可以通过阅读完整版");
        // The second mention of each document gets its own span with the same action, since each
        // span covers only one range.
        spanBuilder.append(USER_PROTOCOL);
        setColorAndClick(spanBuilder, spanBuilder.length() - USER_PROTOCOL.length(), spanBuilder.length(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.showUserProtocol((Context) KcApplication.instance.currentActivity());
            }
        });
        spanBuilder.append("及");
        spanBuilder.append(PRIVACY_PROTOCOL);
        setColorAndClick(spanBuilder, spanBuilder.length() - PRIVACY_PROTOCOL.length(), spanBuilder.length(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.showPrivacyPolicy(KcApplication.instance.currentActivity());
            }
        });

        spanBuilder.append("了解详细信息。如您同意，请点击“同意”开始接受我们的服务。");

        userProtocolView.setText(spanBuilder);
        // ClickableSpan receives taps only when the TextView has LinkMovementMethod.
        userProtocolView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setColorAndClick(SpannableStringBuilder spanBuilder, int start, int end, View.OnClickListener onClickListener) {
        // Wraps the plain listener in a ClickableSpan; the colour is added as a separate
        // ForegroundColorSpan over the same range.
        spanBuilder.setSpan(new PrivacySpan() {
            @Override
            public void onClick(@NonNull View widget) {
                onClickListener.onClick(widget);
            }
        }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.golden2)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * updateDrawState does nothing, so the links lose the default underline and link colour and
     * show only the golden2 foreground colour.
     */
    private abstract class PrivacySpan extends ClickableSpan {
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
        }
    }

    @Override
    public void onPause() {
        // Any pause of the fragment removes the dialog, and this class does not show it again on
        // resume.
        super.onPause();
        dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.linglukaoyan.R.id.buttonCancel) {
            // The activity is read before dismiss(); without one, System.exit(0) ends the process.
            FragmentActivity activity = getActivity();
            dismiss();
            if (activity != null) {
                activity.finish();
            } else {
                System.exit(0);
            }
        } else if (id == com.linglukaoyan.R.id.buttonGo) {
            dismiss();
            // The consent flag is written only on agreement; declining stores nothing.
            AppPrefs.putBoolean("KEY_PROTOCOL_ALLOWED", true);
        }
    }
}
