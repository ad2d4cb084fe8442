/*
 * Handles push SDK callbacks. The a overload that takes a message opens MainActivity with the
 * message content and logs an analytics event. The a overload that takes a command sets the app
 * name as the push alias after a successful register. b lets the superclass handle the message and
 * then logs an arrival event.
 */
package com.galtabex.vip.push;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.galtabex.common.device.AppSession;
import com.galtabex.library.file.Logger2;
import com.galtabex.vip.KcApplication;
import com.galtabex.vip.home.ui.MainActivity;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class XiaomiPushReceiver extends PushMessageReceiver{

    private static final String TAG = "XiaomiPushReceiver";

    /**
     * 点击通知消息
     * @param context
     * @param miPushMessage
     */
    @Override
    public void a(Context context, MiPushMessage miPushMessage) {
        context.startActivity(buildPushIntent(context,miPushMessage.getContent()));
        MobclickAgent.onEvent(KcApplication.instance.getAppContext(), "Push_clickPush");
    }
    @NonNull
    public static Intent buildPushIntent(Context context,String extra) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP clears any activities above an existing MainActivity. NEW_TASK is required
        // because a receiver's context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_NEW_TASK);
        // The raw message content is attached under the key extra exactly as it arrived.
        intent.putExtra("extra",extra);
        return intent;
    }

    /**
     * 命令消息
     * @param context
     * @param miPushCommandMessage
     */
    @Override
    public void a(Context context, MiPushCommandMessage miPushCommandMessage) {
        // Only a register command with result code 0 sets the alias; other commands and failed
        // registrations are ignored.
        if(miPushCommandMessage.getCommand().equals("register") && miPushCommandMessage.getResultCode() == 0){
            //当前注册成功
            Logger2.logInfoWithTag(TAG, AppSession.appName);
            // The alias is the app name, so every install of the same app shares one alias.
            MiPushClient.setAlias(context,AppSession.appName,null);
        }
    }

    /**
     * 消息到达的客户端监听
     * @param context
     * @param miPushMessage
     */
    @Override
    public void b(Context context, MiPushMessage miPushMessage) {
        super.b(context, miPushMessage);
        MobclickAgent.onEvent(KcApplication.instance.getAppContext(), "Push_PushArrive");
    }
}
