/*
 * Drives the "my courses" tab of MainActivity against the local backend. For a seeded account the
 * courses are listed in order, and each entry or row opens its own screen. For an account without
 * courses, the title bar shows its entries and an empty message. StudyHost remembers the
 * MainActivity it launched so the @After leave closes it. The second test launches its own main
 * screen and closes that itself.
 */
package com.galtabex.vip.kotlin.lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.galtabex.common.device.AppSession;
import com.galtabex.vip.AppHost;
import com.galtabex.vip.R;
import com.galtabex.vip.daylesson.ui.DayLessonActivity;
import com.galtabex.vip.home.ui.MainActivity;
import com.galtabex.vip.homework.ui.MyHomeWorkListActivity;
import com.galtabex.vip.kotlin.vipClass.StudyHost;
import com.galtabex.vip.kotlin.vipClass.ui.VipClassActivity;
import com.galtabex.vip.kotlin.vipCourse.ui.VipCourseActivity;
import com.galtabex.vip.util.AppPrefs;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MyCourseTest {

    @BeforeClass
    public static void startBackend() {
        AppHost.backend();
    }

    @After
    public void leave() {
        StudyHost.leave();
    }

    @Test
    public void myCoursesListTheCoursesAndOpenTheirPages() {
        MainActivity main = StudyHost.myCourses("13800000001");

        // the user's courses, latest bought first
        assertTrue(AppHost.shown(main).toString(), AppHost.shown(main).containsAll(
                Arrays.asList("考研政治体验课", "2027考研数学全程班", "每日一练·考研词汇")));
        // Comparing indexes in the shown texts checks the order in which the list puts the two
        // titles.
        assertTrue(AppHost.shown(main).indexOf("考研政治体验课") < AppHost.shown(main).indexOf("每日一练·考研词汇"));

        // entry climbs from the label to the view holding a click listener, so the touch reaches
        // the clickable container rather than the bare label.
        AppHost.touch(StudyHost.entry(StudyHost.courseList(main), "今日课程"));
        assertTrue(AppHost.follow(main) instanceof DayLessonActivity);
        AppHost.tap(StudyHost.entry(StudyHost.courseList(main), "我的作业"));
        // Robolectric only records the started intent, so the homework list is checked by its
        // target class name without being launched.
        Intent homework = shadowOf(main).getNextStartedActivity();
        assertEquals(MyHomeWorkListActivity.class.getName(), homework.getComponent().getClassName());

        // open waits a second before each tap, so opening two courses one after another is not
        // swallowed by the list's tap guard.
        Activity klass = StudyHost.open(main, "2027考研数学全程班");
        assertTrue(String.valueOf(klass), klass instanceof VipClassActivity);
        // The class and the course reach their screens through different extras, class_id and
        // course_id, carrying the backend's ids.
        assertEquals("101", klass.getIntent().getStringExtra("class_id"));
        Activity course = StudyHost.open(main, "每日一练·考研词汇");
        assertTrue(String.valueOf(course), course instanceof VipCourseActivity);
        assertEquals("105", course.getIntent().getStringExtra("course_id"));
    }

    @Test
    public void emptyMyCoursesHeaderTakesATapBesideItsEntries() {
        // Clearing the cached session first keeps the previous test's login from carrying over
        // into this account.
        AppSession.clearCache();
        AppHost.logIn("13800000012", StudyHost.PASSWORD); // an account with no courses (backend.json)
        AppPrefs.putBoolean(MainActivity.PROTOCOL_ALLOWED_KEY, true);
        MainActivity main = AppHost.launch(MainActivity.class, new Intent());
        // Child 1 of the bottom panel is the my-courses tab, the same one StudyHost.myCourses
        // taps.
        AppHost.tap(((ViewGroup) main.findViewById(R.id.bottom_panel)).getChildAt(1));
        View header = main.findViewById(R.id.tab_head_my_course); // no course list: the title bar shows its entries
        assertTrue(AppHost.waitFor(header::isShown));

        AppHost.tap(header);

        assertFalse(main.isFinishing());
        assertTrue(AppHost.shown(main).toString(), AppHost.shown(main).contains("还没有课程"));
        // This main screen was launched here rather than through StudyHost, so leave would not
        // close it; the test finishes and closes it itself.
        main.finish();
        AppHost.close(main);
    }
}
