/*
 * Hosts the online player fragment, keeps the screen awake while open, adds a more menu to the
 * title bar and manages forced orientation. setLandscape and setPortrait lock the screen to one
 * orientation and arm a sensor-driven state machine. Once the device has physically reached the
 * locked posture and then turned back toward the other one, rotation is handed back to the sensor.
 * The title bar is shown in portrait and removed in landscape, and the menu is closed whenever the
 * bar is removed and on destroy. In landscape, back returns to portrait before doing anything
 * else.
 */
package com.galtabex.vip.play.onlineplay.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;

import com.galtabex.common.BaseFragmentActivity;
import com.galtabex.library.file.Logger2;
import com.galtabex.vip.R;
import com.galtabex.vip.common.ui.BaseDatabindingActivity;
import com.galtabex.vip.kotlin.feedback.ui.FeedBackActivity;
import com.umeng.socialize.UMShareAPI;

public class PlayActivity extends BaseFragmentActivity {
    private static final String TAG = PlayActivity.class.getSimpleName();
    public static final String EXTRA_FROM = "from";


    /**
     * Built on the first tap of the title's more icon and reused after that; it stays null until
     * then, so each use checks for null first.
     */
    private PlayMenuPopup moreMenu;
    /**
     * Records the last value passed to setShareBtnVisiable.
     */
    private boolean shareBtnVisible = false;
    /**
     * Created by the first setLandscape or setPortrait call, re-enabled by later calls and
     * disabled in onDestroy.
     */
    private OrientationEventListener orientationListener = null;
    /**
     * Current step of the orientation state machine; null means nothing is being watched, and the
     * listener then does nothing.
     */
    private SensorStateChangeActions sensorState;

    /**
     * A WATCH state is set when an orientation is forced. The listener moves it to the matching
     * SWITCH state once the device actually reaches that posture, and from SWITCH it releases the
     * lock when the device turns back.
     */
    public enum SensorStateChangeActions {
        WATCH_FOR_LANDSCAPE_CHANGES, SWITCH_FROM_LANDSCAPE_TO_STANDARD,
        WATCH_FOR_POTRAIT_CHANGES, SWITCH_FROM_POTRAIT_TO_STANDARD
    }


    @Override
    public Fragment getFragment() {
        return getOnlinePlayerFragment();
    }


    /**
     * Narrows the base class's fragment to the player type; getFragment goes through here, so both
     * return the same object.
     */
    public OnlinePlayerFragment getOnlinePlayerFragment() {
        return (OnlinePlayerFragment) super.getFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on for the whole time the player is open; onDestroy clears the flag
        // again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void finish() {
        // Reports RESULT_OK to the caller on every finish, including one reached through back.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    public void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The listener exists only after an orientation was forced, hence the null check;
        // disabling it stops sensor callbacks once the activity is gone.
        if (orientationListener != null) {
            orientationListener.disable();
        }
        dismissMenu();
        super.onDestroy();
    }

    @Override
    public Fragment createFragment() {
        Logger2.logInfoWithTag(TAG, "createFragment");
        return new OnlinePlayerFragment();
    }

    @Override
    public void adjustTitleLayout() {
        // Any orientation other than portrait or landscape leaves the title bar as it is.
        switch (getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                showTitleLayout();
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                removeTitleLayout();
                break;
            default:
                break;
        }
    }

    @Override
    public void setShareBtnVisiable(boolean visiable) {
        shareBtnVisible = visiable;
    }


    @Override
    public BaseDatabindingActivity.TitleInfo createTitleInfo() {
        BaseDatabindingActivity.TitleInfo title = super.createTitleInfo();
        // The first tap builds the popup; later taps only show it if it is not already showing, so
        // repeated taps never stack menus.
        title.setRightIconButton(true, R.drawable.btn_topbar_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreMenu == null) {
                    // Passing false as liveMode sets the popup binding's visible flag to false.
                    moreMenu = new PlayMenuPopup(getActivity(), false, new PlayMenuPopup.PlayMenuListener() {
                        @Override
                        public void onRefreshClick() {
                            if (getOnlinePlayerFragment() != null) {
                                getOnlinePlayerFragment().refreshPlayer();
                            }
                        }

                        @Override
                        public void onSwitchLine() {
                            if (getOnlinePlayerFragment() != null) {
                                getOnlinePlayerFragment().showLiveShareDialog();
                            }
                        }

                        @Override
                        public void onFeedbackClick() {
                            if (getActivity() != null) {
                                getActivity().startActivity(new Intent(getActivity(), FeedBackActivity.class));
                                onEvent("LivePage_EnterFeedBackPage");
                            }
                        }
                    });
                    moreMenu.setOutsideTouchable(true);

                    // A non-null background is what lets a PopupWindow respond to outside touches
                    // and the back key on older platform versions, so tapping outside closes the
                    // menu.
                    moreMenu.setBackgroundDrawable(new BitmapDrawable());
                }

                if (!moreMenu.isShowing()) {
                    // Anchored under the title bar's right icon, with no offset.
                    moreMenu.showAsDropDown(getDataBinding().statusBinding.rightIconView, 0, 0);
                }
            }
        });
        return title;
    }


    @Override
    public void onBackPressed() {
        // Back is handled in priority order: leave landscape first, then close an open menu, and
        // only then leave the screen. For example, in portrait with the menu open, the first press
        // closes the menu and the second one finishes.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setPortrait();
        } else if (moreMenu != null && moreMenu.isShowing()) {
            moreMenu.dismiss();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void removeTitleLayout() {
        super.removeTitleLayout();
        // The menu hangs from the title bar, so it is closed whenever the bar is removed.
        dismissMenu();
    }

    public void setLandscape() {
        dismissMenu();
        //强制转换横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        // Armed after the request, so the listener waits for the device itself to be held sideways
        // before it considers releasing the lock.
        sensorState = SensorStateChangeActions.WATCH_FOR_LANDSCAPE_CHANGES;
        if (orientationListener == null) {
            // true enables the new listener right away; every later call only re-enables the
            // existing one.
            startOrientationListener(true);
        } else {
            orientationListener.enable();
        }
        removeTitleLayout();
    }

    private void dismissMenu() {
        if (moreMenu != null && moreMenu.isShowing()) {
            moreMenu.dismiss();
        }
    }

    /**
     * 强制转成竖屏
     */
    public void setPortrait() {
        // Same flow as setLandscape, but for portrait; it also brings the title bar back.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        sensorState = SensorStateChangeActions.WATCH_FOR_POTRAIT_CHANGES;
        if (orientationListener == null) {
            startOrientationListener(true);
        } else {
            orientationListener.enable();
        }
        showTitleLayout();
    }


    private void startOrientationListener(boolean enable) {
        // Orientation arrives in degrees from the sensor, with 0 meaning upright portrait and
        // about 90 or 270 meaning sideways.
        orientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            //监听设备方向变化
            @Override
            public void onOrientationChanged(int orientation) {
                // Landscape lock: a reading of 60–120 or 240–300 (the device really is sideways)
                // moves the state to SWITCH. A later reading of 40 or less, or 320 or more (back
                // near upright), hands rotation back to the sensor. For example, 90 followed by 10
                // releases the lock, while 10 alone does nothing.
                if (sensorState != null && sensorState == SensorStateChangeActions.WATCH_FOR_LANDSCAPE_CHANGES
                        && ((orientation >= 60 && orientation <= 120) || (orientation >= 240 && orientation <= 300))) {
                    sensorState = SensorStateChangeActions.SWITCH_FROM_LANDSCAPE_TO_STANDARD;
                } else if (sensorState != null && sensorState == SensorStateChangeActions.SWITCH_FROM_LANDSCAPE_TO_STANDARD
                        && ((orientation <= 40) || (orientation >= 320))) {

                    //设备方向旋转到接近竖直状态，设备重新恢复屏幕加速度方向旋转屏幕
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    // Clearing the state stops any further transitions until setLandscape or
                    // setPortrait arms it again.
                    sensorState = null;
                } else if (sensorState != null && sensorState == SensorStateChangeActions.WATCH_FOR_POTRAIT_CHANGES
                        && ((orientation >= 300 && orientation <= 359) || (orientation >= 0 && orientation <= 45))) {
                    // Portrait lock mirrors the landscape case: 300–359 or 0–45 counts as upright,
                    // and a later 240–300 or 60–130 counts as sideways and releases the lock. For
                    // example, 0 followed by 270 releases it, while 270 alone does nothing.
                    sensorState = SensorStateChangeActions.SWITCH_FROM_POTRAIT_TO_STANDARD;
                } else if (sensorState != null && sensorState == SensorStateChangeActions.SWITCH_FROM_POTRAIT_TO_STANDARD
                        && (((orientation <= 300 && orientation >= 240) || (orientation <= 130 && orientation >= 60)))) {
                    //设备方向旋转到接近水平状态，设备重新恢复屏幕加速度方向旋转屏幕
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    sensorState = null;

                }

            }
        };
        if (enable) {
            orientationListener.enable();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the sharing SDK so that share flows started from this screen
        // receive their outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
