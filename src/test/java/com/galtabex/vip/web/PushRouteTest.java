/*
 * Runs one test per row of routes; each row gives an action, the class name of the screen it must
 * open, the class name of its extra and the extra's JSON. The test wraps action and extra in push
 * content, delivers it as a broadcast to the push receiver, follows from the Main it returns to
 * the next screen, and checks that screen's class and that its parsed extra serializes back to the
 * very text sent. The static push and leave helpers are also used by the other web tests.
 */
package com.galtabex.vip.web;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.galtabex.common.device.AppSession;
import com.galtabex.vip.AppHost;
import com.galtabex.vip.home.ui.MainActivity;
import com.galtabex.vip.push.model.ExtraParser;
import com.galtabex.vip.util.AppPrefs;
import com.google.gson.Gson;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** J03: a tapped push notification opens, through Main, the screen of its action with the action's extras. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class PushRouteTest {

    /**
     * name = "{0}" labels each run by its action string, such as classDetail.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> routes() {
        // Classes are given by name and loaded with Class.forName in the test; {base} in the link
        // row is replaced by the backend's base URL when the test runs.
        return Arrays.asList(new Object[][]{
                {"main", "com.galtabex.vip.home.ui.MainActivity",
                        "com.galtabex.vip.push.model.bean.ActionMainExtra", "{\"target\":\"myCourse\"}"},
                {"link", "com.galtabex.vip.common.ui.WebViewActivity",
                        "com.galtabex.vip.push.model.bean.ActionUrlExtra", "{\"url\":\"{base}notice/2027.html\",\"title\":\"开课通知\"}"},
                {"classDetail", "com.galtabex.vip.mall.ui.ClassDetailActivity",
                        "com.galtabex.vip.push.model.bean.ActionClassDetailExtra", "{\"courseId\":101,\"vipCourseType\":1}"},
                {"homeworks", "com.galtabex.vip.homework.ui.MyHomeWorkListActivity",
                        "com.galtabex.vip.push.model.bean.ActionHomeWorksExtra", "{\"classId\":101}"},
                {"homeworkDetail", "com.galtabex.vip.homework.ui.HomeworkDetailActivity",
                        "com.galtabex.vip.push.model.bean.ActionHomeWorksExtra", "{\"classId\":101,\"taskId\":10111}"},
                {"questionAnswered", "com.galtabex.vip.myquestion.view.MyQuestionDetailActivity",
                        "com.galtabex.vip.push.model.bean.ActionQuestionExtra", "{\"classId\":101,\"questionId\":9101}"},
                {"review_remind", "com.galtabex.vip.knowledge.ui.KnowledgeListActivity",
                        "com.galtabex.vip.push.model.bean.ActionKnowledgeReviewExtra", "{\"classId\":101}"},
        });
    }

    private final String action;
    private final String screen;
    private final String extraType;
    private final String extra;

    /**
     * The runner builds one instance per row, passing its four columns in this order.
     */
    public PushRouteTest(String action, String screen, String extraType, String extra) {
        this.action = action;
        this.screen = screen;
        this.extraType = extraType;
        this.extra = extra;
    }

    @Before
    public void loggedIn() {
        AppHost.backend();
        // AppSession's cache is cleared before logging in, so every route runs for the same
        // freshly logged-in user.
        AppSession.clearCache();
        AppPrefs.putBoolean(MainActivity.PROTOCOL_ALLOWED_KEY, true);
        AppHost.logIn("13800000001", "kaochong123");
    }

    @Test
    public void notificationOpensTheScreenOfItsAction() throws Exception {
        // For the link row, {base}notice/2027.html becomes the backend base URL followed by
        // notice/2027.html; this replaced text is both sent and compared.
        String extra = this.extra.replace("{base}", AppHost.backend().baseUrl());

        Activity main = push("{\"action\":\"" + action + "\",\"extra\":" + extra + "}");
        Activity target = AppHost.follow(main);

        assertEquals(MainActivity.class, main.getClass());
        assertEquals(screen, target.getClass().getName());
        // Gson must write the parsed extra back as exactly the text sent, so each row's extra must
        // list its fields in the order and form Gson emits; {"courseId":101,"vipCourseType":1}
        // passes only if both fields come back unchanged.
        assertEquals(extra, new Gson().toJson(ExtraParser.parse(target, Class.forName(extraType))));
        leave(target, main);
    }

    /** Delivers a tapped notification with the given content to the app's push receiver; the screen it opens. */
    static Activity push(String content) {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage keeps the broadcast to this app's receivers; the content travels under
        // PushMessageReceiver.EXTRA_CONTENT.
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_CONTENT, content));
        return AppHost.follow(null);
    }

    /** The user leaves the screens: each finishes and is destroyed, so the listeners it registered go with it. */
    static void leave(Activity... screens) {
        // Callers pass the screen opened last first, as in leave(target, main); each screen is
        // finished before AppHost.close is called on it.
        for (Activity screen : screens) {
            screen.finish();
            AppHost.close(screen);
        }
    }
}
