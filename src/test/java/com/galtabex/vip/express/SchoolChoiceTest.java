package com.galtabex.vip.express;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galtabex.common.device.AppSession;
import com.galtabex.vip.AppHost;
import com.galtabex.vip.R;
import com.galtabex.vip.kotlin.major.ui.AdditionalInformationActivity;
import com.galtabex.vip.kotlin.major.ui.MyMajorInformationActivity;
import com.galtabex.vip.kotlin.major.ui.SelectMajorActivity;
import com.galtabex.vip.server.ExpressArea;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SchoolChoiceTest {

    @BeforeClass
    public static void startBackend() {
        AppHost.backend();
    }

    @Test
    public void choiceSearchedSubmittedAndShownWithItsRecord() {
        AppSession.clearCache();
        AppHost.logIn("13800000001", "kaochong123");
        // as SelectMajorDialog's start button opens it from the class service page of class 101
        Activity steps = AppHost.launch(SelectMajorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectMajorActivity.class).putExtra("class_id", "101"));
        View page = steps.getWindow().getDecorView();

        AppHost.tap(page.findViewById(R.id.textViewCollage));
        searchAndPick(steps, "武汉", "武汉大学");
        AppHost.tap(page.findViewById(R.id.textViewMajor));
        searchAndPick(steps, "计算机", "计算机科学与技术");
        AppHost.tap(page.findViewById(R.id.buttonNext));

        AppHost.tap(page.findViewById(R.id.radioProfessionalMaster));
        AppHost.tap(page.findViewById(R.id.buttonNext));

        AppHost.tap(page.findViewById(R.id.textViewTargetSubject));
        Activity subjects = AppHost.follow(steps);
        View subjectPage = subjects.getWindow().getDecorView();
        assertTrue(AppHost.waitFor(() -> AppHost.find(subjectPage, "工学") != null));
        AppHost.tap((View) AppHost.find(subjectPage, "工学").getParent());
        AppHost.tap((View) AppHost.find(subjectPage, "计算机科学与技术").getParent());
        AppHost.returnTo(steps, subjects);
        assertEquals("工学 — 计算机科学与技术", ((TextView) page.findViewById(R.id.textViewTargetSubject)).getText().toString());
        AppHost.tap(page.findViewById(R.id.buttonNext));

        AppHost.tap((View) AppHost.find(page, "点击选择你想去的城市").getParent());
        assertTrue(RegionPicker.pick("上海市", "上海市").contains("上海市"));
        AppHost.tap(page.findViewById(R.id.buttonNext));

        AppHost.tap((View) AppHost.find(page, "点击选择你的目标院校").getParent());
        searchAndPick(steps, "复旦", "复旦大学");
        AppHost.tap((View) AppHost.find(page, "我要再选一个").getParent());
        searchAndPick(steps, "武汉", "武汉大学");
        AppHost.tap(page.findViewById(R.id.buttonNext));

        List<String> confirm = AppHost.texts(page);
        assertTrue(confirm.toString(), confirm.containsAll(Arrays.asList("复旦大学、武汉大学", "目标学科：工学-计算机科学与技术",
                "学位类型：专业硕士", "上海市")));
        AppHost.tap(page.findViewById(R.id.buttonCommit));
        assertTrue(AppHost.waitFor(() -> AppHost.find(page, "志愿提交成功") != null));
        ExpressArea.Choice stored = AppHost.backend().area(ExpressArea.class).choice(10001, "101");
        assertEquals(Arrays.asList("武汉大学", "计算机科学与技术", "计算机科学与技术", "1", Arrays.asList("上海市")), Arrays.asList(
                stored.currentSchool.name, stored.currentMajor.name, stored.targetSubject.name, stored.degree, stored.cities));
        List<String> broadcasts = new ArrayList<>();
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            broadcasts.add(intent.getAction());
        }
        assertTrue(broadcasts.contains(SelectMajorActivity.ACTION_EDIT_COMPLETE));

        AppHost.tap(page.findViewById(R.id.buttonNext));
        assertTrue(steps.isFinishing());
        MyMajorInformationActivity info = (MyMajorInformationActivity) AppHost.follow(steps);
        View infoPage = info.getWindow().getDecorView();
        assertTrue(AppHost.waitFor(() -> AppHost.find(infoPage, "小考") != null));
        List<String> shown = AppHost.texts(infoPage);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("工学", "计算机科学与技术", "专业代码：0812", "复旦大学",
                "武汉大学", "350", "学员", "提交了择校信息：目标院校 复旦大学、武汉大学；目标学科 工学-计算机科学与技术；想去的城市 上海市")));

        AppHost.tap(AppHost.find(infoPage, "其它信息"));
        AdditionalInformationActivity additional = (AdditionalInformationActivity) AppHost.follow(info);
        TextView text = additional.findViewById(R.id.textView);
        assertTrue(AppHost.waitFor(() -> text.getText().length() > 0));
        assertEquals("本科院校：武汉大学\n本科专业：计算机科学与技术\n备考方式：全国统考\n学习形式：全日制\n目标城市：上海市\n学位类型：专业硕士",
                text.getText().toString());
    }

    /** On the search screen the step opened: types the query, taps the result, and is back on the step with it. */
    private static void searchAndPick(Activity steps, String query, String result) {
        Activity search = AppHost.follow(steps);
        ((EditText) search.findViewById(R.id.editTextSearch)).setText(query);
        View results = search.findViewById(R.id.recyclerView);
        assertTrue(AppHost.waitFor(() -> AppHost.find(results, result) != null));
        AppHost.tap((View) AppHost.find(results, result).getParent());
        AppHost.returnTo(steps, search);
    }
}
