/*
 * End-to-end Robolectric tests of the live and playback room against the in-process backend's live
 * server. Each test logs in, opens a lesson the way the app's screens or launchers do, and then
 * checks both what the room displays and what the server recorded: logins, refused logins, chat
 * lines, microphone frames, quiz answers and playback requests. The room works asynchronously, so
 * checks poll through AppHost.waitFor. The static entered and home fields carry the activities a
 * test opened to the @After hook, and playDownloaded writes a recording straight into the download
 * path so offline replay needs no download step.
 */
package com.galtabex.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;

import com.galtabex.common.device.AppSession;
import com.galtabex.live.databinding.LayoutLiveBinding;
import com.galtabex.live.model.bean.Login;
import com.galtabex.live.ui.LiveActivity;
import com.galtabex.vip.AppHost;
import com.galtabex.vip.home.ui.MainActivity;
import com.galtabex.vip.kotlin.vipClass.StudyHost;
import com.galtabex.vip.kotlin.vipCourse.ui.VipPlayBackFragment;
import com.galtabex.vip.download.DownloadManager;
import com.galtabex.vip.lesson.db.LessonDb;
import com.galtabex.vip.lesson.download.OfflineLessonTest;
import com.galtabex.vip.lesson.download.ui.DownloadLessonActivity;
import com.galtabex.vip.lesson.lessondetail.model.LessonModel;
import com.galtabex.vip.lesson.lessondetail.model.bean.Lesson;
import com.galtabex.vip.play.PlayLauncher;
import com.galtabex.vip.server.LiveArea;
import com.galtabex.vip.server.LiveServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import com.google.gson.Gson;

import java.io.File;
import java.nio.file.Files;
import java.time.Clock;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {

    /**
     * Most tests use this room; logins are recorded as room id and user id joined by a colon, as
     * the asserts built from LIVE_ROOM and ":10001" show.
     */
    private static final String LIVE_ROOM = "10104";

    private static LiveServer server;

    @BeforeClass
    public static void startBackend() {
        server = AppHost.backend().area(LiveArea.class).liveServer();
    }

    /** The room a test entered, left at its end (its line to the live server closes with it). */
    private static Activity entered;
    /** The main screen a test opened, left after the room (its my-courses page follows logins while it is open). */
    private static Activity home;

    @Before
    public void freshStart() {
        server = AppHost.backend().area(LiveArea.class).liveServer(); // this sandbox's servers: the whiteboard test has its own
        // Dropping the session cache makes each test's logIn start without the previous test's
        // session.
        AppSession.clearCache();
    }

    @After
    public void leaveTheRoom() {
        // The fields are static, so they are nulled after closing; otherwise the next test's hook
        // would finish the same activities again.
        if (entered != null) {
            entered.finish();
            AppHost.close(entered);
            entered = null;
        }
        if (home != null) {
            home.finish();
            AppHost.close(home);
            home = null;
        }
        StudyHost.leave();
    }

    /** Logs in, opens the lesson from the app's main screen as the course lists do, and follows into the room. */
    private static LiveActivity enter(String lessonId) {
        // The lesson, with course 101, is launched as live through PlayLauncher from the main
        // screen; AppHost.follow returns the activity it started, and the cast fails with
        // ClassCastException if that is not the room.
        Activity main = mainScreen();
        Lesson lesson = new Lesson();
        lesson.setLessonId(lessonId);
        lesson.setCourseId("101");
        lesson.setTitle("直播课 " + lessonId);
        lesson.setTeacherName("张老师");
        PlayLauncher.playLessonFromActivity(main, lesson, "live");
        entered = AppHost.follow(main);
        return (LiveActivity) entered;
    }

    /** The device and the app's main screen, logged in. */
    private static Activity mainScreen() {
        // The device is prepared before logging in, so permissions, storage and the download
        // service are in place when the main screen starts.
        device();
        AppHost.logIn("13800000001", "kaochong123");
        home = AppHost.launch(MainActivity.class, new Intent());
        return home;
    }

    /** The device: the microphone allowed, free storage, the download service. */
    private static void device() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH);
        // The files directory reports 262144 blocks with 131072 of them free and available, so
        // storage checks on it see room.
        ShadowStatFs.registerStats(app.getFilesDir(), 262144, 131072, 131072);
        AppHost.downloadService();
    }

    private static LayoutLiveBinding binding(Activity room) {
        // The room's layout root is the first child of the content frame; binding it gives the
        // tests the generated view fields.
        return DataBindingUtil.bind(((ViewGroup) room.findViewById(android.R.id.content)).getChildAt(0));
    }

    private static boolean shows(Activity room, String text) {
        return AppHost.shown(room).contains(text);
    }

    @Test
    public void lessonFromMyCoursesOpensItsRoom() {
        Activity main = mainScreen();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The time the list was opened; the later wait only pauses until 1.5 s have passed, so its
        // result is not asserted.
        long opened = Clock.systemUTC().millis();
        AppHost.tap(((ViewGroup) main.findViewById(R.id.bottom_panel)).getChildAt(1));
        assertTrue(AppHost.waitFor(() -> AppHost.find(main.getWindow().getDecorView(), "每日一练·考研词汇") != null));
        AppHost.waitFor(() -> Clock.systemUTC().millis() - opened > 1500); // the list takes no tap in its first second
        AppHost.tap(AppHost.itemOf(AppHost.find(main.getWindow().getDecorView(), "每日一练·考研词汇")));
        Activity course = AppHost.follow(main);
        View tab = AppHost.find(course.getWindow().getDecorView(), "回放课表");
        // find returns the label text, so the loop climbs parents until the class named TabView,
        // and the tap lands on the tab itself.
        while (!tab.getClass().getSimpleName().equals("TabView")) {
            tab = (View) tab.getParent();
        }
        AppHost.tap(tab);
        View playback = AppHost.page(course, VipPlayBackFragment.class);
        assertTrue(AppHost.waitFor(() -> AppHost.find(playback, "第1天 词汇打卡") != null));

        AppHost.tap(AppHost.itemOf(AppHost.find(playback, "第1天 词汇打卡")));
        entered = AppHost.follow(course);

        // The message is the entered activity, so a failure shows which screen opened instead of
        // the room.
        assertTrue(String.valueOf(entered), entered instanceof LiveActivity);
        assertTrue(AppHost.waitFor(() -> shows(entered, "今天的二十个词，先听写再讲词根")));
        // The login must have reached the server for this lesson, in the same id:user form as the
        // other tests' logins.
        assertTrue(server.logins().contains("500001:10001"));
        // The course page has no field for the @After hook, so it is closed here.
        course.finish();
        AppHost.close(course);
    }

    @Test
    public void roomOpensOnTheLiveServerAndLogsIn() {
        LiveActivity room = enter(LIVE_ROOM);

        assertTrue(AppHost.waitFor(() -> shows(room, "老师在线")));
        assertTrue(AppHost.waitFor(() -> shows(room, "当前人数：36")));
        assertTrue(AppHost.waitFor(() -> shows(room, "今晚讲行列式与矩阵，课后有练习")));
    }

    @Test
    public void chatIsSentToTheRoomAndTheTeachersComesBack() {
        LiveActivity room = enter(LIVE_ROOM);
        LayoutLiveBinding live = binding(room);
        assertTrue(AppHost.waitFor(() -> shows(room, "同学们好，我们开始上课")));

        AppHost.tap(live.interactLayout);
        EditText input = ShadowDialog.getLatestDialog().findViewById(R.id.commit_discuss_edit);
        input.setText("老师好");
        AppHost.tap(AppHost.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发送"));

        // Sending counts once the server's chat for the room holds the line; the room's own view
        // must then show it too.
        assertTrue(AppHost.waitFor(() -> server.chat(LIVE_ROOM).stream().anyMatch(line -> line.getText().equals("老师好"))));
        assertTrue(shows(room, "老师好"));
    }

    @Test
    public void handUpIsAllowedAndTheMicReachesTheServer() {
        // The fake microphone paces reads at real time for 48000 Hz samples of 16 bits, 96000
        // bytes a second: a 1920-byte read sleeps 20 ms. It fills each read with a 220 Hz sine at
        // amplitude 6000, so whatever the room captures is not silence.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                try {
                    Thread.sleep(sizeInBytes * 1000L / 96000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                // The i + 1 bound stops before an odd trailing byte, so each step has room for
                // both bytes of a sample.
                for (int i = offsetInBytes; i + 1 < offsetInBytes + sizeInBytes; i += 2) {
                    // i / 2 is the sample number within this read (integer division), giving an
                    // angle of n times 2π times 220 / 48000.
                    short sample = (short) (6000 * Math.sin(i / 2 * 2 * Math.PI * 220 / 48000));
                    // Low byte first: the samples are written little-endian.
                    audioData[i] = (byte) sample;
                    audioData[i + 1] = (byte) (sample >> 8);
                }
                return sizeInBytes;
            }
        });
        LiveActivity room = enter(LIVE_ROOM);
        LayoutLiveBinding live = binding(room);
        assertTrue(AppHost.waitFor(() -> live.LayoutMicPanelId.handIcon.isShown()));

        AppHost.tap(live.LayoutMicPanelId.handIcon);

        assertTrue(AppHost.waitFor(() -> shows(room, "发言中")));
        // Speaking is checked on both sides: the room shows its state, and the server has counted
        // frames from user 10001.
        assertTrue(AppHost.waitFor(() -> server.speakerFrames("10001") > 0));
    }

    @Test
    public void quizIsAnswered() {
        LiveActivity room = enter(LIVE_ROOM);
        LayoutLiveBinding live = binding(room);
        // The quiz is ready once its four options are listed; the second is picked, and the
        // server's answers for the question must contain 1, that option's position.
        assertTrue(AppHost.waitFor(() -> live.answerList.getChildCount() == 4));

        AppHost.tap(live.answerList.getChildAt(1));
        AppHost.tap(live.answerCommit);

        assertTrue(AppHost.waitFor(() -> server.answers("q-10104-1").contains(1)));
        assertTrue(AppHost.waitFor(() -> shows(room, "已提交")));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the whiteboard's strokes are drawn into pixels
    public void pptPageIsDownloadedAndShownWithTheTeachersLine() {
        LiveActivity room = enter(LIVE_ROOM);

        assertTrue(AppHost.waitFor(() -> shows(room, "1/3")));
        // The board is bound again inside each poll and drawn until a red stroke appears.
        assertTrue(AppHost.waitFor(() -> drawsInRed(binding(room).drawView)));
    }

    /** Whether the whiteboard, drawn as the screen draws it, shows a stroke in its pen's red. */
    private static boolean drawsInRed(View board) {
        // The board is drawn into a bitmap of its own size and every pixel compared with exact
        // Color.RED, so only fully opaque pure red counts, not blended edge pixels.
        Bitmap shot = Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888);
        board.draw(new Canvas(shot));
        for (int x = 0; x < shot.getWidth(); x++) {
            for (int y = 0; y < shot.getHeight(); y++) {
                if (shot.getPixel(x, y) == Color.RED) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void teachersAudioIsDecodedToTheAudioTrack() {
        AtomicBoolean sound = new AtomicBoolean();
        // compareAndSet(false, ...) latches true at the first non-zero byte written to any
        // AudioTrack, and later silence cannot reset it.
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
            for (byte b : data) {
                sound.compareAndSet(false, b != 0);
            }
        });
        LiveActivity room = enter(LIVE_ROOM);

        assertTrue(AppHost.waitFor(sound::get));
    }

    @Test
    public void linesAreMeasuredAndSwitched() {
        LiveActivity room = enter(LIVE_ROOM);
        LayoutLiveBinding live = binding(room);
        assertTrue(AppHost.waitFor(() -> shows(room, "老师在线")));
        // Logins are counted before switching, so picking the one listed line must add exactly one
        // login, for the same room and user.
        int logins = server.logins().size();

        AppHost.tap(live.networkError);
        ListView lines = live.statisticalParent.getDataBinding().serverList;
        assertTrue(AppHost.waitFor(() -> lines.getChildCount() == 1));
        AppHost.touch(lines.getChildAt(0));

        assertTrue(AppHost.waitFor(() -> server.logins().size() == logins + 1));
        assertEquals(LIVE_ROOM + ":10001", server.logins().get(logins));
    }

    @Test
    public void playbackSeeksAndReplaysFromTheEnd() {
        LiveActivity room = enter("10103");
        LayoutLiveBinding live = binding(room);
        // The seek bar reaching maxProgress as its maximum marks playback as set up.
        assertTrue(AppHost.waitFor(() -> live.progressSeekBar.getMax() == LiveActivity.maxProgress));

        // Requests are counted before each seek and must then grow, so requests from before cannot
        // satisfy the check; with a 30 s recording, half the bar is timeline 15000 ms.
        long half = playbackWindowsFrom(15000);
        seek(live, LiveActivity.maxProgress / 2);
        assertTrue(AppHost.waitFor(() -> playbackWindowsFrom(15000) > half));
        assertTrue(AppHost.waitFor(() -> live.progressSeekBar.getProgress() > LiveActivity.maxProgress / 2));

        long end = playbackWindowsFrom(25000);
        seek(live, LiveActivity.maxProgress);
        assertTrue(AppHost.waitFor(() -> playbackWindowsFrom(25000) > end));
        // the end is reached (the last frame or so may go uncounted: the seek's flush races the server's instant answer)
        assertTrue(AppHost.waitFor(() -> live.isDrawMode() && live.progressSeekBar.getProgress() >= LiveActivity.maxProgress * 99 / 100));
        // a user's moment before 重新播放: the room keeps where playback stands once a second (on the clock), and
        // replays from the start only once it has kept the end
        long ended = Clock.systemUTC().millis();
        AppHost.waitFor(() -> Clock.systemUTC().millis() - ended > 1500);
        // Counted after the pause, so only a request sent by the finishPlay tap makes it grow.
        long start = playbackWindowsFrom(0);
        AppHost.tap(live.finishPlay);
        assertTrue(AppHost.waitFor(() -> playbackWindowsFrom(0) > start));
    }

    @Test
    public void playbackRunsAtTheChosenSpeed() {
        LiveActivity room = enter("10103");
        LayoutLiveBinding live = binding(room);
        assertTrue(AppHost.waitFor(() -> live.progressSeekBar.getProgress() > 0));

        AppHost.touch(live.playParent);
        assertTrue(AppHost.waitFor(() -> !live.isSpeedMode()));
        AppHost.tap(live.answerTextView);
        AppHost.tap(AppHost.find(live.playProgress, "2.0x"));

        assertTrue(shows(room, "2.0x"));
        long from = Clock.systemUTC().millis();
        // Progress at the start of the measured window; at 2.0x, six seconds should advance about
        // 12000 ms of timeline.
        int start = live.progressSeekBar.getProgress();
        AppHost.waitFor(() -> Clock.systemUTC().millis() - from > 6000);
        // the recording is 30 s long: its timeline ran on faster than the clock
        long played = (live.progressSeekBar.getProgress() - start) * 30000L / LiveActivity.maxProgress;
        // Played time is the progress delta scaled to 30000 ms: a delta of maxProgress / 2 is
        // 15000 ms, which passes against 6000 ms elapsed, since it must exceed 1.2 times the
        // elapsed time, 7200 ms.
        assertTrue(played + " ms played in " + (Clock.systemUTC().millis() - from), played > (Clock.systemUTC().millis() - from) * 6 / 5);
    }

    /** Drags the seek bar to the progress as a finger would. */
    private static void seek(LayoutLiveBinding live, int progress) {
        // Uses the listener Robolectric's shadow recorded and calls setProgress between start and
        // stop tracking, so the room sees a completed drag rather than only a programmatic change.
        SeekBar.OnSeekBarChangeListener seeking = shadowOf(live.progressSeekBar).getOnSeekBarChangeListener();
        seeking.onStartTrackingTouch(live.progressSeekBar);
        live.progressSeekBar.setProgress(progress);
        seeking.onStopTrackingTouch(live.progressSeekBar);
    }

    /** How many playback windows were asked for from the timeline (a seek there). */
    private static long playbackWindowsFrom(int timeline) {
        // Only requests of playback type 1 whose start timeline equals the given millisecond count
        // are counted.
        return server.playbackRequests().stream()
                .filter(window -> window.getPlaybackType() == 1 && window.getStartTl() == timeline).count();
    }

    @Test
    public void wrongRoomSignIsRefused() {
        Activity main = mainScreen();
        // The Login is built by hand with a current timestamp in seconds and handed straight to
        // LiveManager.startLive, not through PlayLauncher; the room must show the permission error
        // and the server must list the login as refused.
        Login.Klive forged = new Gson().fromJson("{\"ver\":1,\"sign\":\"0123456789abcdef0123456789abcdef\",\"ts\":"
                + System.currentTimeMillis() / 1000 + "}", Login.Klive.class);
        LiveManager.startLive(main, new Login(LIVE_ROOM, "10001", "小考", "直播课 " + LIVE_ROOM, "李老师", forged));
        entered = AppHost.follow(main);

        assertTrue(AppHost.waitFor(() -> shows(entered, "您没有此权限访问此课程(errorCode:10005)")));
        assertTrue(server.refusedLogins().contains(LIVE_ROOM + ":10001"));
    }

    @Test
    public void downloadedLiveLessonReplaysWithoutTheServer() {
        String lesson = "高等数学：一元函数积分学";
        device();
        // External storage reports 500000 of 1000000 blocks free, so the download has free space.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1_000_000, 500_000, 500_000);
        OfflineLessonTest.download(lesson); // logged in, from the class's course
        // Login count before replaying; the last assert checks that the downloaded replay added
        // none.
        int logins = server.logins().size();

        home = AppHost.launch(MainActivity.class, new Intent());
        DownloadLessonActivity lessons = OfflineLessonTest.openDownloaded((MainActivity) home, lesson);
        AppHost.tap(OfflineLessonTest.row(lessons.findViewById(R.id.download_lesson_recycler), lesson));
        entered = AppHost.follow(lessons);
        assertTrue(String.valueOf(entered), entered instanceof LiveActivity);
        // the room says why it asks for the storage too (its recording is a file there); the user allows it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        AppHost.tap(AppHost.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "知道了"));

        assertTrue(AppHost.waitFor(() -> shows(entered, "这节课讲一元函数积分学")));
        assertEquals(logins, server.logins().size());
    }

    @Test
    public void downloadedChipLessonReplays() throws Exception {
        Activity room = playDownloaded("10106");

        assertTrue(AppHost.waitFor(() -> shows(room, "这节课讲随机变量及其分布")));
    }

    @Test
    public void replayWithoutFreeSpaceSaysSoUntilReloaded() throws Exception {
        File cache = new File(RuntimeEnvironment.getApplication().getFilesDir(), "play_cache");
        // Zero free and available blocks under play_cache make the replay stop with the error that
        // starts with the space message; the same directory is given room further down before the
        // retry button is tapped.
        ShadowStatFs.registerStats(cache, 262144, 0, 0);
        Activity room = playDownloaded("10103");
        LayoutLiveBinding live = binding(room);
        assertTrue(AppHost.waitFor(() -> live.errorText.isShown() && live.errorText.getText().toString().startsWith("空间不足")));

        ShadowStatFs.registerStats(cache, 262144, 131072, 131072); // the user made room
        AppHost.tap(live.errorBtn);
        assertTrue(AppHost.waitFor(() -> shows(room, "这节课讲一元函数积分学")));
        // The error text must disappear once the retried playback shows the lesson.
        assertTrue(AppHost.waitFor(() -> !live.errorText.isShown()));
    }

    @Test
    public void cdnPlaybackLoadsItsChips() {
        LiveActivity room = enter("10106");

        assertTrue(AppHost.waitFor(() -> shows(room, "这节课讲随机变量及其分布")));
    }

    /**
     * A live lesson kept as a download keeps it (its row and its file), played from the app's main screen: for a lesson
     * the backend offers no download of yet (10106 is still to come in backend.json, its room over in live.json).
     */
    private static Activity playDownloaded(String lessonId) throws Exception {
        Activity main = mainScreen();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The row is marked downloaded (status 1) for the logged-in user, with liveType 1 and a
        // lesson URL on the backend, then inserted through the lesson DAO.
        LessonDb lesson = new LessonDb();
        lesson.setLocaluid(String.valueOf(AppSession.getLoginUid()));
        lesson.setLessonId(lessonId);
        lesson.setCourseId("101");
        lesson.setTitle("直播课 " + lessonId);
        lesson.setTeacherName("张老师");
        lesson.setIndex(2);
        lesson.setLiveType(1);
        lesson.setDownloadStatus(1);
        lesson.setLessonUrl(AppHost.backend().baseUrl() + "static/live/lessons/" + lessonId + ".zip");
        LessonModel.LessonModelProvider.getInstance().getDao().insert(lesson);
        // The recording bytes go to the path the download holder computes for this row; the parent
        // directories are made first since Files.write creates no directories.
        File file = new File(DownloadManager.LessonDownloadHolder.getInstance().getDownloadPath(lesson));
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), AppHost.backend().area(LiveArea.class).recording(lessonId));

        // Launched as an offline lesson from the main screen; the started activity becomes entered
        // so the @After hook closes it.
        PlayLauncher.playOfflineLessonFromActivity(main, lesson);
        entered = AppHost.follow(main);
        return entered;
    }
}
