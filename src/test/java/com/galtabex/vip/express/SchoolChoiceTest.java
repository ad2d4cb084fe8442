/*
 * Walks a class's school-choice service through every step to submission and then the summary
 * screens, against the backend. The steps are: the current school and major by search, degree
 * type, target subject, city, and two target schools, then commit. The steps screen stays one
 * activity whose decor view is read as page throughout. Search and subject screens open as
 * separate activities and hand their choice back through AppHost.returnTo. After the commit the
 * test checks what ExpressArea stored, the broadcast sent, and the information and
 * additional-information screens.
 */
package com.galtabex.vip.express;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galtabex.library.common.PageLiveData;
import com.galtabex.vip.AppHost;
import com.galtabex.vip.R;
import com.galtabex.vip.kotlin.major.ui.AdditionalInformationActivity;
import com.galtabex.vip.kotlin.major.ui.MyMajorInformationActivity;
import com.galtabex.vip.kotlin.major.ui.SearchActivity;
import com.galtabex.vip.kotlin.major.ui.SelectMajorActivity;
import com.galtabex.vip.kotlin.vipClass.StudyHost;
import com.galtabex.vip.server.ExpressArea;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SchoolChoiceTest {

    @BeforeClass
    public static void startBackend() {
        AppHost.backend();
    }

    @After
    public void leave() {
        StudyHost.leave();
    }

    @Test
    public void choiceSearchedSubmittedAndShownWithItsRecord() {
        Activity klass = StudyHost.open(StudyHost.myCourses("13800000001"), "2027考研数学全程班");
        StudyHost.service(klass, "择校信息");
        // The service first shows a dialog, and its 开始填写 button starts the steps activity.
        AppHost.tap(AppHost.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "开始填写"));
        Activity steps = AppHost.follow(klass);
        View page = steps.getWindow().getDecorView();

        AppHost.tap(page.findViewById(R.id.textViewCollage));
        Activity search = AppHost.follow(steps);
        EditText query = search.findViewById(R.id.editTextSearch);
        View results = search.findViewById(R.id.recyclerView);
        // Each setText starts a search, and the wait covers its answer arriving.
        query.setText("武汉");
        assertTrue(AppHost.waitFor(() -> AppHost.find(results, "武汉大学") != null));
        // no school matches: no result, and no failure (which the screen would show as no result too)
        query.setText("哈佛");
        // 武汉大学 leaving the list shows the second query's answer has replaced the first.
        assertTrue(AppHost.waitFor(() -> AppHost.find(results, "武汉大学") == null));
        // An error would also empty the list, so this tells a search with no hits apart from a
        // failed one.
        assertNotEquals(PageLiveData.ERROR, ((SearchActivity) search).getViewModel().getPageLiveData().getValue());
        query.setText("武汉");
        assertTrue(AppHost.waitFor(() -> AppHost.find(results, "武汉大学") != null));
        // The tap goes to the title's parent, the clickable row, rather than to the text itself.
        AppHost.tap((View) AppHost.find(results, "武汉大学").getParent());
        AppHost.returnTo(steps, search);
        AppHost.tap(page.findViewById(R.id.textViewMajor));
        searchAndPick(steps, "计算机", "计算机科学与技术");
        AppHost.tap(page.findViewById(R.id.buttonNext));

        // The professional-master choice is stored below as degree "1".
        AppHost.tap(page.findViewById(R.id.radioProfessionalMaster));
        AppHost.tap(page.findViewById(R.id.buttonNext));

        AppHost.tap(page.findViewById(R.id.textViewTargetSubject));
        Activity subjects = AppHost.follow(steps);
        View subjectPage = subjects.getWindow().getDecorView();
        // The subject screen loads asynchronously; 工学 is tapped first to show its subjects, then
        // 软件工程.
        assertTrue(AppHost.waitFor(() -> AppHost.find(subjectPage, "工学") != null));
        AppHost.tap((View) AppHost.find(subjectPage, "工学").getParent());
        AppHost.tap((View) AppHost.find(subjectPage, "软件工程").getParent());
        AppHost.returnTo(steps, subjects);
        // The field joins category and subject with spaces around an em dash.
        assertEquals("工学 — 软件工程", ((TextView) page.findViewById(R.id.textViewTargetSubject)).getText().toString());
        AppHost.tap(page.findViewById(R.id.buttonNext));

        AppHost.tap((View) AppHost.find(page, "点击选择你想去的城市").getParent());
        // Two names for two wheels: for 上海市 the province and the city carry the same name.
        assertTrue(RegionPicker.pick("上海市", "上海市").contains("上海市"));
        AppHost.tap(page.findViewById(R.id.buttonNext));

        AppHost.tap((View) AppHost.find(page, "点击选择你的目标院校").getParent());
        searchAndPick(steps, "华中", "华中科技大学");
        // 我要再选一个 opens a second target-school search, which is filled with 武汉大学.
        AppHost.tap((View) AppHost.find(page, "我要再选一个").getParent());
        searchAndPick(steps, "武汉", "武汉大学");
        AppHost.tap(page.findViewById(R.id.buttonNext));

        // The confirmation joins the target schools with 、 and the subject parts with a hyphen.
        List<String> confirm = AppHost.texts(page);
        assertTrue(confirm.toString(), confirm.containsAll(Arrays.asList("华中科技大学、武汉大学", "目标学科：工学-软件工程",
                "学位类型：专业硕士", "上海市")));
        AppHost.touch(page.findViewById(R.id.buttonCommit));
        assertTrue(AppHost.waitFor(() -> AppHost.find(page, "志愿提交成功") != null));
        // Read back for uid 10001 and class "101". The record holds the first step's school and
        // major, degree "1" and the city list.
        ExpressArea.Choice stored = AppHost.backend().area(ExpressArea.class).choice(10001, "101");
        assertEquals(Arrays.asList("武汉大学", "计算机科学与技术", "软件工程", "1", Arrays.asList("上海市")), Arrays.asList(
                stored.currentSchool.name, stored.currentMajor.name, stored.targetSubject.name, stored.degree, stored.cities));
        List<String> broadcasts = new ArrayList<>();
        // Gathers the action of every broadcast sent so far, because the edit-complete action only
        // has to be among them.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            broadcasts.add(intent.getAction());
        }
        assertTrue(broadcasts.contains(SelectMajorActivity.ACTION_EDIT_COMPLETE));

        // After a successful commit the same buttonNext finishes the steps and starts the
        // information screen.
        AppHost.tap(page.findViewById(R.id.buttonNext));
        assertTrue(steps.isFinishing());
        MyMajorInformationActivity info = (MyMajorInformationActivity) AppHost.follow(steps);
        View infoPage = info.getWindow().getDecorView();
        // 小考 appears once the record has loaded, so the texts read next are complete.
        assertTrue(AppHost.waitFor(() -> AppHost.find(infoPage, "小考") != null));
        List<String> shown = AppHost.texts(infoPage);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("工学", "软件工程", "专业代码：0835", "华中科技大学",
                "武汉大学", "320", "学员", "提交了择校信息：目标院校 华中科技大学、武汉大学；目标学科 工学-软件工程；想去的城市 上海市")));
        assertFalse(shown.contains("暂无目标分数"));
        // the second school has no score line in the subject: it shows none, not the first one's
        AppHost.tap(AppHost.itemOf(AppHost.find(infoPage, "武汉大学")));
        assertTrue(AppHost.texts(infoPage).contains("暂无目标分数"));
        assertFalse(AppHost.texts(infoPage).contains("320"));

        // 其它信息 opens a screen whose text lists the answers from the steps, one per line.
        AppHost.tap(AppHost.find(infoPage, "其它信息"));
        AdditionalInformationActivity additional = (AdditionalInformationActivity) AppHost.follow(info);
        TextView text = additional.findViewById(R.id.textView);
        assertTrue(AppHost.waitFor(() -> text.getText().length() > 0));
        assertEquals("本科院校：武汉大学\n本科专业：计算机科学与技术\n备考方式：全国统考\n学习形式：全日制\n目标城市：上海市\n学位类型：专业硕士",
                text.getText().toString());
    }

    /** On the search screen the step opened: types the query, taps the result, and is back on the step with it. */
    private static void searchAndPick(Activity steps, String query, String result) {
        // Picks up the search activity that the caller's tap on the steps screen started.
        Activity search = AppHost.follow(steps);
        ((EditText) search.findViewById(R.id.editTextSearch)).setText(query);
        View results = search.findViewById(R.id.recyclerView);
        assertTrue(AppHost.waitFor(() -> AppHost.find(results, result) != null));
        AppHost.tap((View) AppHost.find(results, result).getParent());
        AppHost.returnTo(steps, search);
    }
}
