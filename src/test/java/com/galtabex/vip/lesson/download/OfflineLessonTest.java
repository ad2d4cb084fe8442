/*
 * Exercises offline lessons end to end through the UI: queueing downloads from a course's cache
 * screen, the download queue, the downloaded list, offline playback, progress upload and the
 * on-disk file format. Most tests start with download or queue, which walk from the course list to
 * the cache screen and then wait on the lesson database. Lessons are then found by title with
 * lesson(), and openDownloaded, play, watch and leave act as the user in the 下载 tab and the
 * player. Before each test, freshStart clears the session, accepts the protocol, starts the
 * download service and registers free storage. Learning progress and cache reports are read from
 * the shared backend under UID.
 */
package com.galtabex.vip.lesson.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.galtabex.common.device.AppSession;
import com.galtabex.vip.AppHost;
import com.galtabex.vip.R;
import com.galtabex.vip.common.ui.SplashActivity;
import com.galtabex.vip.download.DownloadManager;
import com.galtabex.vip.download.ui.DownloadFragment;
import com.galtabex.vip.home.ui.MainActivity;
import com.galtabex.vip.kotlin.VipLessonCache.ui.VipLessonCacheActivity;
import com.galtabex.vip.kotlin.setting.SettingActivity;
import com.galtabex.vip.kotlin.vipClass.StudyHost;
import com.galtabex.vip.kotlin.vipClass.ui.VipClassFragment;
import com.galtabex.vip.lesson.db.LessonDb;
import com.galtabex.vip.lesson.download.ui.DownloadLessonActivity;
import com.galtabex.vip.lesson.download.ui.DownloadManagerActivity;
import com.galtabex.vip.lesson.lessondetail.model.LessonModel;
import com.galtabex.vip.play.offlineplay.player.LessonFileEncryptor;
import com.galtabex.vip.play.offlineplay.ui.OfflinePlayerActivity;
import com.galtabex.vip.server.BackendServer;
import com.galtabex.vip.server.LearningRecords;
import com.galtabex.vip.server.OfflineArea;
import com.galtabex.vip.util.AppPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OfflineLessonTest {

    private static final String PHONE = "13800000001";
    /**
     * Backend user id of the PHONE account. Progress and cache reports are looked up under it.
     */
    private static final long UID = 10001;
    private static final String CLASS = "2027考研数学全程班";
    /** The class's course the lessons are downloaded from: the 下载 tab lists them under it. */
    private static final String COURSE = "高等数学";
    private static final String LESSON_1 = "高等数学：函数与极限";
    private static final String LESSON_2 = "高等数学：一元函数微分学";

    /**
     * Set once in startBackend and shared by the static helpers that read backend records.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        backend = AppHost.backend();
    }

    @Before
    public void freshStart() {
        AppSession.clearCache();
        // Pre-accepts the protocol prompt so MainActivity opens straight to its tabs.
        AppPrefs.putBoolean(MainActivity.PROTOCOL_ALLOWED_KEY, true);
        AppHost.downloadService();
        // Reports 1,000,000 blocks with 500,000 free and available on external storage, so
        // free-space checks pass.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1_000_000, 500_000, 500_000);
    }

    @After
    public void leave() {
        StudyHost.leave();
    }

    @Test
    public void downloadTwoLessons() throws IOException {
        List<LessonDb> lessons = download(LESSON_1, LESSON_2);

        for (LessonDb lesson : lessons) {
            File file = new File(DownloadManager.LessonDownloadHolder.getInstance().getDownloadPath(lesson));
            assertEquals(1, (int) lesson.getDownloadStatus());
            // The file on disk must equal the bytes the lesson URL serves, so the download is
            // stored unchanged.
            assertArrayEquals(served(lesson.getLessonUrl()), Files.readAllBytes(file.toPath()));
        }
    }

    @Test
    public void pauseResumeAndDeleteInTheQueue() {
        SettingActivity setting = AppHost.launch(SettingActivity.class, new Intent());
        // Tapped before anything is queued, so the mobile-download setting is already switched
        // when the downloads start.
        AppHost.tap(setting.findViewById(R.id.setting_mobile_download));
        queue(LESSON_1, LESSON_2);

        MainActivity main = AppHost.launch(MainActivity.class, new Intent());
        // Child 2 of the bottom panel is the 下载 tab.
        AppHost.tap(((ViewGroup) main.findViewById(R.id.bottom_panel)).getChildAt(2));
        AppHost.tap(AppHost.page(main, DownloadFragment.class).findViewById(R.id.download_manage_button));
        DownloadManagerActivity queue = (DownloadManagerActivity) AppHost.follow(main);
        View list = queue.findViewById(R.id.download_manager_recyclerview);
        assertTrue(AppHost.waitFor(() -> AppHost.find(list, LESSON_2) != null));
        AppHost.tap(row(list, LESSON_1));
        // Tapping a downloading row pauses it, and status 2 is the paused state.
        assertEquals(2, (int) lesson(LESSON_1).getDownloadStatus());

        // In edit mode, a row tap selects the row for 删除 instead of pausing it. Deleting removes
        // both the queue row and the database row.
        AppHost.tap(AppHost.find(queue.getWindow().getDecorView(), "编辑"));
        AppHost.tap(row(list, LESSON_2));
        AppHost.tap(AppHost.find(queue.getWindow().getDecorView(), "删除"));
        assertTrue(AppHost.waitFor(() -> AppHost.find(list, LESSON_2) == null));
        assertNull(lesson(LESSON_2));

        AppHost.tap(row(list, LESSON_1));
        // Tapping the paused row again asks for confirmation, then resumes. A finished lesson
        // (status 1) leaves the queue list.
        AppHost.touch(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm));
        assertTrue(AppHost.waitFor(() -> lesson(LESSON_1).getDownloadStatus() == 1));
        assertTrue(AppHost.waitFor(() -> AppHost.find(list, LESSON_1) == null));
    }

    @Test
    public void downloadedLessonListedAndDeleted() {
        LessonDb downloaded = download(LESSON_1).get(0);
        File file = new File(DownloadManager.LessonDownloadHolder.getInstance().getDownloadPath(downloaded));

        DownloadLessonActivity lessons = openDownloaded();
        View list = lessons.findViewById(R.id.download_lesson_recycler);
        AppHost.tap(AppHost.find(lessons.getWindow().getDecorView(), "编辑"));
        AppHost.tap(row(list, LESSON_1));
        AppHost.tap(AppHost.find(lessons.getWindow().getDecorView(), "删除"));

        // Deleting the only downloaded lesson closes the list screen, and removes both its
        // database row and its file.
        assertTrue(AppHost.waitFor(lessons::isFinishing));
        assertNull(lesson(LESSON_1));
        assertFalse(file.exists());
    }

    @Test
    public void playDownloadedLesson() throws IOException {
        LessonDb downloaded = download(LESSON_1).get(0);
        File file = new File(DownloadManager.LessonDownloadHolder.getInstance().getDownloadPath(downloaded));
        byte[] stored = Files.readAllBytes(file.toPath());

        OfflinePlayerActivity player = play(openDownloaded(), LESSON_1);
        // While the lesson plays, its file at the same path begins with an MP4 ftyp box, so it was
        // decoded in place for the player.
        assertEquals("ftyp", header(new File(DownloadManager.LessonDownloadHolder.getInstance().getDownloadPath(lesson(LESSON_1)))));
        watch(Duration.ofMinutes(6));
        // Six minutes are 360 s of play. The backend's progress must reach at least 290 s, leaving
        // room for reporting intervals, against a total of 7200 s (120 min).
        assertTrue(AppHost.waitFor(() -> progressOf(10101) != null && progressOf(10101).progress >= 290));
        assertEquals(7200, progressOf(10101).totalTime);

        leave(player);
        // After the player closes, the file is byte-for-byte the stored form again.
        assertArrayEquals(stored, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void progressSavedOfflineIsUploadedLater() {
        download(LESSON_1, LESSON_2);
        LearningRecords.Progress before = progressOf(10102);
        DownloadLessonActivity lessons = openDownloaded();
        network(false);
        OfflinePlayerActivity player = play(lessons, LESSON_2);
        watch(Duration.ofMinutes(6));
        leave(player);
        // With no network the progress for 10102 cannot be sent, so the backend still holds the
        // very same record object.
        assertSame(before, progressOf(10102));

        network(true);
        // Playing another lesson while online makes the app upload the progress it kept for 10102
        // offline. The record for 10102 changes even though lesson 10101 is the one playing.
        play(lessons, LESSON_1);
        assertTrue(AppHost.waitFor(() -> progressOf(10102) != before));
        assertTrue(progressOf(10102).progress > 0);
    }

    @Test
    public void splashTellsTheServerWhatIsCached() {
        download(LESSON_1);
        AppHost.launch(SplashActivity.class, new Intent());
        // Launching the splash screen reports each cached lesson id with its file's md5 to the
        // backend.
        assertTrue(AppHost.waitFor(() -> backend.area(OfflineArea.class).cachedBy(UID).containsKey(10101)));
        assertEquals(lesson(LESSON_1).getMd5(), backend.area(OfflineArea.class).cachedBy(UID).get(10101));
    }

    @Test
    public void lessonFileHeaderRoundTrip() throws IOException {
        LessonDb downloaded = download(LESSON_1).get(0);
        File file = new File(DownloadManager.LessonDownloadHolder.getInstance().getDownloadPath(downloaded));
        byte[] stored = Files.readAllBytes(file.toPath());
        LessonFileEncryptor encryptor = new LessonFileEncryptor(downloaded);

        encryptor.decrypt();
        File open = new File(DownloadManager.LessonDownloadHolder.getInstance().getDownloadPath(downloaded));
        assertEquals("ftyp", header(open));
        byte[] plain = Files.readAllBytes(open.toPath());
        for (int i = 0; i < stored.length; i++) {
            // decrypt inverts each of the first 64 bytes and leaves the rest unchanged; for
            // example, a stored 0x00 reads back as 0xFF. The loop runs over stored.length, so the
            // decoded file must be at least as long.
            assertEquals(i < 64 ? (byte) ~stored[i] : stored[i], plain[i]);
        }
        encryptor.encrypt();
        // encrypt applies the same inversion again, restoring the stored bytes exactly.
        assertArrayEquals(stored, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void downloadsTabMarksTheSelectedTab() {
        MainActivity main = StudyHost.myCourses(PHONE);
        AppHost.tap(((ViewGroup) main.findViewById(R.id.bottom_panel)).getChildAt(2));
        TabLayout tabs = AppHost.page(main, DownloadFragment.class).findViewById(R.id.tab_layout);

        // The selected tab's marker is VISIBLE and the other's INVISIBLE. Choosing 我的资料 swaps
        // them.
        assertEquals(View.VISIBLE, tabs.getTabAt(0).getCustomView().findViewById(R.id.vip_login_tab_selected).getVisibility());
        assertEquals(View.INVISIBLE, tabs.getTabAt(1).getCustomView().findViewById(R.id.vip_login_tab_selected).getVisibility());
        StudyHost.tab(main, "我的资料");
        assertEquals(View.INVISIBLE, tabs.getTabAt(0).getCustomView().findViewById(R.id.vip_login_tab_selected).getVisibility());
        assertEquals(View.VISIBLE, tabs.getTabAt(1).getCustomView().findViewById(R.id.vip_login_tab_selected).getVisibility());
    }

    // ---- the user's steps ----

    /** Chooses the lessons on the course's cache screen, as VipCourseActivity opens it, and downloads them. */
    public static List<LessonDb> download(String... titles) {
        // queue only waits for the rows to exist; here the test waits until every title reaches
        // status 1.
        queue(titles);
        assertTrue(AppHost.waitFor(() -> {
            for (String title : titles) {
                if (lesson(title) == null || lesson(title).getDownloadStatus() != 1) {
                    return false;
                }
            }
            return true;
        }));
        // The rows are reloaded after finishing, in the order the titles were given.
        List<LessonDb> out = new ArrayList<>();
        for (String title : titles) {
            out.add(lesson(title));
        }
        return out;
    }

    /**
     * From Main's 我的课程: the class, its course 高等数学, the course screen's download button (its title bar's icon), then
     * on the cache screen chooses the lessons, taps 下载 and allows the storage permission.
     */
    static void queue(String... titles) {
        Activity klass = StudyHost.open(StudyHost.myCourses(PHONE), CLASS);
        assertTrue(AppHost.waitFor(() -> AppHost.shown(klass).contains(COURSE)));
        AppHost.touch(StudyHost.row(AppHost.page(klass, VipClassFragment.class).findViewById(R.id.vip_recyclerview), COURSE));
        Activity course = AppHost.follow(klass);
        assertTrue(AppHost.waitFor(() -> AppHost.find(course.findViewById(R.id.vip_class_detail_name), COURSE) != null));
        AppHost.tap(course.findViewById(R.id.right_icon));
        VipLessonCacheActivity cache = (VipLessonCacheActivity) AppHost.follow(course);
        RecyclerView list = cache.findViewById(R.id.load_more_recyclerview);
        // Waits for the first title only, taking it as the sign that the list has loaded.
        assertTrue(AppHost.waitFor(() -> AppHost.find(list, titles[0]) != null));
        for (String title : titles) {
            tapRow(list, AppHost.find(list, title));
        }
        AppHost.tap(cache.findViewById(R.id.vip_lesson_cache_downloader));
        AppHost.allowPermissions(cache);
        // Waits for the last title's database row, which means the whole choice was queued, not
        // that it finished.
        assertTrue(AppHost.waitFor(() -> lesson(titles[titles.length - 1]) != null));
    }

    /** The 下载 tab, the course in it, and its downloaded lessons. */
    static DownloadLessonActivity openDownloaded() {
        return openDownloaded(AppHost.launch(MainActivity.class, new Intent()), LESSON_1);
    }

    /** The main screen's 下载 tab, the course in it, and its downloaded lessons, once the lesson shows there. */
    public static DownloadLessonActivity openDownloaded(MainActivity main, String lesson) {
        AppHost.tap(((ViewGroup) main.findViewById(R.id.bottom_panel)).getChildAt(2));
        View tab = AppHost.page(main, DownloadFragment.class);
        RecyclerView courses = tab.findViewById(R.id.download_course_listView);
        assertTrue(AppHost.waitFor(() -> AppHost.find(courses, COURSE) != null));
        tapRow(courses, AppHost.find(courses, COURSE));
        DownloadLessonActivity lessons = (DownloadLessonActivity) AppHost.follow(main);
        AppHost.allowPermissions(lessons);
        View list = lessons.findViewById(R.id.download_lesson_recycler);
        assertTrue(AppHost.waitFor(() -> AppHost.find(list, lesson) != null));
        return lessons;
    }

    /** A tap on the list row that shows the view, for lists that take taps by position (RecyclerItemClickListener). */
    static void tapRow(RecyclerView list, View inRow) {
        // Taps the row at its centre. getLeft and getTop are relative to the list, which is the
        // coordinate space the list's touch events use.
        View row = row(list, inRow);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // ACTION_UP follows ACTION_DOWN 50 ms later at the same point, which reads as a tap rather
        // than a long press or a scroll.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppHost.idle();
    }

    public static View row(View list, String text) {
        View found = AppHost.find(list, text);
        // The title is the failure message, so a missing row names itself.
        assertNotNull(text, found);
        return row(list, found);
    }

    private static View row(View list, View inRow) {
        View row = inRow;
        // Climbs from the view to the ancestor whose parent is the list, which is the row view.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }

    /**
     * Taps the downloaded lesson (going on when the app warns that it is offline), lets the system give the player its
     * surface, waits until the lesson is loaded and taps play.
     */
    static OfflinePlayerActivity play(DownloadLessonActivity lessons, String title) {
        AppHost.tap(row(lessons.findViewById(R.id.download_lesson_recycler), title));
        // The offline warning dialog only appears in some states, so it is confirmed only when it
        // is showing.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            AppHost.touch(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm));
        }
        OfflinePlayerActivity player = (OfflinePlayerActivity) AppHost.follow(lessons);
        SurfaceView surface = player.findViewById(R.id.media_surface_view);
        // Robolectric gives a SurfaceView no real surface, so each registered callback is told one
        // was created. Without this the player would not start loading.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        SeekBar progress = seekBar((ViewGroup) surface.getParent());
        // The seek bar's max becomes the lesson length in ms, 120 × 60 × 1000 = 7,200,000, once
        // the lesson is loaded.
        assertTrue(AppHost.waitFor(() -> progress.getMax() == 120 * 60 * 1000));
        AppHost.tap(player.findViewById(R.id.btn_play));
        return player;
    }

    /**
     * Depth-first search returning the first SeekBar under the group, or null if there is none.
     */
    private static SeekBar seekBar(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            SeekBar found = child instanceof SeekBar ? (SeekBar) child
                    : child instanceof ViewGroup ? seekBar((ViewGroup) child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The user watches on for the given time. */
    static void watch(Duration time) {
        // Advances the main looper's clock by the given time, running everything posted for that
        // span, including the player's ticks.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** Back from the player: it closes and the system takes its surface away. */
    static void leave(OfflinePlayerActivity player) {
        AppHost.tap(player.findViewById(R.id.media_player_back));
        SurfaceView surface = player.findViewById(R.id.media_surface_view);
        // Mirrors play: the system's surface teardown is simulated after the back tap so the
        // player releases the file.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceDestroyed(surface.getHolder());
        }
        AppHost.idle();
    }

    static LearningRecords.Progress progressOf(int lessonId) {
        return backend.area(LearningRecords.class).progressOf(UID, lessonId);
    }

    static void network(boolean connected) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connected) {
            shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        } else {
            // A null active network reads as offline. The connected branch reports a mobile
            // connection.
            shadowOf(connectivity).setActiveNetworkInfo(null);
        }
    }

    /**
     * Scans every row and returns the first whose title matches, or null when none does.
     */
    static LessonDb lesson(String title) {
        for (LessonDb db : LessonModel.LessonModelProvider.getInstance().getDao().loadAll()) {
            if (title.equals(db.getTitle())) {
                return db;
            }
        }
        return null;
    }

    static String header(File file) throws IOException {
        byte[] type = new byte[4];
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            // Bytes 4 to 7 of an MP4 file are the first box's type, after its 4-byte size.
            // ISO-8859-1 maps each byte to one char.
            in.seek(4);
            in.readFully(type);
        }
        return new String(type, "ISO-8859-1");
    }

    static byte[] served(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which stops the loop. Each chunk is up to
            // 4096 bytes.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
