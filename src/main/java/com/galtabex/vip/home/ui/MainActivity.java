/*
 * Hosts the app's main screen: a data-bound layout with a shared header, a bottom tab bar and four
 * tab fragments (home, my course, download, user center) swapped in one container. Tab changes
 * arrive from the bottom panel, launch and new intents, the login result and account events, and
 * all go through selectTab, which updates the header and bottom bar and then calls showTab to hide
 * the other fragments and show or add the target. Push or deep-link content found in an intent is
 * handed to the presenter's handlePushAction. The selected tab lives in mainTab, is saved across
 * recreation and is written back into the intent.
 */
package com.galtabex.vip.home.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.galtabex.common.device.ActivityNavigator;
import com.galtabex.vip.R;
import com.galtabex.vip.common.list.ui.ListHeaderAnimator;
import com.galtabex.vip.common.model.Notifier;
import com.galtabex.vip.common.ui.AbsDownloadCompleteFragment;
import com.galtabex.vip.common.ui.BaseDatabindingActivity;
import com.galtabex.vip.common.ui.widget.dialog.UserPrivacyDialog;
import com.galtabex.vip.daylesson.ui.DayLessonActivity;
import com.galtabex.vip.databinding.TabFragmentBinding;
import com.galtabex.vip.download.ui.DownloadFragment;
import com.galtabex.vip.home.presenter.MainActivityPresenter;
import com.galtabex.vip.kotlin.account.model.LoginModel;
import com.galtabex.vip.kotlin.account.ui.UserCenterFragment;
import com.galtabex.vip.kotlin.home.ui.HomeFragment;
import com.galtabex.vip.kotlin.lesson.ui.MyCourseFragment;
import com.galtabex.vip.login.LoginActivity;
import com.galtabex.vip.util.AppPrefs;

import java.util.List;

/**
 * Implements MainView so the presenter can switch tabs and run the day-lesson hint, and
 * ListHeaderAnimator for showHeaderSlowly and dismissHeaderSlowly.
 */
public class MainActivity extends BaseDatabindingActivity<MainActivityPresenter> implements ListHeaderAnimator, MainView {
    private static final String TAG = "MainActivity";
    /**
     * Tab ids shared by selectTab, showTab, the bottom panel and the "main_tab" extra; tabs 2 and
     * 3 require a login in onBottomPanelClick.
     */
    public static final int TAB_HOME = 1;
    public static final int TAB_MY_COURSE = 2;
    public static final int TAB_DOWNLOAD = 3;
    public static final int TAB_USER_CENTER = 4;
    /**
     * Checked in onResume; while it is false the privacy dialog is added on each resume unless it
     * is already attached.
     */
    public static final String PROTOCOL_ALLOWED_KEY = "KEY_PROTOCOL_ALLOWED"; //有权限过用户隐私协议弹窗
    /**
     * Request code whose OK result carries an "extra" string that is passed to push handling.
     */
    public static final int REQUEST_ACTION = 1;

    private TabFragmentBinding mainBinding;
    private Fragment homeFragment;
    private Fragment myCourseFragment;
    private Fragment downloadFragment;
    private Fragment userCenterFragment;
    private Fragment currentFragment;

    /**
     * -1 matches no tab, so the first selectTab call after creation or recreation always proceeds.
     */
    private int mainTab = -1;
    private UserPrivacyDialog privacyDialog; //用户隐私协议弹窗


    /**
     * Built once on the first animation run and reused afterwards; cancelled in onPause.
     */
    private AnimatorSet headerAnimator;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String content = intent.getStringExtra("extra");
        int tab = intent.getIntExtra("main_tab", 1);
        // Entering my course through a new intent forces a reload, but only when that fragment is
        // already attached.
        if (tab == 2) {
            if (myCourseFragment != null) {
                if (myCourseFragment instanceof MyCourseFragment && myCourseFragment.isAdded()) {
                    ((MyCourseFragment) myCourseFragment).loadData(true);
                }
            }
        }
        selectTab(tab);
        content = resolveAction(intent, content);
        // Unlike first creation, content is passed even when empty; handlePushAction drops it when
        // no action can be parsed from it.
        getPresenter().handlePushAction(content);
    }
    @Nullable
    private String resolveAction(Intent intent, String content) {
        if (null != intent && !TextUtils.isEmpty(intent.getAction()) && intent.getAction().equals(Intent.ACTION_VIEW)) {
            Uri uri = intent.getData();
            if (null != uri) {
                String action = uri.getQueryParameter("action");
                if (!TextUtils.isEmpty(action)) {
                    content = action;
                }
            }
        }
        return content;
    }
    @Override
    protected PageFactory<MainActivityPresenter> createPageFactory() {
        return new PageFactory() {
            @Override
            public int getContentLayout() {
                return R.layout.activity_main;
            }

            @Override
            public Object createPresenter() {
                return newPresenter();
            }

            @Override
            public void finishCreateDataBinding(ViewDataBinding binding, Bundle savedInstanceState) {
                // Runs before anything else in setup; see prepareExternalStorage.
                prepareExternalStorage();
                mainBinding = (TabFragmentBinding) binding;
                // Fragments must exist before selectTab below, since showTab attaches one of them.
                initFragments(savedInstanceState);
                // Bottom bar taps arrive in onBottomPanelClick.
                mainBinding.bottomBar.bottomPanel.setBottomCallback(MainActivity.this);
                mainBinding.header.dayLessonEntry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityNavigator.startActivity(getActivity(), DayLessonActivity.class);
                    }
                });
                mainBinding.header.homeworkEntry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((MyCourseFragment) myCourseFragment).goToMyHomework();
                    }
                });
                // A fresh start takes the tab from the launch intent, while a recreated activity
                // takes the one saved in onSaveInstanceState; both fall back to home.
                int nextTab = 1;
                if (savedInstanceState == null) {
                    nextTab = getIntent().getIntExtra("main_tab", 1);
                } else {
                    nextTab = savedInstanceState.getInt("main_tab", 1);
                }
                selectTab(nextTab);
                String content = getIntent().getStringExtra("extra");
                content = resolveAction(getIntent(), content);
                // Empty or missing content is skipped on first creation.
                if (!TextUtils.isEmpty(content)) {
                    getPresenter().handlePushAction(content);
                }

                removeTitleLayout();

                // 登录状态变化
                LoginModel.getInstance().addClassListener(accountListener);
            }

            public MainActivityPresenter newPresenter() {
                return new MainActivityPresenter(MainActivity.this);
            }

        };
    }

    /**
     * Account event handler, registered during setup and removed in onDestroy. params[1] chooses
     * the follow-up: null returns to home, an Integer is taken as a tab id, and any other value is
     * cast to String and treated as push content.
     */
    private Notifier.ClassCallback accountListener = new Notifier.ClassCallback(getClass()) {

        @Override
        public void onEvent(Object... params) {
            int event = (int) params[0];
            if (params == null || params[1] == null) {
                selectTab(1);
                return;
            }
            if (params[1] instanceof Integer) {
                selectTab((int) params[1]);
            } else {
                getPresenter().handlePushAction((String) params[1]);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        updateDownloadManageVisibility();
        if (!LoginModel.getInstance().hasLogin()) {
            mainBinding.bottomBar.dayLessonHint.setVisibility(View.GONE);
        }
        if (!AppPrefs.getBoolean(PROTOCOL_ALLOWED_KEY)) { //无用户隐私协议权限
            if (privacyDialog == null) {
                privacyDialog = UserPrivacyDialog.newInstance();
            }

            // Reusing one dialog instance and checking isAdded keeps repeated resumes from
            // stacking copies.
            if (!privacyDialog.isAdded()) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(privacyDialog, UserPrivacyDialog.class.getName());
                transaction.commit();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoginModel.getInstance().removeClassListener(accountListener);
    }

    public void updateDownloadManageVisibility() {
        // Icon visibility follows the per-user download-queue flag read through the presenter.
        mainBinding.header.titleBar.setDownloadManageImgVisible(getPresenter().hasPendingDownloads() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBottomPanelClick(int tab) {
        // Tabs 2 and 3 require a login. A logged-out user is sent to the login screen with request
        // code 4, the tapped tab and a reg_from value ("4" for tab 2, "5" for tab 3), and the
        // bottom bar is rechecked on the current tab so the tapped button does not stay selected;
        // onActivityResult case 4 then selects the returned tab.
        if (tab == 2 || tab == 3) {
            if (!LoginModel.getInstance().hasLogin()) {
                Bundle bundle = new Bundle();
                String regFrom = null;
                switch (tab) {
                    case 2:
                        regFrom = "4";
                        break;
                    case 3:
                        regFrom = "5";
                        break;
                }
                bundle.putInt("main_tab", tab);
                bundle.putString("reg_from", regFrom);
                ActivityNavigator.startActivityForResult(this, LoginActivity.class, bundle, 4);
                checkBottomButton(mainTab);
                return;
            }
        }
        selectTab(tab);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in finishCreateDataBinding when the activity is recreated.
        outState.putInt("main_tab", mainTab);
    }

    public void selectTab(int tab) {
        // Reselecting the current tab does nothing, so repeated calls from different sources are
        // harmless.
        if (this.mainTab == tab) return;
        this.mainTab = tab;

        checkBottomButton(this.mainTab);

        // 0 means no text title; download and user center show an empty one.
        int actionBarTitle = 0;
        switch (tab) {
            case TAB_HOME:
                actionBarTitle = R.string.tab_bottom_home;
                onEvent("Global_clickTabIndex", "Home");
                break;
            case TAB_MY_COURSE:
                actionBarTitle = R.string.tab_bottom_mycourse;
                onEvent("OfflineTab_EnterMyCourseTab");
                break;
            case TAB_DOWNLOAD:
                actionBarTitle = 0;
                onEvent("MyCourseTab_EnterOfflineTab");
                break;
            case TAB_USER_CENTER:
                actionBarTitle = 0;
                onEvent("Global_clickTabIndex", "PersonalCenter");
                break;
        }

        mainBinding.header.titleBar.setTitle(actionBarTitle == 0 ? "" : getString(actionBarTitle));
        // User center hides the whole title bar; home shows the image title, every other tab the
        // text title.
        mainBinding.header.titleBar.setVisibility(mainTab == TAB_USER_CENTER ? View.GONE : View.VISIBLE);

        mainBinding.header.titleBar.setCourseViewVisible(mainTab == TAB_MY_COURSE ? View.VISIBLE : View.GONE);

        if (mainTab == TAB_HOME) {
            mainBinding.header.titleBar.setmImageTitleVisiable(View.VISIBLE);
            mainBinding.header.titleBar.setmTextTitleVisiable(View.GONE);
        } else {
            mainBinding.header.titleBar.setmImageTitleVisiable(View.GONE);
            mainBinding.header.titleBar.setmTextTitleVisiable(View.VISIBLE);
        }
        // Keeps the intent's "main_tab" extra equal to the tab on screen.
        getIntent().putExtra("main_tab", tab);
        showTab(tab);

    }

    private void checkBottomButton(int tab) {
        mainBinding.bottomBar.bottomPanel.setBtnChecked(tab);
    }

    @Override
    public void showHeaderSlowly() {
        if (currentFragment != null && currentFragment instanceof HomeFragment) {
            mainBinding.header.titleBar.setmImageTitleVisiable(View.VISIBLE);
        } else {
            mainBinding.header.titleBar.setmTextTitleVisiable(View.VISIBLE);
        }
        if (currentFragment != null && currentFragment instanceof MyCourseFragment) {
            mainBinding.header.titleBar.setCourseViewVisible(View.VISIBLE);
            mainBinding.header.titleBar.setNewHomeworkVisible(((MyCourseFragment) currentFragment).getHasNewHomework());
        } else {
            mainBinding.header.titleBar.setCourseViewVisible(View.GONE);
        }
    }

    @Override
    public void dismissHeaderSlowly() {
        if (currentFragment != null && currentFragment instanceof HomeFragment) {
            mainBinding.header.titleBar.setmImageTitleVisiable(View.GONE);
        } else {
            mainBinding.header.titleBar.setmTextTitleVisiable(View.GONE);
        }
        if (currentFragment != null && currentFragment instanceof MyCourseFragment) {
            mainBinding.header.titleBar.setCourseViewVisible(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ACTION:
                    getPresenter().handlePushAction(data.getStringExtra("extra"));
                    break;
                case 3:
                    if (null != myCourseFragment) {
                        ((MyCourseFragment) myCourseFragment).loadData(true);
                    }
                    break;
                case 4: {
                    if (data.getExtras() == null) {
                        return;
                    }
                    int tab = data.getExtras().getInt("main_tab", 1);
                    selectTab(tab);
                    data.removeExtra("main_tab");
                }
                break;
            }
        }
    }


    @Override
    public void showTab(int tab) {
        String tag = null;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment targetFragment = null;
        switch (tab) {
            case TAB_HOME:
                targetFragment = homeFragment;
                tag = "HomeFragment";
                break;
            case TAB_MY_COURSE:
                targetFragment = myCourseFragment;
                mainBinding.bottomBar.dayLessonHint.setVisibility(View.GONE);
                getPresenter().markNotificationShown();
                tag = "MyCourseFragment";
                break;
            case TAB_DOWNLOAD:
                targetFragment = downloadFragment;
                tag = "DownloadFragment";
                break;
            case TAB_USER_CENTER:
                targetFragment = userCenterFragment;
                tag = "UserCenterFragment";
                break;
        }
        // Target already showing: nothing to commit.
        if (targetFragment == currentFragment)
            return;
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                // AbsDownloadCompleteFragment instances are left untouched; every other fragment,
                // including the target, is hidden and the target is then shown again within the
                // same transaction.
                if (fragment instanceof AbsDownloadCompleteFragment) {
                    continue;
                } else {
                    transaction.hide(fragment);
                }
            }
        }
        // A fragment not yet attached is added under its tag, which initFragments uses to find it
        // again after recreation.
        if (targetFragment != null && !targetFragment.isAdded()) {
            transaction.add(R.id.tab_fragment_content, targetFragment, tag);
        } else {
            transaction.show(targetFragment);
        }
        // Allows the switch after state has been saved, for example when it comes from
        // onActivityResult or onNewIntent; such a change may be lost if the activity is later
        // restored.
        transaction.commitAllowingStateLoss();
        currentFragment = targetFragment;
        // Header parts follow the list position: my course shows them when its list is at the top,
        // and home when its list reports being scrolled.
        if (currentFragment == myCourseFragment) {
            if (((MyCourseFragment) myCourseFragment).isListAtTop()) {
                showHeaderSlowly();
            } else {
                dismissHeaderSlowly();
            }
        }
        if (currentFragment == homeFragment) {
            if (((HomeFragment) homeFragment).isListScrolled()) {
                showHeaderSlowly();
            } else {
                dismissHeaderSlowly();
            }
        }
    }

    @Override
    public void setDownloadCount(int count) {
        mainBinding.bottomBar.downloadIndicator.setDownloadCount(count);
    }


    @Override
    public void animateDayLesson() {
        MainActivityPresenter p = getPresenter();

        p.b().postDelayed(new Runnable() {
            @Override
            public void run() {
                final ImageView view = mainBinding.bottomBar.dayLessonHint;
                if (getPresenter().shouldShowEntryAnimation()) {
                    if (headerAnimator == null) {
                        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", new float[]{0f, 1.0f});
                        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", new float[]{0f, 1.0f});
                        // Offsets are taken from the translation at the time the set is first
                        // built, and later starts reuse those same values.
                        float y = view.getTranslationY();
                        ObjectAnimator animatorTranslation = ObjectAnimator.ofFloat(view, "translationY", new float[]{y + 30, y - 5});
                        ObjectAnimator animatorTranslation2 = ObjectAnimator.ofFloat(view, "translationY", new float[]{y - 15, y + 10, y - 10, y + 5, y, y - 5});
                        animatorX.setDuration(2000);
                        animatorY.setDuration(2000);
                        animatorTranslation.setDuration(2000);
                        animatorTranslation2.setDuration(3000);
                        animatorTranslation2.setInterpolator(new DecelerateInterpolator());

                        headerAnimator = new AnimatorSet();
                        headerAnimator.play(animatorX)
                                .with(animatorY)
                                .with(animatorTranslation)
                                .before(animatorTranslation2);
                    }
                    // Runs each time the check passes; after showTab on my course marks the day
                    // shown, the check fails and the hint is hidden instead.
                    headerAnimator.start();

                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
            }
        }, 1000);
    }

    /**
     * After recreation the fragment manager already holds the tab fragments, so they are looked up
     * by the tags that showTab adds them with. Any that are not found, or all of them on a fresh
     * start, are created new but stay unattached until showTab adds them.
     */
    private void initFragments(Bundle savedInstanceState) {
        FragmentManager manager = getSupportFragmentManager();
        if (savedInstanceState != null) {
            homeFragment = manager.findFragmentByTag("HomeFragment");
            myCourseFragment = manager.findFragmentByTag("MyCourseFragment");
            downloadFragment = manager.findFragmentByTag("DownloadFragment");
            userCenterFragment = manager.findFragmentByTag("UserCenterFragment");
        }

        if (homeFragment == null) {
            homeFragment = new HomeFragment();
        }

        if (myCourseFragment == null) {
            myCourseFragment = new MyCourseFragment();
        }
        if (downloadFragment == null) {
            downloadFragment = new DownloadFragment();
        }

        if (userCenterFragment == null) {
            userCenterFragment = new UserCenterFragment();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the hint animation while the screen is not in front.
        if (headerAnimator != null) {
            headerAnimator.cancel();
        }
    }

    /**
     * The returned array is not used; the call runs only from KitKat on, and any exception is
     * printed without stopping setup.
     */
    private void prepareExternalStorage() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getExternalFilesDirs(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
