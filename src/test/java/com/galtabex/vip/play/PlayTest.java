/*
 * Robolectric tests for the web-based live lesson player: progress reporting, page comments and
 * viewer count, a replay that is not yet ready, sharing, feedback with an image, and lessons
 * synced at the next login. The backend starts once; each test logs in with a clean session cache,
 * and every screen it opens goes into the shared list that the @After closes. The player page's
 * script is simulated by page, which calls a registered bridge's setData by reflection. The
 * backend's areas (LearningRecords, PlayArea, Uploads) are then read to check what the app sent.
 */
package com.galtabex.vip.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galtabex.common.device.AppSession;
import com.galtabex.vip.AppHost;
import com.galtabex.vip.R;
import com.galtabex.vip.common.ServerTime;
import com.galtabex.vip.home.ui.MainActivity;
import com.galtabex.vip.kotlin.account.model.LoginModel;
import com.galtabex.vip.kotlin.feedback.ui.FeedBackActivity;
import com.galtabex.vip.kotlin.vipCourse.ui.VipCourseActivity;
import com.galtabex.vip.kotlin.vipCourse.ui.VipLiveFragment;
import com.galtabex.vip.lesson.ILesson;
import com.galtabex.vip.login.KCPwdLoginFragment;
import com.galtabex.vip.login.LoginActivity;
import com.galtabex.vip.play.onlineplay.ui.PlayActivity;
import com.galtabex.vip.server.LearningRecords;
import com.galtabex.vip.server.PlayArea;
import com.galtabex.vip.server.Uploads;
import com.galtabex.vip.uploadimage.PhotoPicker;
import com.galtabex.vip.util.AppPrefs;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.IOException;
import java.lang.reflect.Method;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    private static final String PHONE = "13800000001";
    private static final String PASSWORD = "kaochong123";
    /** A web-player course of that account whose daily room is live all day. */
    private static final String ROOM_COURSE = "考研24小时自习室";

    /**
     * Static and shared by all tests, so it must be cleared after each one.
     */
    private static final List<Activity> screens = new ArrayList<>();

    @BeforeClass
    public static void startBackend() {
        AppHost.backend();
    }

    @Before
    public void loggedIn() {
        AppSession.clearCache();
        AppPrefs.putBoolean(MainActivity.PROTOCOL_ALLOWED_KEY, true);
        AppHost.logIn(PHONE, PASSWORD);
    }

    /** The screens the test opened close, the last first (the main screen listens for logins). */
    @After
    public void closeScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            Activity screen = screens.get(i);
            // Screens already destroyed during the test are skipped; the others are finished and
            // then closed.
            if (!screen.isDestroyed()) {
                screen.finish();
                AppHost.close(screen);
            }
        }
        screens.clear();
    }

    @Test
    public void liveLessonPlaysInTheWebPlayerAndReportsProgress() {
        PlayActivity play = playRoomLesson();
        WebView player = play.findViewById(R.id.player_webView);
        int lessonId = lessonIdOf(play);

        // The page the player must load is the backend's static page named after the lesson id.
        String page = AppHost.backend().baseUrl() + "static/play/" + lessonId + ".html";
        assertTrue(AppHost.waitFor(() -> page.equals(shadowOf(player).getLastLoadedUrl()))); // once api/live/getLiveUrl answers
        // Reports 95 seconds watched out of 86,400, a whole day, with the device's current time as
        // server time.
        page(player, "coursePlayProgressForNative", "{\"currentTime\":95,\"totalTime\":86400,\"serverTime\":" + System.currentTimeMillis() + "}");
        LearningRecords records = AppHost.backend().area(LearningRecords.class);
        // The record arrives asynchronously after the bridge call, so it is awaited before its
        // fields are compared.
        assertTrue(AppHost.waitFor(() -> records.progressOf(10001, lessonId) != null));
        assertEquals(95, records.progressOf(10001, lessonId).progress);
        assertEquals("live", records.progressOf(10001, lessonId).type);
    }

    @Test
    public void pageCommentsAndViewersShowAndOwnCommentGoesThroughThePage() {
        PlayActivity play = playRoomLesson();
        WebView player = play.findViewById(R.id.player_webView);
        String page = AppHost.backend().baseUrl() + "static/play/" + lessonIdOf(play) + ".html";
        // the page calls the bridges once it is loaded (setPlayUrl clears the comments when api/live/getLiveUrl answers)
        assertTrue(AppHost.waitFor(() -> page.equals(shadowOf(player).getLastLoadedUrl())));

        // One initial comment and a viewer count of 3 arrive as they would from the page's script.
        page(player, "courseCommentForNative", "{\"init\":true,\"comments\":[{\"nickname\":\"周老师\",\"content\":\"大家好\",\"timestamp\":1,\"role\":1}]}");
        page(player, "courseOnlineNumForNative", "{\"num\":3}");
        assertTrue(AppHost.waitFor(() -> AppHost.shown(play).contains("大家好")));
        assertTrue(AppHost.shown(play).contains("3人在线"));

        AppHost.tap(play.findViewById(R.id.btn_input));
        // The input button opens a dialog, which is the latest one.
        Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.edit_text)).setText("老师好");
        AppHost.tap(input.findViewById(R.id.btn_send));
        assertTrue(AppHost.waitFor(() -> AppHost.shown(play).contains("老师好")));
        // The sent text goes to the page as a javascript: URL calling setCourseCommentFromNative
        // with the text quoted.
        assertEquals("javascript:window.setCourseCommentFromNative(\"老师好\")", shadowOf(player).getLastLoadedUrl());
    }

    @Test
    public void lessonEndedLessThanTwoHoursAgoIsNotReadyForReplay() {
        VipCourseActivity course = openRoomCourse();
        View item = liveLessonItem(course);
        // the day's room, live now, closes at the next midnight (+08:00); the user taps an hour after it
        ZoneOffset zone = ZoneOffset.ofHours(8);
        // The next midnight at +08:00, in epoch milliseconds.
        long finish = LocalDate.now(zone).plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli();
        // The clock moves forward by finish plus one hour minus the server time; at 20:00 server
        // time that is five hours, so the tap lands at 01:00.
        ShadowSystemClock.advanceBy(Duration.ofMillis(finish + Duration.ofHours(1).toMillis() - ServerTime.get()));
        AppHost.tap(item);
        assertTrue(AppHost.waitFor(() -> AppHost.toast().contains("回放正在生成中，请稍后再来观看")));
        // The replay being unready, the tap only shows the toast and starts no screen.
        assertNull(shadowOf(course).getNextStartedActivity());
    }

    @Test
    public void shareHandsTheLessonLinkToTheShareSdk() {
        PlayActivity play = playRoomLesson();
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // A package under that name is registered with the shadow package manager before sharing.
        shadowOf(play.getPackageManager()).installPackage(weChat);

        AppHost.touch(play.findViewById(R.id.btn_zoom_out));
        AppHost.turn(play);
        AppHost.tap(play.findViewById(R.id.player_share));
        Dialog share = ShadowDialog.getLatestDialog();
        GridView platforms = share.findViewById(R.id.grid_view);
        TextView weChatFriend = AppHost.find(platforms, "微信好友");
        AppHost.touch(weChatFriend);
        // The share call may come after the touch, so the last shared action is awaited.
        assertTrue(AppHost.waitFor(() -> ShareAction.lastShared() != null));

        ShareAction shared = ShareAction.lastShared();
        assertEquals(SHARE_MEDIA.WEIXIN, shared.getPlatform());
        // The message shows the link itself; it must start with the lesson's page named by its id.
        assertTrue(shared.getLink(), shared.getLink().startsWith("http://portal.example/act/live/" + lessonIdOf(play) + ".html"));
    }

    @Test
    public void feedbackWithAnImageIsStored() throws IOException {
        PlayActivity play = playRoomLesson();
        AppHost.tap(play.findViewById(R.id.right_icon_view));
        // The right icon opens a popup menu, taken as the latest popup window.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppHost.tap(AppHost.find(menu.getContentView(), "意见反馈"));
        FeedBackActivity feedback = (FeedBackActivity) AppHost.follow(play);
        View screen = feedback.getWindow().getDecorView();
        AppHost.find(screen, "请描述你遇到的问题或建议").setText("回放卡顿");
        AppHost.find(screen, "手机号").setText(PHONE);
        View submit = AppHost.find(screen, "提交");
        // With description and phone filled but QQ empty, submit is disabled.
        assertFalse(submit.isEnabled());
        AppHost.find(screen, "QQ").setText("10001");

        PhotoPicker.pick(feedback, PhotoPicker.photo());
        RecyclerView images = feedback.findViewById(R.id.upload_recyclerView);
        // The image list has two children once the picked photo appears.
        assertTrue(AppHost.waitFor(() -> images.getChildCount() == 2));
        AppHost.tap(submit);

        assertTrue(AppHost.waitFor(feedback::isFinishing));
        // The finishing screen is closed before the toast is read.
        AppHost.close(feedback);
        assertTrue(AppHost.toast().contains("提交成功"));
        List<Map<String, String>> inbox = AppHost.backend().area(PlayArea.class).feedback();
        // The newest feedback is the last entry.
        Map<String, String> stored = inbox.get(inbox.size() - 1);
        assertEquals("回放卡顿", stored.get("content"));
        assertEquals(PHONE, stored.get("tel"));
        assertEquals("10001", stored.get("qq"));
        assertEquals("10001", stored.get("uid"));
        // The stored pic1 value is the key of the uploaded file, which must exist and not be
        // empty.
        byte[] uploaded = AppHost.backend().area(Uploads.class).file(stored.get("pic1"));
        assertTrue(uploaded != null && uploaded.length > 0);
    }

    @Test
    public void lessonsLearnedAreSyncedAtTheNextLogin() {
        PlayActivity play = playRoomLesson();
        int lessonId = lessonIdOf(play);
        // Logs out after the lesson was played, so the next login must sync it.
        LoginModel.getInstance().logout();

        LoginActivity login = AppHost.launch(LoginActivity.class, new Intent());
        screens.add(login);
        View form = AppHost.page(login, KCPwdLoginFragment.class);
        ((TextView) form.findViewById(R.id.login_phone_number)).setText(PHONE);
        ((TextView) form.findViewById(R.id.login_password)).setText(PASSWORD);
        ((CheckBox) form.findViewById(R.id.checkbox)).setChecked(true);
        AppHost.tap(form.findViewById(R.id.login_submit));

        LearningRecords records = AppHost.backend().area(LearningRecords.class);
        // The played lesson must reach the backend's learned list after the login.
        assertTrue(AppHost.waitFor(() -> records.learnedBy(10001).contains(lessonId)));
    }

    /** My courses → the room course: the course screen, its live lessons listed. */
    private static VipCourseActivity openRoomCourse() {
        // Kept to time the list's first second, below.
        long opened = System.currentTimeMillis();
        MainActivity main = AppHost.launch(MainActivity.class, new Intent());
        screens.add(main);
        // The second tab of the bottom panel, at index 1, lists my courses.
        AppHost.tap(((ViewGroup) main.findViewById(R.id.bottom_panel)).getChildAt(1));
        assertTrue(AppHost.waitFor(() -> AppHost.find(main.getWindow().getDecorView(), ROOM_COURSE) != null));
        AppHost.waitFor(() -> System.currentTimeMillis() - opened > 1500); // the list takes no tap in its first second
        AppHost.tap(AppHost.itemOf(AppHost.find(main.getWindow().getDecorView(), ROOM_COURSE)));
        VipCourseActivity course = (VipCourseActivity) AppHost.follow(main);
        screens.add(course);
        return course;
    }

    private static View liveLessonItem(VipCourseActivity course) {
        // The live lesson's row is found by its live label once the live fragment has loaded.
        assertTrue(AppHost.waitFor(() -> AppHost.find(AppHost.page(course, VipLiveFragment.class), "直播中") != null));
        return AppHost.itemOf(AppHost.find(AppHost.page(course, VipLiveFragment.class), "直播中"));
    }

    /** The room course's live lesson tapped: the web player it opens. */
    private static PlayActivity playRoomLesson() {
        VipCourseActivity course = openRoomCourse();
        AppHost.tap(liveLessonItem(course));
        PlayActivity play = (PlayActivity) AppHost.follow(course);
        screens.add(play);
        return play;
    }


    private static int lessonIdOf(PlayActivity play) {
        // The lesson id travels as a string inside the serialized lesson extra and is parsed to an
        // int.
        return Integer.parseInt(((ILesson) play.getIntent().getSerializableExtra("iLesson")).getLessonId());
    }

    /** The player page calls the bridge the app registered under the name, as its script does. */
    private static void page(WebView player, String bridge, String json) {
        Object target = shadowOf(player).getJavascriptInterface(bridge);
        try {
            // setData(String) is looked up on the bridge's runtime class and made accessible, so
            // it can be called even if that class is not public.
            Method setData = target.getClass().getMethod("setData", String.class);
            setData.setAccessible(true);
            setData.invoke(target, json);
        } catch (ReflectiveOperationException e) {
            // Any reflective failure fails the test with its cause.
            throw new AssertionError(e);
        }
        // Idles so the UI work the bridge posted runs before the caller checks.
        AppHost.idle();
    }
}
