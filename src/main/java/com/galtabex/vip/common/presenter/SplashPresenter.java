/*
 * Controls the splash screen: it syncs account data, loads remote config, and moves on to the main
 * activity. start schedules a jump to main one tick later unless an ad is held. showAd shows a
 * countdown, and a separate task finishes the splash when the countdown ends. Clicking the ad
 * cancels that task and opens main with the ad's action instead.
 */
package com.galtabex.vip.common.presenter;

import android.content.Intent;

import com.jaldavio.supermvp.model.BaseModel;
import com.google.gson.GsonBuilder;
import com.galtabex.common.device.ActivityNavigator;
import com.galtabex.vip.common.model.AdRepository;
import com.galtabex.vip.common.model.ConfigModel;
import com.galtabex.vip.common.model.SplashAdModel;
import com.galtabex.vip.common.model.SplashAdModelImpl;
import com.galtabex.vip.common.model.bean.AdBean;
import com.galtabex.vip.common.ui.TipPageView;
import com.galtabex.vip.home.ui.MainActivity;
import com.galtabex.vip.kotlin.account.model.LoginModel;

public class SplashPresenter extends BaseActivityPresenter {
    public static final int COUNTDOWN_SECONDS = 3;
    public static final int TICK_MS = 1000;
    /**
     * 1000 × 3 + 100 = 3100 ms, so the jump comes just after the last countdown tick at 3000 ms.
     */
    public static final int AD_TIMEOUT_MS = TICK_MS * COUNTDOWN_SECONDS + 100;

    private int countdown = COUNTDOWN_SECONDS;
    private AdBean adBean;

    public SplashPresenter(TipPageView view) {
        super(view);
    }

    @Override
    public BaseModel onCreateModel() {
        return createAdModel();
    }

    @Override
    public void start() {
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Jumps only when no ad has been set by then; otherwise the ad flow decides when
                // to leave.
                if (adBean == null) {
                    jumpToMain();
                }
            }
        }, TICK_MS);
        syncAccountData();
        new ConfigModel().loadConfig();
        prepareSplash();
    }

    private void prepareSplash() {
    }

    private void showAd() {
        trackEvent("Global_clickStartAd");
        ((TipPageView) getView()).showTip(adBean.getAdUrl());
        ((TipPageView) getView()).showWarning(countdown + "");
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Starting from 3, the display shows 3 at once, then 2, 1 and 0 at 1, 2 and 3
                // seconds, and the runnable stops re-posting itself at 0.
                countdown--;
                ((TipPageView) getView()).showWarning(countdown + "");

                if (countdown != 0) {
                    getHandler().postDelayed(this, TICK_MS);
                }

            }
        }, TICK_MS);
        getHandler().postDelayed(jumpToMainTask, AD_TIMEOUT_MS);
    }

    Runnable jumpToMainTask = new Runnable() {
        @Override
        public void run() {
            jumpToMain();
        }
    };

    public void jumpToMain() {
        ActivityNavigator.startActivity(getActivity(), MainActivity.class);
        // Finishing the splash keeps it out of the back stack once main opens.
        getActivity().finish();
    }

    private void syncAccountData() {
        try {
            // Splash and cache-status work runs only for a logged-in user; any exception is
            // printed and start goes on.
            if (LoginModel.getInstance().hasLogin()) {
                ((SplashAdModel) getModel()).showSplash(getActivity());
                ((SplashAdModel) getModel()).notifyCacheStatus();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onAdClicked() {
        // The pending timed jump is removed so that main is not started twice.
        getHandler().removeCallbacks(jumpToMainTask);
        AdRepository.reportAdClick(adBean.getAdId());
        Intent i = new Intent(getActivity(), MainActivity.class);
        i.putExtra("extra", new GsonBuilder().create().toJson(adBean.getAction()));
        // The ad action goes to main as JSON under "extra", with page_from set to "3".
        i.putExtra("page_from", "3");
        getActivity().startActivity(i);
        getActivity().finish();
    }


    @Override
    protected boolean shouldCheckUpgrade() {
        return false;
    }

    public SplashAdModel createAdModel() {
        return new SplashAdModelImpl(this);
    }
}
