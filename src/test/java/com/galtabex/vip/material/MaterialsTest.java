/*
 * Robolectric tests of the study materials: packets and their files listed from the backend, files
 * downloaded to external storage, and downloaded PDFs and MP3s opened in the reader and the music
 * player. Before every test a user is logged in, with the protocol accepted, storage write
 * permission granted, shadowed free space on external storage and the download service running.
 * The helpers chain together: packets() reaches the packet list from a class's service page, and
 * openPacket() goes one screen deeper. download() taps each file's icon and waits, while
 * openDownloadedPacket() and play() reach the same files again from the download tab. material()
 * reads saved rows straight from the DAO session.
 */
package com.galtabex.vip.material;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galtabex.common.device.AppSession;
import com.galtabex.vip.AppHost;
import com.galtabex.vip.KcApplication;
import com.galtabex.vip.R;
import com.galtabex.vip.download.DownloadManager;
import com.galtabex.vip.download.ui.DownloadMaterialPacketFragment;
import com.galtabex.vip.home.ui.MainActivity;
import com.galtabex.vip.kotlin.vipClass.StudyHost;
import com.galtabex.vip.material.model.bean.MaterialDb;
import com.galtabex.vip.material.model.bean.MaterialDbDao;
import com.galtabex.vip.material.model.bean.MaterialPacketDb;
import com.galtabex.vip.material.ui.MaterialDownloadCompleteActivity;
import com.galtabex.vip.material.ui.MaterialListActivity;
import com.galtabex.vip.material.ui.MaterialListFragment;
import com.galtabex.vip.material.ui.MaterialPacketListActivity;
import com.galtabex.vip.material.ui.MaterialPacketListFragment;
import com.galtabex.vip.musicPlayer.MusicPlayerManager;
import com.galtabex.vip.musicPlayer.PlayMode;
import com.galtabex.vip.musicPlayer.model.MusicPlayerModel;
import com.galtabex.vip.musicPlayer.ui.MusicPlayerActivity;
import com.galtabex.vip.reviewpdf.ui.PdfReviewActivity;
import com.galtabex.vip.setting.model.DownloadSettings;
import com.galtabex.vip.util.AppPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MaterialsTest {

    /**
     * The class's packet; every helper call in these tests opens or downloads from it.
     */
    private static final String CLASS_PACKET = "数学全程班·高数讲义";
    /**
     * A second packet that must be listed beside the class's own.
     */
    private static final String PUBLIC_PACKET = "考研大纲解读";

    /**
     * Runs before every test, so each test begins logged in with storage ready.
     */
    @Before
    public void loggedInWithRoom() {
        AppHost.backend();
        // Clears the cached session so the login below starts from nothing.
        AppSession.clearCache();
        // Stores the protocol as accepted before any MainActivity is launched.
        AppPrefs.putBoolean(MainActivity.PROTOCOL_ALLOWED_KEY, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // External storage reports 100,000 blocks, with 50,000 free and 50,000 available, which
        // gives downloads room to write.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 50_000, 50_000);
        AppHost.logIn("13800000001", "kaochong123");
        // Started here, before any test taps a download icon.
        AppHost.downloadService();
    }

    @After
    public void leave() {
        StudyHost.leave();
    }

    @Test
    public void packetsAndMaterialsListedFromTheBackend() {
        MaterialPacketListActivity packets = packets();
        View all = AppHost.page(packets, MaterialPacketListFragment.class);
        assertTrue(AppHost.waitFor(() -> AppHost.find(all, PUBLIC_PACKET) != null));
        assertNotNull(AppHost.find(all, CLASS_PACKET));
        assertNull("another class's packet", AppHost.find(all, "英语强化班·阅读讲义"));

        // The name is a text view inside its row; tapping the parent taps the whole row, which
        // opens the packet's files.
        AppHost.tap((View) AppHost.find(all, CLASS_PACKET).getParent());
        MaterialListActivity list = (MaterialListActivity) AppHost.follow(packets);
        View materials = AppHost.page(list, MaterialListFragment.class);
        assertTrue(AppHost.waitFor(() -> AppHost.find(materials, "高数公式手册.pdf") != null));
        assertNotNull(AppHost.find(materials, "高数串讲第一讲.mp3"));
        assertNotNull(AppHost.find(materials, "高数串讲第二讲.mp3"));
    }

    @Test
    public void materialDownloadedOverMobileDataOnceAllowed() throws IOException {
        // Mobile downloading starts switched off, so the tap raises a confirm dialog. Confirming
        // it must both switch the setting on and let the download finish.
        DownloadSettings.getInstance().setMobileDownloading(false);
        MaterialListActivity list = openPacket(CLASS_PACKET);
        View materials = AppHost.page(list, MaterialListFragment.class);
        AppHost.touch(downloadIcon(materials, "高数公式手册.pdf"));
        AppHost.touch(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm));

        assertTrue(AppHost.waitFor(() -> AppHost.find(materials, "已下载") != null));
        assertTrue(DownloadSettings.getInstance().isMobileDownloading());
        // Material 3011 is the PDF. Its row must record status 1, and the file at its path must
        // hold exactly the bytes its URL serves, as read by served().
        MaterialDb saved = material(3011);
        assertEquals(Integer.valueOf(1), saved.getDownloadStatus());
        assertArrayEquals(served(saved.getUrl()), Files.readAllBytes(new File(saved.getFilePath()).toPath()));
        // The first packet row in the database must count one downloaded file.
        MaterialPacketDb packet = KcApplication.sApp.getDaoSession().getMaterialPacketDbDao().loadAll().get(0);
        assertEquals(Integer.valueOf(1), packet.getDownloadedCount());
    }

    @Test
    public void downloadedPdfOpensAndMp3Plays() {
        download(CLASS_PACKET, "高数公式手册.pdf", "高数串讲第一讲.mp3");
        MaterialDownloadCompleteActivity packet = openDownloadedPacket(CLASS_PACKET);

        // Tapping the PDF opens PdfReviewActivity. The PDF has loaded once the progress bar is
        // gone and the error view stays hidden.
        AppHost.tap(item(packet, "高数公式手册.pdf"));
        PdfReviewActivity pdf = (PdfReviewActivity) AppHost.follow(packet);
        assertTrue(AppHost.waitFor(() -> pdf.findViewById(R.id.progress_bar).getVisibility() == View.GONE));
        assertEquals(View.GONE, pdf.findViewById(R.id.tv_error).getVisibility());
        // Share starts an activity whose EXTRA_INTENT extra wraps the intent that opens the file,
        // and that wrapped intent must carry the PDF type.
        AppHost.tap(pdf.findViewById(R.id.share));
        Intent open = shadowOf(pdf).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", open.getType());
        // Closing the reader and going back returns to the downloaded packet for the audio checks.
        pdf.finish();
        AppHost.back(packet);

        MusicPlayerActivity player = play(packet);
        assertEquals("高数串讲第一讲", ((TextView) player.findViewById(R.id.tv_audio_name)).getText().toString());
        assertFalse("no error while it plays", AppHost.shown(player).contains("音频文件出错，请重新下载"));
        // A ringing phone-state broadcast must pause playback; the play/pause button then resumes
        // it.
        player.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        assertTrue("a call comes in", AppHost.waitFor(() -> !MusicPlayerManager.getInstance().isPlaying()));
        AppHost.tap(player.findViewById(R.id.bt_play_pause));
        assertTrue(MusicPlayerManager.getInstance().isPlaying());
        // One tap on the loop button must leave the stored play mode at SINGLE.
        AppHost.tap(player.findViewById(R.id.bt_loop_model));
        assertEquals(PlayMode.SINGLE, new MusicPlayerModel().getPlayMode(player));
    }

    @Test
    @Config(instrumentedPackages = "com.galtabex.vip.musicPlayer") // its clock (System.currentTimeMillis) is the device's
    public void sleepTimerStopsPlayback() {
        download(CLASS_PACKET, "高数串讲第一讲.mp3");
        MaterialDownloadCompleteActivity packet = openDownloadedPacket(CLASS_PACKET);
        MusicPlayerActivity player = play(packet);

        // Pressing the timer button opens the timer dialog with its 15-minute button.
        AppHost.touch(player.findViewById(R.id.bt_timer));
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.bt_15) != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.bt_15).getHeight() > 0)); // the dialog laid out at the bottom
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.bt_15));
        // After 14 minutes the 15-minute timer has not fired yet. One more minute plus two seconds
        // of slack passes its end, and playback must have stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(14));
        assertTrue(MusicPlayerManager.getInstance().isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1).plusSeconds(2));
        assertFalse(MusicPlayerManager.getInstance().isPlaying());
    }

    @Test
    public void tapOnTheSeekBarsThumbLeavesPlaybackWhereItIs() {
        download(CLASS_PACKET, "高数串讲第一讲.mp3");
        MusicPlayerActivity player = play(openDownloadedPacket(CLASS_PACKET));
        SeekBar seek = player.findViewById(R.id.seek_bar);
        assertTrue(AppHost.waitFor(() -> seek.getProgress() > 0)); // the thumb has moved on with the playback
        // Progress and position are taken before the touch, and both must be the same after it.
        int progress = seek.getProgress();
        int position = MusicPlayerManager.getInstance().getPosition();

        // a finger down and up on the thumb where it is: the bar takes the touch, the thumb does not move
        float x = seek.getPaddingLeft() - seek.getThumbOffset() + seek.getThumb().getBounds().exactCenterX();
        // x is the thumb's centre in the bar's own coordinates: the thumb's bounds, shifted by the
        // left padding minus the thumb offset. Down and up share one timestamp and one point, so
        // the bar sees a tap with no drag.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Each event sits at half the bar's height.
            seek.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, seek.getHeight() / 2f, 0));
        }
        // Lets the main looper run whatever the touch posted before the values are compared.
        AppHost.idle();

        assertEquals(progress, seek.getProgress());
        assertEquals("playback stays where it was", position, MusicPlayerManager.getInstance().getPosition());
        assertTrue(MusicPlayerManager.getInstance().isPlaying());
    }

    @Test
    public void downloadedPacketsNameStandsInItsTitle() {
        download(CLASS_PACKET, "高数公式手册.pdf");
        View page = downloadedPackets(AppHost.launch(MainActivity.class, new Intent()));
        assertTrue(AppHost.waitFor(() -> AppHost.find(page, CLASS_PACKET) != null));
        // The packet's name must be in its row's tv_title view, not in some other text view.
        assertEquals(R.id.tv_title, AppHost.find(page, CLASS_PACKET).getId());
    }

    @Test
    public void deletingADownloadedMaterialRemovesItsFile() {
        download(CLASS_PACKET, "高数公式手册.pdf", "高数串讲第一讲.mp3");
        File pdf = new File(material(3011).getFilePath());
        assertTrue(pdf.exists());
        MaterialDownloadCompleteActivity packet = openDownloadedPacket(CLASS_PACKET);

        // In edit mode the tap on the PDF's row selects it, and bt_delete then deletes the
        // selection.
        AppHost.tap(AppHost.find(packet.getWindow().getDecorView(), "编辑"));
        AppHost.tap(item(packet, "高数公式手册.pdf"));
        AppHost.touch(packet.findViewById(R.id.bt_delete));

        assertTrue(AppHost.waitFor(() -> AppHost.find(packet.findViewById(R.id.fragment_container), "高数公式手册.pdf") == null));
        // The delete must remove the file on disk and row 3011, and leave the MP3 listed.
        assertFalse(pdf.exists());
        assertNull(material(3011));
        assertNotNull(AppHost.find(packet.findViewById(R.id.fragment_container), "高数串讲第一讲.mp3"));
    }

    /** From a class's service page: the materials screen. */
    private static MaterialPacketListActivity packets() {
        // Opens the same class the other tests use, then its study-materials service. The packet
        // list is the activity started from the class screen.
        Activity klass = StudyHost.open(StudyHost.myCourses(), "2027考研数学全程班");
        StudyHost.service(klass, "学习资料");
        return (MaterialPacketListActivity) AppHost.follow(klass);
    }

    /** From a class's service page: the materials screen, a packet of it. */
    private static MaterialListActivity openPacket(String name) {
        // Waits for the named packet before tapping its row, then waits for the PDF to be listed.
        // Every caller passes CLASS_PACKET, which holds that PDF.
        MaterialPacketListActivity packets = packets();
        View all = AppHost.page(packets, MaterialPacketListFragment.class);
        assertTrue(AppHost.waitFor(() -> AppHost.find(all, name) != null));
        AppHost.tap((View) AppHost.find(all, name).getParent());
        MaterialListActivity list = (MaterialListActivity) AppHost.follow(packets);
        View materials = AppHost.page(list, MaterialListFragment.class);
        assertTrue(AppHost.waitFor(() -> AppHost.find(materials, "高数公式手册.pdf") != null));
        return list;
    }

    /** Downloads the packet's materials of those names, one tap each, and waits for them. */
    private static void download(String packet, String... names) {
        // A file counts as started once its download icon is gone. The looper then moves on before
        // the next file is tapped. At the end, as many 已下载 labels must show as names were given,
        // for example two for the PDF and the MP3.
        View materials = AppHost.page(openPacket(packet), MaterialListFragment.class);
        for (String name : names) {
            AppHost.touch(downloadIcon(materials, name));
            assertTrue(AppHost.waitFor(() -> downloadIcon(materials, name).getVisibility() == View.GONE));
            // the list takes one tap each 2 seconds
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        assertTrue(AppHost.waitFor(() -> AppHost.findAll(materials, "已下载").size() == names.length));
    }

    /** The 下载 tab's materials page. */
    private static View downloadedPackets(MainActivity main) {
        // Index 2, the third child of the bottom panel, is the download tab; its 我的资料 entry shows
        // the downloaded packets.
        AppHost.tap(((ViewGroup) main.findViewById(R.id.bottom_panel)).getChildAt(2));
        AppHost.touch(AppHost.find(main.getWindow().getDecorView(), "我的资料"));
        return AppHost.page(main, DownloadMaterialPacketFragment.class);
    }

    /** The 下载 tab's materials page, a downloaded packet of it. */
    private static MaterialDownloadCompleteActivity openDownloadedPacket(String name) {
        // Launches a fresh MainActivity on each call. The packet screen is awaited until the MP3
        // is listed, so every caller downloads that MP3 first.
        MainActivity main = AppHost.launch(MainActivity.class, new Intent());
        View page = downloadedPackets(main);
        assertTrue(AppHost.waitFor(() -> AppHost.find(page, name) != null));
        AppHost.touch(AppHost.find(page, name));
        MaterialDownloadCompleteActivity packet = (MaterialDownloadCompleteActivity) AppHost.follow(main);
        assertTrue(AppHost.waitFor(() -> AppHost.find(packet.findViewById(R.id.fragment_container), "高数串讲第一讲.mp3") != null));
        return packet;
    }

    /** Taps the downloaded MP3, which the platform's player plays for as long as the file lasts. */
    private static MusicPlayerActivity play(MaterialDownloadCompleteActivity packet) {
        // Material 3012 is the MP3. Its duration, with no preparation delay, is registered from
        // the file size: 128 kbit/s is 128 bits per ms, so bytes × 8 / 128 gives milliseconds. A
        // 160,000-byte file, for example, lasts 1,280,000 / 128 = 10,000 ms.
        File file = new File(material(3012).getFilePath());
        // 128 kbit/s, constant bit rate
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo((int) (file.length() * 8 / 128), 0));
        // the player's record turns as long as it plays: frames come as the clock moves on, not all at once
        ShadowChoreographer.setPaused(true);
        // Returns only once the manager reports playing, so callers start from a running player.
        AppHost.tap(item(packet, "高数串讲第一讲.mp3"));
        MusicPlayerActivity player = (MusicPlayerActivity) AppHost.follow(packet);
        assertTrue(AppHost.waitFor(() -> MusicPlayerManager.getInstance().isPlaying()));
        return player;
    }

    /**
     * The row with the given title in the screen's fragment_container, taken as the parent of the
     * title's text view.
     */
    private static View item(Activity screen, String title) {
        return (View) AppHost.find(screen.findViewById(R.id.fragment_container), title).getParent();
    }

    /**
     * The download icon inside the row that holds the given title.
     */
    private static View downloadIcon(View materials, String title) {
        return ((View) AppHost.find(materials, title).getParent()).findViewById(R.id.material_list_item_download);
    }

    /**
     * Looks up a MaterialDb row by id and returns null when there is none, as after a delete.
     */
    private static MaterialDb material(int id) {
        List<MaterialDb> found = KcApplication.sApp.getDaoSession().getMaterialDbDao().queryBuilder()
                .where(MaterialDbDao.Properties.Id.eq(id)).list();
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Reads the whole body the URL serves; try-with-resources closes the stream even when reading
     * throws.
     */
    private static byte[] served(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
