package com.galtabex.vip.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.galtabex.common.device.AppSession;
import com.galtabex.vip.AppHost;
import com.galtabex.vip.common.model.bean.Config;
import com.galtabex.vip.common.ui.SplashActivity;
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
        File duid = new File(app.getCacheDir(), "duid");

        AppHost.launch(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));

        assertTrue(AppHost.waitFor(() -> duid.length() > 0 && FileUtils.readJson(app, ".config", Config.class) != null));
        String written = new String(Files.readAllBytes(duid.toPath()), StandardCharsets.UTF_8);
        assertEquals(written, AppSession.appName); // the push alias
        List<String> types = new ArrayList<>();
        for (Config.WsTypesBean type : FileUtils.readJson(app, ".config", Config.class).wsTypes) {
            types.add(type.name);
        }
        assertEquals(backendTypes(), types);
    }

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
