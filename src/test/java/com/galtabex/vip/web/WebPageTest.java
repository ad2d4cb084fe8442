/*
 * Reaches WebViewActivity by pushing a link action and following from Main, then calls methods on
 * the object the page's WebView registered as galtabex, through reflection with String arguments,
 * as script on the page would. Replies meant for the page are read from the last URL the WebView
 * loaded, parsed out of a javascript:setData(...) call. The tests cover a token request that first
 * sends the user to log in, logging off, sharing, store rating, signing, and saving a long-pressed
 * image; each ends by closing the screens it reached, including the Main that open stores in a
 * field.
 */
package com.galtabex.vip.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.galtabex.common.device.AppSession;
import com.galtabex.vip.AppHost;
import com.galtabex.vip.R;
import com.galtabex.vip.common.constant.AppConstants;
import com.galtabex.vip.common.ui.WebViewActivity;
import com.galtabex.vip.home.ui.MainActivity;
import com.galtabex.vip.kotlin.account.model.LoginModel;
import com.galtabex.vip.kotlin.vipClass.ui.EditContractCompleteActivity;
import com.galtabex.vip.login.KCPwdLoginFragment;
import com.galtabex.vip.login.LoginActivity;
import com.galtabex.vip.util.AppPrefs;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okio.Okio;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

/** J04: the web page and what it asks of the app through the galtabex bridge (no JavaScript runs here: calls as the page's would). */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    private static final String PHONE = "13800000001";
    private static final String PASSWORD = "kaochong123";

    private String pageUrl;
    /**
     * Set by open so each test can close Main with its other screens.
     */
    private Activity main;

    @Before
    public void freshStart() {
        // Rebuilt before each test from the backend's base URL.
        pageUrl = AppHost.backend().baseUrl() + "notice/2027.html";
        AppSession.clearCache();
        AppPrefs.putBoolean(MainActivity.PROTOCOL_ALLOWED_KEY, true);
    }

    @Test
    public void tokenRequestLogsInFirstThenTheSuccessPageGetsTheToken() throws Exception {
        WebViewActivity page = open();
        WebView web = webView(page);
        // The page is loaded with ?ver= and the app's version name appended.
        assertEquals(pageUrl + "?ver=" + AppSession.appVersionName, shadowOf(web).getLastLoadedUrl());
        // For version name 2.0.0 the user agent must end with " kaochongvipapp/2.0.0(Android)".
        assertTrue(web.getSettings().getUserAgentString().endsWith(" kaochongvipapp/" + AppSession.appVersionName + "(Android)"));
        String success = pageUrl + "?logged=1";
        String request = "{\"type\":\"token\",\"successUrl\":\"" + success + "\"}";

        // With nobody logged in, the first token request must start LoginActivity instead of
        // answering.
        call(page, "getData", request);
        LoginActivity login = (LoginActivity) AppHost.follow(page);
        View form = AppHost.page(login, KCPwdLoginFragment.class);
        ((EditText) form.findViewById(R.id.login_phone_number)).setText(PHONE);
        ((EditText) form.findViewById(R.id.login_password)).setText(PASSWORD);
        ((CheckBox) form.findViewById(R.id.checkbox)).setChecked(true);
        AppHost.tap(form.findViewById(R.id.login_submit));
        // Login completes off the test thread, so the test polls until the login screen is
        // finishing.
        assertTrue(AppHost.waitFor(login::isFinishing));
        // After login, the WebView must have loaded the request's successUrl.
        assertEquals(success, shadowOf(web).getLastLoadedUrl());

        // The same request, now with a user logged in, is answered through setData.
        call(page, "getData", request);
        JsonObject answer = answer(web);
        assertEquals("token", answer.get("type").getAsString());
        // The token handed to the page must be the logged-in user's, and non-empty.
        assertEquals(LoginModel.getInstance().getToken(), answer.getAsJsonObject("data").get("token").getAsString());
        assertFalse(LoginModel.getInstance().getToken().isEmpty());
        PushRouteTest.leave(login, page, main);
    }

    @Test
    public void logOffLogsOutAndGoesToMain() throws Exception {
        AppHost.logIn(PHONE, PASSWORD);
        WebViewActivity page = open();

        call(page, "logOff");

        assertFalse(LoginModel.getInstance().hasLogin());
        assertTrue(page.isFinishing());
        // Main must be the next screen started from the page.
        Activity back = AppHost.follow(page);
        assertTrue(back instanceof MainActivity);
        PushRouteTest.leave(back, page, main);
    }

    @Test
    public void pageSharesRatesAndSigns() throws Exception {
        WebViewActivity page = open();

        call(page, "getData", "{\"type\":\"share\",\"data\":{\"title\":\"开课通知\",\"content\":\"今晚开课\",\"url\":\"" + pageUrl + "\"}}");
        // The share panel is recognised by its 微信好友 label in the page's shown text.
        assertTrue(AppHost.shown(page).toString(), AppHost.shown(page).contains("微信好友"));

        call(page, "launchEvaluation");
        Intent store = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // launchEvaluation must open this package's store page as a market view intent.
        assertEquals("market://details?id=" + page.getPackageName(), store.getDataString());

        // A sign request must finish the page and start EditContractCompleteActivity.
        call(page, "getData", "{\"type\":\"sign\"}");
        assertTrue(page.isFinishing());
        assertEquals(EditContractCompleteActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        PushRouteTest.leave(page, main);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the gallery decodes the saved picture
    public void longPressSavesThePictureTheBackendServes() throws Exception {
        // The saved file is later compared byte for byte with what the backend serves at this URL.
        String picture = AppHost.backend().baseUrl() + "static/img/320x200/2E6DB4.png";
        WebViewActivity page = open();
        WebView web = webView(page);

        // The long press is made to land on an image at the picture's URL.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, picture));
        shadowOf(web).getOnLongClickListener().onLongClick(web); // the page's engine reports the long press
        AppHost.idle();
        // Tapping 保存图片 in the dialog asks for the save, which downloadService then drives.
        AppHost.tap(AppHost.find(latestDialog(), "保存图片"));
        AppHost.downloadService();

        // The save finishes off the test thread, so the test polls for the completion toast.
        assertTrue(AppHost.waitFor(() -> AppHost.toast().contains("图片保存完成，您可以在图库或者相册中找到这张图片")));
        File[] saved = new File(AppConstants.APP_EXTERNAL_CACHE_PATH).listFiles((dir, name) -> name.startsWith("img"));
        // Exactly one file whose name starts with img must be in the app's external cache path.
        assertEquals(1, saved.length);
        try (InputStream served = new URL(picture).openStream()) {
            assertArrayEquals(Okio.buffer(Okio.source(served)).readByteArray(), Files.readAllBytes(saved[0].toPath()));
        }
        PushRouteTest.leave(page, main);
    }

    /** The web page a tapped "link" push opens, through Main, as the user reaches it. */
    private WebViewActivity open() {
        // Main is kept in the field so the test can close it at its end.
        main = PushRouteTest.push("{\"action\":\"link\",\"extra\":{\"url\":\"" + pageUrl + "\",\"title\":\"开课通知\"}}");
        return (WebViewActivity) AppHost.follow(main);
    }

    /** Calls the page's bridge object as the page's script would, then runs what it posted. */
    private static void call(WebViewActivity page, String method, String... args) throws Exception {
        Object bridge = shadowOf(webView(page)).getJavascriptInterface("galtabex");
        // Each parameter is typed String, so getMethod finds only a public method with exactly
        // args.length String parameters; logOff and launchEvaluation are found with none.
        Class<?>[] types = new Class<?>[args.length];
        Arrays.fill(types, String.class);
        Method target = bridge.getClass().getMethod(method, types);
        // Lets the reflective call through even when the bridge's class is not public.
        target.setAccessible(true);
        // The cast passes args as the argument list rather than as one array argument.
        target.invoke(bridge, (Object[]) args);
        // Runs what the bridge posted to the main thread before the test checks the result.
        AppHost.idle();
    }

    /** What the app last handed to the page: the argument of javascript:setData(...). */
    private static JsonObject answer(WebView web) {
        String loaded = shadowOf(web).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("javascript:setData(") && loaded.endsWith(")"));
        // For javascript:setData({"type":"token"}) this parses {"type":"token"}, the text between
        // the prefix and the final parenthesis.
        return new JsonParser().parse(loaded.substring("javascript:setData(".length(), loaded.length() - 1)).getAsJsonObject();
    }

    private static View latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails unless a dialog was shown and still shows; its decor view lets AppHost.find search
        // its texts.
        assertTrue(dialog != null && dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    private static WebView webView(Activity page) {
        // Searches the page's whole view tree for its WebView.
        return AppHost.find(page.getWindow().getDecorView(), WebView.class);
    }
}
