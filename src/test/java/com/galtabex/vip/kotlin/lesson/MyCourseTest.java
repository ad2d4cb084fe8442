package com.galtabex.vip.kotlin.lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.galtabex.vip.AppHost;
import com.galtabex.vip.daylesson.ui.DayLessonActivity;
import com.galtabex.vip.home.ui.MainActivity;
import com.galtabex.vip.homework.ui.MyHomeWorkListActivity;
import com.galtabex.vip.kotlin.vipClass.StudyHost;
import com.galtabex.vip.kotlin.vipClass.ui.VipClassActivity;
import com.galtabex.vip.kotlin.vipCourse.ui.VipCourseActivity;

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
        assertTrue(AppHost.shown(main).indexOf("考研政治体验课") < AppHost.shown(main).indexOf("每日一练·考研词汇"));

        AppHost.touch(StudyHost.entry(StudyHost.courseList(main), "今日课程"));
        assertTrue(AppHost.follow(main) instanceof DayLessonActivity);
        AppHost.tap(StudyHost.entry(StudyHost.courseList(main), "我的作业"));
        Intent homework = shadowOf(main).getNextStartedActivity();
        assertEquals(MyHomeWorkListActivity.class.getName(), homework.getComponent().getClassName());

        Activity klass = StudyHost.open(main, "2027考研数学全程班");
        assertTrue(String.valueOf(klass), klass instanceof VipClassActivity);
        assertEquals("101", klass.getIntent().getStringExtra("class_id"));
        Activity course = StudyHost.open(main, "每日一练·考研词汇");
        assertTrue(String.valueOf(course), course instanceof VipCourseActivity);
        assertEquals("105", course.getIntent().getStringExtra("course_id"));
    }
}
