/*
 * Joins the bodies of all parts of a received SMS into one text and passes the first standalone
 * run of 4 to 6 digits to the listener. Broadcasts with another action, an empty message array or
 * no match produce no callback.
 */
package com.galtabex.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 短信广播（android.provider.Telephony.SMS_RECEIVED）：从收到的短信中取出验证码交给监听者，用于自动填写
 */
public class SMSBroadCastReceiver extends BroadcastReceiver {

    public interface OnCodeReceivedListener {
        void onCodeReceived(String code);
    }

    // 验证码：4 到 6 位连续数字
    private static final Pattern CODE_PATTERN = Pattern.compile("(?<!\\d)(\\d{4,6})(?!\\d)");

    private final OnCodeReceivedListener listener;

    public SMSBroadCastReceiver(OnCodeReceivedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
            return;
        }
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (messages == null || messages.length == 0) {
            return;
        }
        // Parts of a multipart message are concatenated before matching, so a code that is split
        // across parts is still found.
        StringBuilder body = new StringBuilder();
        for (SmsMessage message : messages) {
            if (message != null && message.getMessageBody() != null) {
                body.append(message.getMessageBody());
            }
        }
        String code = findCode(body.toString());
        if (code != null && listener != null) {
            listener.onCodeReceived(code);
        }
    }

    private static String findCode(String text) {
        // The lookarounds reject runs that touch other digits. "1234567" yields nothing, while
        // "code 123456." yields "123456".
        Matcher matcher = CODE_PATTERN.matcher(text);
        // Only the first match is used, so a later code in the same text is ignored.
        return matcher.find() ? matcher.group(1) : null;
    }
}
