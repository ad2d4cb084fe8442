/*
 * Covers the app's first screens under Robolectric against the backend. The tests follow the
 * launcher through the splash and compare the home tab's class list with the backend's list. They
 * also exercise the privacy dialog and its two links, the my-courses tab when logged out, a push
 * message that opens a web page, and a kept login whose token the backend rejects. Helpers send a
 * finger's touch into laid-out text, read a page or a JSON answer straight from a backend URL, and
 * gather titles from a RecyclerView's bound rows. get unwraps the results object the backend puts
 * around its answers.
 */
package com.galtabex.vip.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.galtabex.common.device.AppSession;
import com.galtabex.vip.AppHost;
import com.galtabex.vip.R;
import com.galtabex.vip.common.ui.SplashActivity;
import com.galtabex.vip.common.ui.WebViewActivity;
import com.galtabex.vip.common.ui.widget.dialog.UserPrivacyDialog;
import com.galtabex.vip.home.ui.MainActivity;
import com.galtabex.vip.kotlin.account.model.LoginModel;
import com.galtabex.vip.login.LoginActivity;
import com.galtabex.vip.util.AppPrefs;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void startBackend() {
        AppHost.backend();
    }

    @Test
    public void launcherOpensSplashThenMain() {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the package manager, so this checks which activity the
        // manifest declares as the launcher.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());

        Activity splash = AppHost.launch(SplashActivity.class, launcher);
        // follow answers the activity the splash started; the splash must also be finishing, so
        // back does not return to it.
        Activity next = AppHost.follow(splash);

        assertTrue(String.valueOf(next), next instanceof MainActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeTabListsTheBackendClasses() throws Exception {
        List<String> onSale = new ArrayList<>();
        // One page of size 100 is taken as the whole list on sale, in the backend's order.
        for (JsonElement item : get("api/class/list?pageNum=1&pageSize=100").getAsJsonArray("list")) {
            onSale.add(item.getAsJsonObject().get("title").getAsString());
        }
        MainActivity main = AppHost.launch(MainActivity.class, new Intent());
        RecyclerView list = main.getSupportFragmentManager().findFragmentByTag("HomeFragment").getView()
                .findViewById(R.id.load_more_recyclerview);

        // The wait's result is not asserted, so a shortfall is reported by the list equality below
        // with both lists shown.
        AppHost.waitFor(() -> titles(list).size() >= onSale.size());

        // Without this check, both lists being empty would pass the equality.
        assertFalse(onSale.isEmpty());
        // titles reads only children the RecyclerView has laid out, and they must match the
        // backend list item for item.
        assertEquals(onSale, titles(list));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // a link in a text is found where the text is laid out
    public void privacyDialogShowsUntilAccepted() throws Exception {
        AppHost.backend(); // this sandbox's
        // Each row holds the link text in the dialog, the backend path its page loads from, and
        // the heading that page must contain.
        String[][] links = {{"《示例用户协议》", "protocol/user.html", "示例用户协议"}, {"《隐私政策》", "protocol/privacy.html", "隐私政策"}};
        MainActivity first = AppHost.launch(MainActivity.class, new Intent());
        for (String[] link : links) { // each link opens its page over Main; back there, the dialog shows again
            DialogFragment shown = (DialogFragment) first.getSupportFragmentManager()
                    .findFragmentByTag(UserPrivacyDialog.class.getName());
            assertTrue(shown.getDialog().isShowing());
            // touch aims at the middle of the link text, where the link span takes the tap.
            touch(shown.getDialog().findViewById(R.id.user_privacy_detail), link[0]);
            Activity page = AppHost.follow(first);
            assertTrue(String.valueOf(page), page instanceof WebViewActivity);
            String url = shadowOf(AppHost.find(page.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
            // The loaded URL carries a query, so only the part up to ? is compared.
            assertTrue(url, url.startsWith(AppHost.backend().baseUrl() + link[1] + "?"));
            // The page is fetched over HTTP from the backend to check that it really serves a
            // document with that heading and a paragraph.
            String html = read(url);
            assertTrue(html, html.contains("<h1>" + link[2] + "</h1>") && html.contains("<p>"));
            page.finish();
            AppHost.close(page);
            AppHost.back(first);
        }
        DialogFragment dialog = (DialogFragment) first.getSupportFragmentManager()
                .findFragmentByTag(UserPrivacyDialog.class.getName());
        assertTrue(dialog.getDialog().isShowing());

        TextView agree = dialog.getDialog().findViewById(R.id.buttonGo);
        assertEquals("同意", agree.getText().toString());
        AppHost.tap(agree);
        // After agreeing, the dialog may be gone altogether, so a null dialog passes as well as a
        // hidden one.
        assertFalse(dialog.getDialog() != null && dialog.getDialog().isShowing());

        // A fresh MainActivity finds no dialog fragment, because agreeing was saved.
        MainActivity second = AppHost.launch(MainActivity.class, new Intent());
        assertEquals(null, second.getSupportFragmentManager().findFragmentByTag(UserPrivacyDialog.class.getName()));
    }

    @Test
    public void loggedOutMyCoursesTabOpensLogin() {
        MainActivity main = AppHost.launch(MainActivity.class, new Intent());

        // Child 1 of the bottom panel is the my-courses tab; with no login, tapping it starts
        // LoginActivity.
        AppHost.tap(((ViewGroup) main.findViewById(R.id.bottom_panel)).getChildAt(1));

        assertTrue(AppHost.follow(main) instanceof LoginActivity);
    }

    @Test
    public void linkPushOpensTheWebPage() {
        Application app = RuntimeEnvironment.getApplication();
        String url = AppHost.backend().baseUrl() + "notice/2027.html";
        // The payload the receiver is given: action link, with the url and title under extra.
        String push = "{\"action\":\"link\",\"extra\":{\"url\":\"" + url + "\",\"title\":\"开课通知\"}}";

        // setPackage makes the broadcast go only to receivers in this app.
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_CONTENT, push));
        // follow(null) answers the first activity the broadcast started, here MainActivity, which
        // in turn starts the web page.
        Activity main = AppHost.follow(null);
        Activity page = AppHost.follow(main);

        assertTrue(String.valueOf(main), main instanceof MainActivity);
        assertTrue(String.valueOf(page), page instanceof WebViewActivity);
        WebView web = AppHost.find(page.getWindow().getDecorView(), WebView.class);
        // Compared by prefix, because the loaded URL may carry more after the one sent.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith(url));
    }

    @Test
    public void unknownTokenLogsOutAndOpensLogin() {
        AppSession.clearCache(); // as in a new process: nothing cached from earlier tests
        // A login kept from before whose token this server never issued: it answers 30004.
        AppPrefs.saveLoginDetail(10001L, 10001L, "学员0001", "13800000001", "0123456789abcdef0123456789abcdef");
        MainActivity main = AppHost.launch(MainActivity.class, new Intent());

        // The tab's request goes out with the kept token. The backend's 30004 answer should clear
        // the login and open the login screen.
        AppHost.tap(((ViewGroup) main.findViewById(R.id.bottom_panel)).getChildAt(1));
        Activity next = AppHost.follow(main);

        assertTrue(String.valueOf(next), next instanceof LoginActivity);
        // This confirms the kept login was dropped, not just hidden behind the login screen.
        assertFalse(LoginModel.getInstance().hasLogin());
    }

    /** Touches the words in the text view as a finger would (down and up on them), as a link within a text takes taps. */
    private static void touch(TextView view, String words) {
        // Runs pending work first so the text view has been laid out and getLayout is not null.
        AppHost.idle();
        // An offset in the middle of the words, not at an edge. For example, words of length 8
        // starting at offset 10 give 10 + 4 = 14.
        int at = view.getText().toString().indexOf(words) + words.length() / 2;
        Layout layout = view.getLayout();
        int line = layout.getLineForOffset(at);
        // The glyph's horizontal position and the middle of its line, shifted by the padding into
        // the view's own coordinates.
        float x = view.getTotalPaddingLeft() + layout.getPrimaryHorizontal(at);
        float y = view.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time, which is what a link in a text takes as a
        // click.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        }
        AppHost.idle();
    }

    /**
     * Reads the whole body as UTF-8, and try-with-resources closes the stream even when reading
     * fails.
     */
    private static String read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Children without a home_item_title_tv are skipped, so only item rows add titles.
            TextView title = list.getChildAt(i).findViewById(R.id.home_item_title_tv);
            if (title != null) {
                out.add(title.getText().toString());
            }
        }
        return out;
    }

    private static JsonObject get(String path) throws Exception {
        URL url = new URL(AppHost.backend().baseUrl() + path);
        try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            JsonObject answer = new JsonParser().parse(in).getAsJsonObject();
            // A missing results object fails here with an assertion, rather than with a
            // NullPointerException later in the caller.
            assertNotNull(answer.get("results"));
            return answer.getAsJsonObject("results");
        }
    }
}
