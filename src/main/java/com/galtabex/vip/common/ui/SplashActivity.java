/*
 * Splash screen that blocks the back key and shows a tip image and seconds text when
 * SplashPresenter asks for them. The page factory inflates the layout and creates a presenter
 * bound to this activity. It then wires the ad area and cancel button to presenter calls. showTip
 * and showWarning use splashBinding, so they depend on finishCreateDataBinding having run first.
 * Page and session analytics are reported on resume and ended on pause.
 */
package com.galtabex.vip.common.ui;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.galtabex.vip.R;
import com.galtabex.vip.common.presenter.SplashPresenter;
import com.galtabex.vip.databinding.SplashBinding;
import com.umeng.analytics.MobclickAgent;

public class SplashActivity extends BaseDatabindingActivity<SplashPresenter> implements TipPageView {
    private static final String TAG = "SplashActivity";

    private SplashBinding splashBinding;

    protected void initViews() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true swallows the back press, so the back key cannot dismiss the splash. Other
        // keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name. The two names must stay
        // identical.
        MobclickAgent.onPageStart("DefaultScreen");
        MobclickAgent.onResume(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("DefaultScreen");
        MobclickAgent.onPause(this);
    }

    @Override
    protected PageFactory<SplashPresenter> createPageFactory() {
        return new PageFactory<SplashPresenter>() {
            @Override
            public int getContentLayout() {
                return R.layout.acty_splash;
            }

            public SplashPresenter newPresenter() {
                return new SplashPresenter(SplashActivity.this);
            }

            @Override
            public SplashPresenter createPresenter() {
                return newPresenter();
            }

            @Override
            public void finishCreateDataBinding(ViewDataBinding viewBinding, Bundle savedInstanceState) {
                splashBinding = (SplashBinding) viewBinding;
                // Taps on the ad area and on the cancel button go only to the presenter, which
                // decides what happens next.
                splashBinding.adView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPresenter().onAdClicked();
                    }
                });

                splashBinding.cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPresenter().jumpToMain();
                    }
                });

                initViews();
            }
        };
    }

    @Override
    public TitleInfo createTitleInfo() {
        TitleInfo info = super.createTitleInfo();
        info.setTopMargin(View.GONE);
        return info;
    }

    @Override
    public void showTip(String imageUrl) {
        splashBinding.adView.setVisibility(View.VISIBLE);
        splashBinding.adImage.setImageURI(imageUrl);
    }

    @Override
    public void showWarning(String text) {
        splashBinding.secondsView.setText(" " + text);
    }
}
