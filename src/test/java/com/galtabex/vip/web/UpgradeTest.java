/*
 * Drives the upgrade flow by hand: Splash is launched to reach Main, the AppUpgradeService start
 * the app queued is run through a ServiceController, and AppHost.downloadService drives the
 * download. When the installed version is older, the test waits until the downloaded file has the
 * served APK's length, goes back on Main to find the release notes, taps upgrade in the
 * UpgradeDialog, grants UpgradeActivity the install permission and inspects the install intent it
 * starts. Otherwise it waits for the HTTP client to go idle and expects no UpgradeDialog showing.
 */
package com.galtabex.vip.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;

import com.galtabex.common.device.AppSession;
import com.galtabex.library.AppStorage;
import com.galtabex.vip.AppHost;
import com.galtabex.vip.R;
import com.galtabex.vip.common.network.base.SuperRetrofit;
import com.galtabex.vip.common.ui.SplashActivity;
import com.galtabex.vip.common.ui.widget.dialog.UpgradeDialog;
import com.galtabex.vip.home.ui.MainActivity;
import com.galtabex.vip.upgrade.AppUpgradeService;
import com.galtabex.vip.upgrade.UpgradeActivity;
import com.galtabex.vip.upgrade.model.AppUpgradeModel;
import com.galtabex.vip.util.AppPrefs;

import okio.Okio;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** J05: the upgrade service the app starts checks for a newer version, downloads it; Main offers it; it is installed. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

    private Application app;

    @Before
    public void freshStart() {
        AppHost.backend();
        app = RuntimeEnvironment.getApplication();
        AppPrefs.putBoolean(MainActivity.PROTOCOL_ALLOWED_KEY, true);
        // Granted up front, so no storage permission prompt stands between the service and the
        // download.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the device's storage stays where the app found it first (AppStorage keeps that path for the process)
        ShadowEnvironment.setExternalStorageDirectory(new File(AppStorage.storagePath).getParentFile().toPath());
    }

    @Test
    public void newerVersionIsDownloadedOfferedAndInstalled() throws Exception {
        AppSession.appVersionCode = 200; // the version installed is older than the backend's newest release (201)
        MainActivity main = start();

        runUpgradeService();
        AppHost.downloadService();
        // The APK is read straight from the backend, so the file the app writes can be checked
        // against it by length now and byte for byte at the end.
        byte[] served = served("static/apk/vip-2.0.1.apk");
        File apk = new File(AppUpgradeModel.getDownloadDir(), "vip-2.0.1.apk");
        // Polls until the file in the download directory reaches the served length; only then is
        // the download treated as done.
        assertTrue(AppHost.waitFor(() -> apk.length() == served.length));
        AppHost.back(main);
        // Main's shown text must include both release notes, joined by a newline as the backend
        // sends them.
        assertTrue(AppHost.shown(main).contains("1. 首页班级列表支持下拉刷新\n2. 优化登录体验"));
        // Tapping tv_upgrade in the showing dialog must start UpgradeActivity; the cast fails the
        // test if another screen starts.
        AppHost.tap(upgradeDialog().findViewById(R.id.tv_upgrade));
        UpgradeActivity upgrade = (UpgradeActivity) AppHost.follow(main);

        // the system asks the user about installing packages; granted
        ShadowActivity.IntentForResult ask = shadowOf(upgrade).getNextStartedActivityForResult();
        // The result carries the permission names and results arrays in the form the system's
        // permission screen returns them, granting REQUEST_INSTALL_PACKAGES.
        shadowOf(upgrade).receiveResult(ask.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_GRANTED}));
        // Only after that grant is the install intent expected as the next started activity.
        Intent install = shadowOf(upgrade).getNextStartedActivity();

        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed over as a content URI of the file provider, under
        // external/com.galtabex.vip.sd/upgrade, not as a file path.
        assertEquals("content://com.linglukaoyan.fileprovider/external/com.galtabex.vip.sd/upgrade/vip-2.0.1.apk",
                install.getDataString());
        assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
        PushRouteTest.leave(upgrade, main);
    }

    @Test
    public void newestVersionGetsNoDialog() {
        MainActivity main = start();

        runUpgradeService();
        AppHost.downloadService();
        // With no download to wait for, the test waits until the app's OkHttp client has no
        // running call, so the dialog check comes after the version answer.
        assertTrue(AppHost.waitFor(() -> SuperRetrofit.getOKHttpClient().dispatcher().runningCallsCount() == 0));
        AppHost.back(main);

        // null from upgradeDialog means no UpgradeDialog is showing.
        assertEquals(null, upgradeDialog());
        PushRouteTest.leave(main);
    }

    /** The app from its launcher to Main. */
    private MainActivity start() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return (MainActivity) AppHost.follow(AppHost.launch(SplashActivity.class, launcher));
    }

    /** Runs the upgrade service the app asked for at its start, as the system would: created, bound, started. */
    private void runUpgradeService() {
        // Takes the next service start the app queued; any service other than AppUpgradeService
        // fails the test.
        Intent asked = shadowOf(app).getNextStartedService();
        assertEquals(AppUpgradeService.class.getName(), asked.getComponent().getClassName());
        // Built from the same intent and created first, so onBind below is called on a live
        // service.
        ServiceController<AppUpgradeService> service = Robolectric.buildService(AppUpgradeService.class, asked).create();
        // Each connection the app bound gets the binder from onBind, as the system would deliver
        // it, before the start command runs.
        for (ServiceConnection connection : shadowOf(app).getBoundServiceConnections()) {
            connection.onServiceConnected(asked.getComponent(), service.get().onBind(asked));
        }
        // startCommand passes no flags and start id 1.
        service.startCommand(0, 1);
    }

    private static Dialog upgradeDialog() {
        // Returns the first UpgradeDialog still showing among all dialogs ever shown, or null; a
        // dismissed one does not count.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof UpgradeDialog && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    private static byte[] served(String path) throws IOException {
        // Reads the whole response body for a path under the backend's base URL.
        try (InputStream in = new URL(AppHost.backend().baseUrl() + path).openStream()) {
            return Okio.buffer(Okio.source(in)).readByteArray();
        }
    }

}
