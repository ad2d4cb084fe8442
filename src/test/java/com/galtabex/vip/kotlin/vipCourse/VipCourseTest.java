/*
 * Robolectric tests that drive the course screens end to end against a backend started once for
 * the class. Each test reaches a course from the my-courses screen through StudyHost, and
 * StudyHost.leave() runs after it. One test checks that the live timetable loads in pages of
 * thirty, and that the playback timetable labels a lesson as downloaded when its LessonDb row is
 * inserted first. Another posts a lesson comment and checks it on the backend's StudyArea, on
 * screen and in the screen's result. The third installs a shadow chat-app package and checks that
 * the teacher's id is copied and that app launched.
 */
package com.galtabex.vip.kotlin.vipCourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.galtabex.common.device.AppSession;
import com.galtabex.vip.AppHost;
import com.galtabex.vip.R;
import com.galtabex.vip.home.ui.MainActivity;
import com.galtabex.vip.kotlin.vipClass.StudyHost;
import com.galtabex.vip.kotlin.vipClass.ui.VipClassFragment;
import com.galtabex.vip.kotlin.vipComment.ui.VipCommentActivity;
import com.galtabex.vip.kotlin.vipCourse.ui.VipLiveFragment;
import com.galtabex.vip.kotlin.vipCourse.ui.VipPlayBackFragment;
import com.galtabex.vip.lesson.db.LessonDb;
import com.galtabex.vip.lesson.lessondetail.model.LessonModel;
import com.galtabex.vip.server.StudyArea;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VipCourseTest {

    /**
     * Course title the tests open from the course list and then expect to see on the course
     * screen.
     */
    private static final String DAILY = "每日一练·考研词汇";

    /**
     * Runs once, ahead of every test in the class, since all three tests load their data from this
     * backend.
     */
    @BeforeClass
    public static void startBackend() {
        AppHost.backend();
    }

    /**
     * Runs after each test, whether it passed or failed.
     */
    @After
    public void leave() {
        StudyHost.leave();
    }

    @Test
    public void courseShowsItsLiveTimetableByPagesAndItsPlaybackWithDownloads() throws Exception {
        MainActivity main = StudyHost.myCourses("13800000001");
        // A local download record for lesson 500001, index 1, of course 105, with download status
        // 1, stored under the logged-in user's id. The playback list must show this row as
        // downloaded, while the second day's lesson, which has no record, must not.
        LessonDb downloaded = new LessonDb();
        downloaded.setLocaluid(String.valueOf(AppSession.getLoginUid()));
        downloaded.setCourseId("105");
        downloaded.setLessonId("500001");
        downloaded.setIndex(1);
        downloaded.setTitle("第1天 词汇打卡");
        downloaded.setDownloadStatus(1);
        LessonModel.LessonModelProvider.getInstance().getDao().insert(downloaded);
        // The expected texts come from the backend itself: the first live lesson of page one at a
        // page size of 30, and the group name of the first playback group.
        JsonObject live = StudyHost.get("api/mycourse/listLiveLesson?courseId=105&pageNum=1&pageSize=30");
        String next = live.getAsJsonArray("list").get(0).getAsJsonObject().get("title").getAsString();
        String month = StudyHost.get("api/mycourse/listPlaybackLesson?courseId=105").getAsJsonArray("list").get(0)
                .getAsJsonObject().get("groupName").getAsString();

        Activity course = StudyHost.open(main, DAILY);
        // The first live lesson's title shows only once the live list has loaded.
        assertTrue(AppHost.waitFor(() -> AppHost.shown(course).contains(next)));
        assertTrue(AppHost.shown(course).contains(DAILY));
        VipLiveFragment liveTab = fragment(course, VipLiveFragment.class);
        // Page one holds exactly the 30 items asked for by pageSize=30.
        assertEquals(30, liveTab.getRecyclerAdapter().getItems().size());
        RecyclerView list = liveTab.getRecyclerView();
        // Scrolling to the last of the 30 rows must bring in page two, so the adapter grows to 30
        // + 30 = 60 items.
        list.scrollToPosition(liveTab.getRecyclerAdapter().getItemCount() - 1);
        assertTrue(AppHost.waitFor(() -> liveTab.getRecyclerAdapter().getItems().size() == 60));

        StudyHost.tab(course, "回放课表");
        View playback = AppHost.page(course, VipPlayBackFragment.class);
        assertTrue(AppHost.waitFor(() -> AppHost.texts(playback).contains(month)));
        // The row inserted as downloaded above must carry the downloaded label.
        View first = StudyHost.row(playback.findViewById(R.id.vip_recyclerview), "第1天 词汇打卡");
        assertTrue(AppHost.texts(first).contains("已下载"));
        View second = StudyHost.row(playback.findViewById(R.id.vip_recyclerview), "第2天 词汇打卡");
        assertTrue(!AppHost.texts(second).contains("已下载"));
    }

    @Test
    public void lessonCommentIsPostedAndListed() {
        // Opens the class, then its 高等数学 subject row; the course screen is the activity started
        // from the class screen.
        Activity klass = StudyHost.open(StudyHost.myCourses("13800000001"), "2027考研数学全程班");
        assertTrue(AppHost.waitFor(() -> AppHost.shown(klass).contains("高等数学")));
        AppHost.touch(StudyHost.row(AppHost.page(klass, VipClassFragment.class).findViewById(R.id.vip_recyclerview), "高等数学"));
        Activity course = AppHost.follow(klass);
        // its lessons are all over: the course shows its playback timetable
        View playback = AppHost.page(course, VipPlayBackFragment.class);
        assertTrue(AppHost.waitFor(() -> AppHost.texts(playback).contains("高等数学：函数与极限")));
        View lesson = StudyHost.row(playback.findViewById(R.id.vip_recyclerview), "高等数学：函数与极限");
        // Tapping the lesson row's comment control must start VipCommentActivity; if another
        // activity starts, the assertion message prints it.
        AppHost.tap(lesson.findViewById(R.id.vip_course_live_item_comment_click));
        Activity comments = AppHost.follow(course);
        assertTrue(String.valueOf(comments), comments instanceof VipCommentActivity);
        // A comment the backend already holds must be listed before a new one is written.
        assertTrue(AppHost.waitFor(() -> AppHost.shown(comments).contains("极限的几种求法讲得很清楚，例题很典型")));

        AppHost.tap(comments.findViewById(R.id.add_comment_view));
        // The editor is the latest dialog shown, which the add-comment tap has just opened.
        Dialog editor = ShadowDialog.getLatestDialog();
        ((EditText) editor.findViewById(R.id.my_comment_edit)).setText("夹逼准则的例题再多讲几道就好了");
        AppHost.tap(editor.findViewById(R.id.my_comment_submit));

        // Checks the backend side: the first comment on lesson 10101, at index 0, has the typed
        // text and the name 小考.
        StudyArea study = AppHost.backend().area(StudyArea.class);
        assertTrue(AppHost.waitFor(() -> !study.commentsOn(10101).isEmpty()
                && "夹逼准则的例题再多讲几道就好了".equals(study.commentsOn(10101).get(0).content)));
        assertEquals("小考", study.commentsOn(10101).get(0).name);
        assertTrue(AppHost.waitFor(() -> AppHost.shown(comments).contains("夹逼准则的例题再多讲几道就好了")));
        // The comments screen's result must carry code 4 and lesson_id 10101.
        assertEquals(4, shadowOf(comments).getResultCode());
        assertEquals("10101", shadowOf(comments).getResultIntent().getStringExtra("lesson_id"));
    }

    @Test
    public void exclusiveTeacherWeChatIsCopiedAndOpened() {
        // A shadow package for the chat app, so the package manager reports it as installed and
        // the course can launch it.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        Activity course = StudyHost.open(StudyHost.myCourses("13800000001"), DAILY);
        assertTrue(AppHost.waitFor(() -> AppHost.shown(course).contains(DAILY)));

        StudyHost.tab(course, "课程服务");
        AppHost.tap(course.findViewById(R.id.ll_exclusive_teacher));
        // The teacher's name shows once the exclusive-teacher dialog is up.
        assertTrue(AppHost.shown(course).contains("周老师"));
        ImageView qrCode = ShadowDialog.getLatestDialog().findViewById(R.id.ivWeiXinQRCode);
        // The QR code image arrives later, so the test waits until the view has a drawable.
        assertTrue(AppHost.waitFor(() -> qrCode.getDrawable() != null));
        AppHost.tap(AppHost.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "点我复制微信号：kaochong_zhou01"));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item holds the bare id, without the label's prefix.
        assertEquals("kaochong_zhou01", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Advancing the main looper by one second lets the app launch that follows the copy run.
        // The started intent must then target the app's LauncherUI with ACTION_MAIN.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent started = shadowOf(course).getNextStartedActivity();
        assertEquals("com.tencent.mm.ui.LauncherUI", started.getComponent().getClassName());
        assertEquals(Intent.ACTION_MAIN, started.getAction());
    }

    /**
     * Returns the first fragment of the given type among the screen's support fragments. The
     * screen must be a support FragmentActivity, or the cast throws. When no fragment matches, it
     * throws an AssertionError that names the type.
     */
    private static <T> T fragment(Activity screen, Class<T> type) {
        for (android.support.v4.app.Fragment fragment
                : ((android.support.v4.app.FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
