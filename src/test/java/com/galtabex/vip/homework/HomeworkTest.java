/*
 * Drives the app's homework screens under Robolectric against one backend started for the whole
 * class. The tests cover a class's homework list with each row's state and its paging, the
 * new-homework badge on my courses, a homework's detail with its correction, audio, pictures and
 * PDFs, and handing homework in with or without a photo. Tests walk the screens as a user would,
 * picking up each started activity with AppHost.follow. Where a screen would return a result, the
 * test hands it to the caller with the shadow's receiveResult, so the order of those calls mirrors
 * the back stack. The private helpers build on each other: openAddHomework uses openExercise on
 * what openHomework opens, and openHomework starts from openList.
 */
package com.galtabex.vip.homework;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galtabex.fullimageview.FullImageActivity;
import com.galtabex.library.adapter.MultiTypeRecyclerViewAdapter;
import com.galtabex.library.file.ProgressDialogHelper;
import com.galtabex.vip.AppHost;
import com.galtabex.vip.R;
import com.galtabex.vip.home.ui.MainActivity;
import com.galtabex.vip.homework.model.bean.Homework;
import com.galtabex.vip.homework.ui.AddHomeworkActivity;
import com.galtabex.vip.homework.ui.HomeworkDetailActivity;
import com.galtabex.vip.homework.ui.HomeworkListFragment;
import com.galtabex.vip.homework.ui.HomeworkPdfDetailActivity;
import com.galtabex.vip.homework.ui.MyHomeWorkListActivity;
import com.galtabex.vip.kotlin.lesson.ui.MyCourseFragment;
import com.galtabex.vip.kotlin.vipClass.StudyHost;
import com.galtabex.vip.server.BackendServer;
import com.galtabex.vip.server.HomeworkArea;
import com.galtabex.vip.server.Uploads;
import com.galtabex.vip.uploadimage.PhotoPicker;
import com.galtabex.vip.uploadimage.ui.UploadImageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Instant;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeworkTest {

    /**
     * Shared by all tests of the class; tests read what the student handed in from its
     * HomeworkArea and Uploads areas, and one adds new homework to it.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        backend = AppHost.backend();
    }

    @Before
    public void playServedAudio() {
        // Run before each test, since the detail test plays the correction's audio and checks how
        // far it got.
        AppHost.playServedAudio();
    }

    @After
    public void leave() {
        // Run after each test; the badge test also calls it midway, before the app is launched
        // again.
        StudyHost.leave();
    }

    @Test
    public void classHomeworkListShowsEachHomeworkWithItsState() {
        // The class's own homework list, reached through its study management rather than through
        // my courses.
        MyHomeWorkListActivity list = (MyHomeWorkListActivity) ClassStudent.studyManage("我的作业");
        // Waits for one title to appear, so the list has loaded before the rows' states are read.
        assertTrue(AppHost.waitFor(() -> AppHost.find(list.getWindow().getDecorView(), "高等数学阶段测验") != null));

        assertEquals("已批改", state(list, "函数与极限课后练习"));
        assertEquals("等待批改", state(list, "一元函数微分学课后练习"));
        assertEquals("未完成", state(list, "高等数学阶段测验"));
        // The list sets RESULT_OK for its caller, the code the badge test hands back to the main
        // screen.
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
    }

    @Test
    public void classHomeworkListLoadsOnlyItsOwnHomeworkOnTheNextPage() {
        MyHomeWorkListActivity list = (MyHomeWorkListActivity) ClassStudent.studyManage("我的作业");
        HomeworkListFragment page = (HomeworkListFragment) list.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        MultiTypeRecyclerViewAdapter<Homework> rows = page.getRecyclerAdapter();
        assertTrue(AppHost.waitFor(() -> rows.getItems().size() == 10)); // the first page

        // Scrolling to the last loaded row is what asks for the next page; more than 10 rows
        // afterwards means it arrived.
        page.getRecyclerView().scrollToPosition(rows.getItemCount() - 1);
        assertTrue(AppHost.waitFor(() -> rows.getItems().size() > 10));
        for (Homework homework : rows.getItems()) {
            // Each loaded row, from the first page and the next, must belong to the class; the
            // title is the failure message, naming the stray homework.
            assertEquals(homework.getTitle(), ClassStudent.CLASS_ID, homework.getClassId());
        }
    }

    @Test
    public void myCoursesMarkNewHomeworkUntilItIsSeen() {
        // Before any new homework is assigned the badge is INVISIBLE rather than GONE.
        View seen = badge(StudyHost.myCourses(ClassStudent.PHONE));
        assertTrue(AppHost.waitFor(() -> seen.getVisibility() == View.INVISIBLE));
        StudyHost.leave();
        // Adds a new homework for the class on the backend after the first session has been left,
        // so the relaunched app has something unseen.
        backend.area(HomeworkArea.class).assign(ClassStudent.CLASS_ID, "高等数学", "定积分的应用课后练习",
                Instant.parse("2026-12-05T02:00:00Z").toEpochMilli());

        MainActivity main = AppHost.launch(MainActivity.class, new Intent()); // the app started again, still logged in
        // The second child of the bottom panel, the same tab AccountTest reaches with
        // bottomTab(main, 2).
        AppHost.tap(((ViewGroup) main.findViewById(R.id.bottom_panel)).getChildAt(1));
        View badge = badge(main);
        assertTrue(AppHost.waitFor(() -> badge.getVisibility() == View.VISIBLE));
        Activity list = openList(main);
        assertTrue(AppHost.waitFor(() -> AppHost.find(list.getWindow().getDecorView(), "定积分的应用课后练习") != null));
        // Hands the list's result code to the main screen as if the list returned, which is what
        // must clear the badge below.
        shadowOf(main).receiveResult(list.getIntent(), shadowOf(list).getResultCode(), null);

        assertTrue(AppHost.waitFor(() -> badge.getVisibility() == View.INVISIBLE));
        // The main screen was launched directly here, so the test finishes and closes it itself.
        main.finish();
        AppHost.close(main);
    }

    @Test
    public void homeworkDetailShowsTheCorrectionAndPlaysItsAudio() {
        HomeworkDetailActivity detail = openHomework("函数与极限课后练习");

        List<String> shown = AppHost.shown(detail);
        assertTrue(shown.toString(), shown.contains("两道题都做完了，第二题不太确定。"));
        assertTrue(shown.contains("第二题凑成重要极限的形式即可，整体不错。"));
        assertTrue(shown.contains("已批改"));
        TextView progress = detail.findViewById(R.id.tv_play_progress);
        // The correction's audio is 3 seconds long, and before playing the progress reads 00:00 of
        // it.
        assertTrue(AppHost.waitFor(() -> "00:00 / 00:03".equals(progress.getText().toString())));
        AppHost.touch(detail.findViewById(R.id.bt_play));
        // The wait's result is not asserted; the assertEquals below reports the text actually
        // shown if it never reached one second.
        AppHost.waitFor(() -> "00:01 / 00:03".equals(progress.getText().toString()));
        assertEquals("00:01 / 00:03", progress.getText().toString());

        AppHost.tap(detail.findViewById(R.id.ll_analysis_pdf));
        HomeworkPdfDetailActivity analysis = (HomeworkPdfDetailActivity) AppHost.follow(detail);
        waitForPdf(analysis);
        // The analysis PDF offers no hand-in button, unlike the exercise PDF, where btn_commit
        // opens the hand-in screen.
        assertFalse(analysis.findViewById(R.id.btn_commit).isShown());
    }

    @Test
    public void pictureOpensTheFullScreenViewer() {
        HomeworkDetailActivity detail = openHomework("函数与极限课后练习");
        RecyclerView pictures = detail.findViewById(R.id.recycler_view_teacher_correct_pictures);
        AppHost.waitFor(() -> pictures.getChildCount() == 1);

        // One correction picture; tapping its image opens the viewer at page 1 of 1.
        AppHost.tap(pictures.getChildAt(0).findViewById(R.id.image));
        Activity viewer = AppHost.follow(detail);

        // The message names the activity actually started when it is a different one.
        assertTrue(String.valueOf(viewer), viewer instanceof FullImageActivity);
        assertEquals("1/1", ((TextView) viewer.findViewById(R.id.tv_page_number)).getText().toString());
    }

    @Test
    public void handInHomeworkWithAPhoto() throws IOException {
        HomeworkDetailActivity detail = openHomework("一元函数积分学课后练习");
        HomeworkPdfDetailActivity exercise = openExercise(detail);
        AppHost.tap(exercise.findViewById(R.id.btn_commit));
        AddHomeworkActivity add = (AddHomeworkActivity) AppHost.follow(exercise);
        ((EditText) add.findViewById(R.id.edit_content)).setText("第一题分部积分，第二题答案 1/3。");
        // The picked photo's file is kept so its bytes can be compared with what the backend
        // stored.
        File photo = PhotoPicker.pick(add, PhotoPicker.photo());

        AppHost.tap(add.findViewById(R.id.btn_commit));
        assertTrue(AppHost.waitFor(add::isFinishing));
        assertTrue(AppHost.toast().contains("提交成功"));
        // The backend's record of the student's reply pictures: exactly one, holding the same
        // bytes as the picked photo.
        List<String> pictures = backend.area(HomeworkArea.class).replyPictures(ClassStudent.UID, 10113);
        assertEquals(1, pictures.size());
        assertArrayEquals(Files.readAllBytes(photo.toPath()), backend.area(Uploads.class).file(pictures.get(0)));

        // Results go back one screen at a time: the exercise PDF finishes on RESULT_OK from the
        // hand-in screen, and the detail then reloads to show the answer and its new state.
        shadowOf(exercise).receiveResult(add.getIntent(), Activity.RESULT_OK, null);
        assertTrue(exercise.isFinishing());
        shadowOf(detail).receiveResult(exercise.getIntent(), Activity.RESULT_OK, null);
        assertTrue(AppHost.waitFor(() -> AppHost.shown(detail).contains("第一题分部积分，第二题答案 1/3。")));
        assertTrue(AppHost.shown(detail).contains("等待老师批改"));
        assertTrue(detail.findViewById(R.id.ll_my_homework_analysis).isShown());
    }

    @Test
    public void homeworkIsNotHandedInWhenTheBackendRefusesItsPhoto() throws IOException {
        AddHomeworkActivity add = openAddHomework("高等数学阶段测验");
        ((EditText) add.findViewById(R.id.edit_content)).setText("见图");
        // An empty photo, which the backend refuses, so the upload fragment records a failed
        // upload.
        PhotoPicker.pick(add, new byte[0]);

        AppHost.tap(add.findViewById(R.id.btn_commit));
        UploadImageFragment photos = (UploadImageFragment) add.getSupportFragmentManager().findFragmentById(R.id.upload_fragment);
        assertTrue(AppHost.waitFor(photos::hasImageUploadFail));

        // After the failure no loading dialog is left showing, and the screen stays open for
        // another try.
        assertFalse(ProgressDialogHelper.isLoadingShowing());
        assertFalse(add.isFinishing());
        // Null rather than an empty list: the backend holds no reply pictures for this homework at
        // all.
        assertNull(backend.area(HomeworkArea.class).replyPictures(ClassStudent.UID, 10114));
    }

    @Test
    public void emptyHomeworkCannotBeHandedIn() {
        AddHomeworkActivity add = openAddHomework("高等数学阶段测验");
        View commit = add.findViewById(R.id.btn_commit);

        // The commit button starts disabled, stays disabled for content of only spaces, and is
        // enabled once non-blank text is typed.
        assertFalse(commit.isEnabled());
        ((EditText) add.findViewById(R.id.edit_content)).setText("   ");
        assertFalse(commit.isEnabled());
        ((EditText) add.findViewById(R.id.edit_content)).setText("答案见下");
        assertTrue(commit.isEnabled());
    }

    private static View badge(MainActivity main) {
        // The new-homework marker inside the my-courses page of the main screen.
        return AppHost.page(main, MyCourseFragment.class).findViewById(R.id.homework_has_new);
    }

    /** The homework entry of my courses: every class's homework. */
    private static MyHomeWorkListActivity openList(MainActivity main) {
        AppHost.tap(StudyHost.entry(StudyHost.courseList(main), "我的作业"));
        MyHomeWorkListActivity list = (MyHomeWorkListActivity) AppHost.follow(main);
        // Waits for a known title, so the list has loaded before the caller searches it.
        assertTrue(AppHost.waitFor(() -> AppHost.find(list.getWindow().getDecorView(), "高等数学阶段测验") != null));
        return list;
    }

    private static HomeworkDetailActivity openHomework(String title) {
        MyHomeWorkListActivity list = openList(StudyHost.myCourses(ClassStudent.PHONE));
        // Each found title is a text view inside a row; its parent, the row, takes the tap.
        AppHost.tap((View) AppHost.find(list.getWindow().getDecorView(), title).getParent());
        HomeworkDetailActivity detail = (HomeworkDetailActivity) AppHost.follow(list);
        // The detail counts as open once its own title is shown.
        assertTrue(AppHost.waitFor(() -> AppHost.shown(detail).contains(title)));
        return detail;
    }

    private static HomeworkPdfDetailActivity openExercise(HomeworkDetailActivity detail) {
        AppHost.tap(detail.findViewById(R.id.ll_exercises_pdf));
        HomeworkPdfDetailActivity exercise = (HomeworkPdfDetailActivity) AppHost.follow(detail);
        waitForPdf(exercise);
        return exercise;
    }

    /** The homework's exercise PDF, and from it the screen that hands the homework in. */
    private static AddHomeworkActivity openAddHomework(String title) {
        HomeworkPdfDetailActivity exercise = openExercise(openHomework(title));
        AppHost.tap(exercise.findViewById(R.id.btn_commit));
        return (AddHomeworkActivity) AppHost.follow(exercise);
    }

    /** The PDF screen once its file came from the backend and opened. */
    private static void waitForPdf(Activity screen) {
        // Both conditions must hold: the PDF view is visible and the progress bar is GONE, not
        // merely INVISIBLE.
        assertTrue(AppHost.waitFor(() -> screen.findViewById(R.id.pdf_view).isShown()
                && screen.findViewById(R.id.progress_bar).getVisibility() == View.GONE));
        // An error view shown alongside would mean the file failed, so it is checked separately.
        assertFalse(screen.findViewById(R.id.tv_error).isShown());
    }

    private static String state(Activity list, String title) {
        // The status text sits in the same row as the title, which is the title's parent.
        View row = (View) AppHost.find(list.getWindow().getDecorView(), title).getParent();
        return ((TextView) row.findViewById(R.id.tv_status)).getText().toString();
    }
}
