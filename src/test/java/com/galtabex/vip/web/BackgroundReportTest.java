/*
 * Launches the app from its launcher intent through SplashActivity and polls with AppHost.waitFor
 * for what it writes to disk and sends to the backend. One test waits for the duid file and the
 * cached .config, then checks that the cached wsTypes names match, in order, those the backend
 * serves at api/conf/getConf. The other reinstalls the package with a foreign signature, logs in,
 * and looks in the backend's PlayArea feedback for an entry whose content is that signature and
 * which carries the user's phone and id.
 */
package com.galtabex.vip.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.galtabex.common.device.AppSession;
import com.galtabex.vip.AppHost;
import com.galtabex.vip.common.model.bean.Config;
import com.galtabex.vip.common.ui.SplashActivity;
import com.galtabex.vip.server.PlayArea;
import com.galtabex.vip.util.FileUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** J06: what the app fetches and reports in the background: the online config at start, its signature when it differs. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundReportTest {

    private Application app;

    @Before
    public void freshStart() {
        AppHost.backend();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void startFetchesTheConfig() throws Exception {
        // The duid file sits in the cache dir; its text must equal AppSession.appName once
        // written.
        File duid = new File(app.getCacheDir(), "duid");

        AppHost.launch(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));

        // Both files are written off the test thread, so the test polls until duid is non-empty
        // and .config parses as a Config; if waitFor returns false the test fails.
        assertTrue(AppHost.waitFor(() -> duid.length() > 0 && FileUtils.readJson(app, ".config", Config.class) != null));
        String written = new String(Files.readAllBytes(duid.toPath()), StandardCharsets.UTF_8);
        assertEquals(written, AppSession.appName); // the push alias
        List<String> types = new ArrayList<>();
        // Names are collected in stored order, so the list comparison below also checks the order
        // against the backend's.
        for (Config.WsTypesBean type : FileUtils.readJson(app, ".config", Config.class).wsTypes) {
            types.add(type.name);
        }
        assertEquals(backendTypes(), types);
    }

    @Test
    public void repackagedAppReportsItsSignature() throws Exception {
        // a repackaged app: the package carries another signature than the one the app was released with
        Signature other = new Signature("30820122300d06092a864886f70d01010105000382010f00");
        // The installed PackageInfo is read with its signatures, given just the one foreign
        // signature and reinstalled, so the package reports other in place of the signature it
        // had.
        PackageInfo installed = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SIGNATURES);
        installed.signatures = new Signature[]{other};
        shadowOf(app.getPackageManager()).installPackage(installed);
        // AppSession's cache is cleared after the reinstall and before login and launch.
        AppSession.clearCache();
        // Logging in first gives the report a phone and user id; they are checked below as tel
        // 13800000001 and uid 10001.
        AppHost.logIn("13800000001", "kaochong123");

        // The screen Splash leads to is kept only so it can be closed at the end.
        Activity main = AppHost.follow(AppHost.launch(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));

        // the report is sent, then its time kept: the app sends no other one within a day
        assertTrue(AppHost.waitFor(() -> app.getSharedPreferences("keytime", Context.MODE_PRIVATE).getLong("time", 0) > 0));
        // The report is found by its content, the signature's char string; if none matches,
        // reportOf returns null and the get call throws, failing the test.
        assertEquals("13800000001", reportOf(other.toCharsString()).get("tel"));
        assertEquals("10001", reportOf(other.toCharsString()).get("uid"));
        PushRouteTest.leave(main);
    }

    /**
     * Returns the first PlayArea feedback entry whose content equals the given signature, or null
     * when none matches.
     */
    private static Map<String, String> reportOf(String signature) {
        for (Map<String, String> feedback : AppHost.backend().area(PlayArea.class).feedback()) {
            if (signature.equals(feedback.get("content"))) {
                return feedback;
            }
        }
        return null;
    }

    /**
     * Reads the config straight from the backend over HTTP and returns the name of each entry of
     * results.wsTypes in array order.
     */
    private static List<String> backendTypes() throws Exception {
        List<String> names = new ArrayList<>();
        try (InputStreamReader in = new InputStreamReader(
                new URL(AppHost.backend().baseUrl() + "api/conf/getConf").openStream(), StandardCharsets.UTF_8)) {
            for (JsonElement type : new JsonParser().parse(in).getAsJsonObject().getAsJsonObject("results").getAsJsonArray("wsTypes")) {
                names.add(type.getAsJsonObject().get("name").getAsString());
            }
        }
        return names;
    }
}
