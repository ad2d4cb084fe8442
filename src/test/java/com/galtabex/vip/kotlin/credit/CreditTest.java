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

        assertTrue(AppHost.waitFor(() -> AppHost.shown(credit).contains("缺勤")));
        List<String> shown = AppHost.shown(credit);
        assertTrue(shown.toString(), shown.stream().anyMatch(text -> text.startsWith("第2次直播课未出勤 2026.10.10 ")));
        assertTrue(shown.contains("-2 分"));
        assertTrue(shown.contains("-1 分"));
        assertTrue("latest first", shown.indexOf("作业") < shown.indexOf("缺勤"));
    }
}
