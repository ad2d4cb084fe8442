/*
 * Turns outgoing-call and phone-state broadcasts into two callbacks on a settable PhoneListener.
 * An outgoing call, ringing or off-hook sets inCall and reports the number. A later IDLE reports a
 * hang-up only when inCall is set, and then clears it. The flag belongs to this receiver instance,
 * so the same instance must receive the broadcasts from call start to end for hangPhone to fire.
 */
package com.galtabex.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

/**
 * 电话状态广播：拨出电话、来电、接听时通知 {@link PhoneListener#callPhone}，挂断回到空闲时通知 {@link PhoneListener#hangPhone}。
 * 需要以 ACTION_NEW_OUTGOING_CALL 和 ACTION_PHONE_STATE_CHANGED 注册。
 */
public class PhoneStateBroadCastReceiver extends BroadcastReceiver {

    public interface PhoneListener {
        /**
         * 拨出、来电或接听
         *
         * @param phoneNumber 对方号码，拿不到时为 null
         */
        void callPhone(String phoneNumber);

        /**
         * 电话挂断
         */
        void hangPhone();
    }

    private PhoneListener phoneListener;
    // 是否处于通话（拨出、响铃或接听）中，用来只在通话结束时通知挂断
    private boolean inCall;

    public PhoneListener getPhoneListener() {
        return phoneListener;
    }

    public void setPhoneListener(PhoneListener phoneListener) {
        this.phoneListener = phoneListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_NEW_OUTGOING_CALL.equals(action)) {
            inCall = true;
            if (phoneListener != null) {
                phoneListener.callPhone(intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER));
            }
        } else if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(action)) {
            String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            // Ringing and off-hook both call callPhone. An answered incoming call therefore
            // reports twice, once for RINGING and again for OFFHOOK.
            if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)
                    || TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
                inCall = true;
                if (phoneListener != null) {
                    phoneListener.callPhone(intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER));
                }
            } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state) && inCall) {
                // Reached only when IDLE follows a call state. An IDLE with no call before it,
                // such as the first broadcast after registration, is ignored.
                inCall = false;
                if (phoneListener != null) {
                    phoneListener.hangPhone();
                }
            }
        }
    }
}
