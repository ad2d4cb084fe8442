package com.galtabex.vip.kotlin.vipClass;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.galtabex.common.device.AppSession;
import com.galtabex.vip.AppHost;
import com.galtabex.vip.R;
import com.galtabex.vip.home.ui.MainActivity;
import com.galtabex.vip.kotlin.lesson.ui.MyCourseFragment;
import com.galtabex.vip.kotlin.vipClass.ui.ClassServiceFragment;
import com.galtabex.vip.util.AppPrefs;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Test helper for the study screens: a user's "my courses", their rows, and the backend as the app asks it. */
public final class StudyHost {

    public static final String PASSWORD = "kaochong123";
    /**
     * The Main opened last by myCourses, which leave closes; a Main launched any other way is not
     * tracked here.
     */
    private static MainActivity main;

    private StudyHost() {
    }

    /** Logs the user in, opens Main's "my courses" tab and waits for its courses. */
    public static MainActivity myCourses(String phone) {
        // Cleared first so the previous user's cached session does not carry over.
        AppSession.clearCache();
        AppHost.logIn(phone, PASSWORD);
        return myCourses();
    }

    /** Opens Main's "my courses" tab of the user logged in and waits for its courses. */
    public static MainActivity myCourses() {
        // Set before Main launches.
        AppPrefs.putBoolean(MainActivity.PROTOCOL_ALLOWED_KEY, true);
        main = AppHost.launch(MainActivity.class, new Intent());
        // Child 1 of the bottom panel is the "my courses" tab.
        AppHost.tap(((ViewGroup) main.findViewById(R.id.bottom_panel)).getChildAt(1));
        RecyclerView list = courseList(main);
        assertTrue(AppHost.waitFor(() -> list.getChildCount() > 2)); // the header, courses, the footer
        return main;
    }

    /** The user leaves the app: the main screen opened last closes, and its "my courses" no longer follows logins. */
    public static void leave() {
        // A test may already have closed this screen.
        if (main != null && !main.isDestroyed()) {
            main.finish();
            AppHost.close(main);
        }
        // Reset so the next test never closes a stale screen.
        main = null;
    }

    public static RecyclerView courseList(MainActivity main) {
        // The list lives in the MyCourseFragment page.
        return AppHost.page(main, MyCourseFragment.class).findViewById(R.id.load_more_recyclerview);
    }

    /** Taps the row of my courses with the title, as a user does a moment after the list shows, and follows it. */
    public static Activity open(MainActivity main, String title) {
        pause(); // the list ignores a tap within a second of the last (on the wall clock)
        AppHost.tap(row(courseList(main), title));
        return AppHost.follow(main);
    }

    /** A user's moment between two taps. */
    public static void pause() {
        try {
            // A real sleep, because the list measures the gap on the wall clock and Robolectric's
            // scheduler does not move it.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            // Keeps the interrupt flag set for the runner; the pause may then be shorter than a
            // second.
            Thread.currentThread().interrupt();
        }
        // Runs the work queued during the sleep.
        AppHost.idle();
    }

    /** The row (the list's own child) that shows the text. */
    public static View row(ViewGroup list, String text) {
        View view = AppHost.find(list, text);
        assertNotNull("no row " + text, view);
        // find searched inside list, so the climb stops at one of its direct children.
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The entry a finger finds by its label: the label shows with a height, and the tap goes to the view that takes it. */
    public static View entry(View root, String label) {
        View view = AppHost.find(root, label);
        assertNotNull("no entry " + label, view);
        // A label with no height cannot be tapped by a finger, so the test fails here instead of
        // tapping nothing.
        assertTrue(label + " has no height", view.getHeight() > 0);
        // Climbs to the nearest view with a click listener, which may be the label itself.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps the tab with the title on the screen's tab strip. */
    public static void tab(Activity screen, String title) {
        View view = AppHost.find(screen.getWindow().getDecorView(), title);
        assertNotNull("no tab " + title, view);
        // The tab view is matched by its simple class name, and the touch goes to the whole tab.
        while (!view.getClass().getSimpleName().equals("TabView")) {
            view = (View) view.getParent();
        }
        AppHost.touch(view);
    }

    /** On the class's 课程服务 tab, taps the entry with the label once the class shows it (a row with a height). */
    public static void service(Activity klass, String label) {
        tab(klass, "课程服务");
        View page = AppHost.page(klass, ClassServiceFragment.class);
        // The service entries load after the tab switches.
        assertTrue("no entry " + label, AppHost.waitFor(() -> AppHost.find(page, label) != null));
        View entry = (View) AppHost.find(page, label).getParent();
        assertTrue(label + " has no height", entry.getHeight() > 0);
        AppHost.touch(entry);
    }

    /** The results of a GET to the backend with the logged-in user's token, as the app's requests carry it. */
    public static JsonObject get(String pathAndQuery) throws Exception {
        // Adds the token with "&" after an existing query and "?" otherwise, e.g. "a?b=1" becomes
        // "a?b=1&token=…".
        String url = AppHost.backend().baseUrl() + pathAndQuery + (pathAndQuery.contains("?") ? "&" : "?")
                + "token=" + AppSession.getLoginToken();
        try (InputStreamReader in = new InputStreamReader(new URL(url).openStream(), StandardCharsets.UTF_8)) {
            // Only the "results" object is returned; the rest of the response is dropped.
            return new JsonParser().parse(in).getAsJsonObject().getAsJsonObject("results");
        }
    }
}
