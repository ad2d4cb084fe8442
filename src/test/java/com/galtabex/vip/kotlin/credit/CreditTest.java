/*
 * Opens a student's credit records through ClassStudent.studyManage and checks the absence and
 * homework entries it lists against the local backend's seeded data. The backend starts once for
 * the whole class. StudyHost.leave closes the opened main screen after each test so the next one
 * starts fresh.
 */
package com.galtabex.vip.kotlin.credit;

import static org.junit.Assert.assertTrue;

import com.galtabex.vip.AppHost;
import com.galtabex.vip.homework.ClassStudent;
import com.galtabex.vip.kotlin.credit.ui.CreditActivity;
import com.galtabex.vip.kotlin.vipClass.StudyHost;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CreditTest {

    @BeforeClass
    public static void startBackend() {
        AppHost.backend();
    }

    @After
    public void leave() {
        StudyHost.leave();
    }

    @Test
    public void creditRecordsOfTheClass() {
        CreditActivity credit = (CreditActivity) ClassStudent.studyManage("我的积分");

        // The records load after the screen opens, so the test waits for the absence entry before
        // reading the texts.
        assertTrue(AppHost.waitFor(() -> AppHost.shown(credit).contains("缺勤")));
        List<String> shown = AppHost.shown(credit);
        // homework.json's 2026-10-10, moved as the backend moves its data: by the days since 2026-12-11
        String day = LocalDate.of(2026, 10, 10).plusDays(ChronoUnit.DAYS.between(LocalDate.of(2026, 12, 11),
                LocalDate.now(ZoneOffset.UTC))).format(DateTimeFormatter.ofPattern("yyyy.MM.dd"));
        // Example: on 2026-12-21 UTC, ten days past the reference, the expected day is 2026.10.20.
        // The space after it stops a longer text from matching.
        assertTrue(shown.toString(), shown.stream().anyMatch(text -> text.startsWith("第2次直播课未出勤 " + day + " ")));
        assertTrue(shown.contains("-2 分"));
        assertTrue(shown.contains("-1 分"));
        assertTrue("latest first", shown.indexOf("作业") < shown.indexOf("缺勤"));
    }
}
