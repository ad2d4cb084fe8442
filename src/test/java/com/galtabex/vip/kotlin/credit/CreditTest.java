package com.galtabex.vip.kotlin.credit;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.galtabex.vip.AppHost;
import com.galtabex.vip.homework.ClassStudent;
import com.galtabex.vip.kotlin.credit.ui.CreditActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.Serializable;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CreditTest {

    @BeforeClass
    public static void startBackend() {
        AppHost.backend();
    }

    @Test
    public void creditRecordsOfTheClass() {
        ClassStudent.logIn();
        // As the class's study management starts it: the class bean's courseId and creditCount (nullable Ints).
        CreditActivity credit = AppHost.launch(CreditActivity.class, new Intent()
                .putExtra("class_id", (Serializable) Integer.valueOf(ClassStudent.CLASS_ID))
                .putExtra(CreditActivity.CREDIT_COUNT, (Serializable) Integer.valueOf(97)));

        assertTrue(AppHost.waitFor(() -> AppHost.shown(credit).contains("缺勤")));
        List<String> shown = AppHost.shown(credit);
        assertTrue(shown.toString(), shown.stream().anyMatch(text -> text.startsWith("第2次直播课未出勤 2026.10.10 ")));
        assertTrue(shown.contains("-2 分"));
        assertTrue(shown.contains("-1 分"));
        assertTrue("latest first", shown.indexOf("作业") < shown.indexOf("缺勤"));
    }
}
