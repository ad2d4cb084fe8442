/*
 * Opens the app from a linglu view link whose action query parameter holds push-style JSON, and
 * checks that the package manager maps the link to MainActivity and that Main then starts
 * ClassDetailActivity with courseId 102. A second test sends a push whose action Main does not
 * route and checks that no screen is started and Main stays open. Both tests share PushRouteTest's
 * push and leave helpers, and each ends by closing every screen it reached.
 */
package com.galtabex.vip.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.galtabex.vip.AppHost;
import com.galtabex.vip.home.ui.MainActivity;
import com.galtabex.vip.mall.ui.ClassDetailActivity;
import com.galtabex.vip.push.model.ExtraParser;
import com.galtabex.vip.push.model.bean.ActionClassDetailExtra;
import com.galtabex.vip.util.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J03: the deep link ?action= goes the way of a push; an action the app does not know leaves the user on Main. */
@RunWith(RobolectricTestRunner.class)
public class ActionLinkTest {

    @Before
    public void freshStart() {
        AppHost.backend();
        // Set before any test launches Main, so the key is already true when Main starts.
        AppPrefs.putBoolean(MainActivity.PROTOCOL_ALLOWED_KEY, true);
    }

    @Test
    public void deepLinkOpensTheScreenOfItsAction() {
        Application app = RuntimeEnvironment.getApplication();
        // Uri.encode percent-encodes the braces, quotes and colons, so the whole JSON arrives as
        // the one action parameter value.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("linglu://open?action="
                + Uri.encode("{\"action\":\"classDetail\",\"extra\":{\"courseId\":102,\"vipCourseType\":1}}")));
        assertEquals(MainActivity.class.getName(),
                app.getPackageManager().resolveActivity(link, 0).activityInfo.name);

        // AppHost.follow(main) gives the screen Main started after reading the link.
        Activity main = AppHost.launch(MainActivity.class, link);
        Activity detail = AppHost.follow(main);

        assertEquals(ClassDetailActivity.class, detail.getClass());
        assertEquals(Integer.valueOf(102), ExtraParser.parse(detail, ActionClassDetailExtra.class).courseId);
        PushRouteTest.leave(detail, main);
    }

    @Test
    public void unknownActionStaysOnMain() {
        // Sent as a push rather than a link; push returns the screen the receiver opened.
        Activity main = PushRouteTest.push("{\"action\":\"downloadmanager\",\"extra\":{}}");

        assertEquals(MainActivity.class, main.getClass());
        // No further started activity and Main not finishing together are what staying on Main
        // means here.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
        PushRouteTest.leave(main);
    }
}
