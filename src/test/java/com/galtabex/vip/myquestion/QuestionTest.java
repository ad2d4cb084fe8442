/*
 * Robolectric tests for a class's questions: asking a first question with a photo, playing an
 * answer's audio and marking it solved, pausing that audio when a headset is unplugged, following
 * up, and rating an answer. The backend starts once for the class; each test turns on served audio
 * before it runs and leaves the study host after it. Screens are reached through
 * ClassStudent.studyManage and openQuestion, which wait on shown text. Robolectric does not hand a
 * finished child screen's result back on its own, so tests deliver it with receiveResult to make
 * the detail screen react.
 */
package com.galtabex.vip.myquestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galtabex.vip.AppHost;
import com.galtabex.vip.R;
import com.galtabex.vip.homework.ClassStudent;
import com.galtabex.vip.kotlin.qa.comment.ui.AddQACommentActivity;
import com.galtabex.vip.kotlin.qa.comment.ui.QACommentDetailActivity;
import com.galtabex.vip.kotlin.vipClass.StudyHost;
import com.galtabex.vip.myquestion.view.MyQuestionActivity;
import com.galtabex.vip.myquestion.view.MyQuestionDetailActivity;
import com.galtabex.vip.putquestion.ui.PutQuestionActivity;
import com.galtabex.vip.uploadimage.PhotoPicker;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuestionTest {

    @BeforeClass
    public static void startBackend() {
        AppHost.backend();
    }

    @Before
    public void playServedAudio() {
        AppHost.playServedAudio();
    }

    @After
    public void leave() {
        StudyHost.leave();
    }

    @Test
    public void newStudentAsksTheirFirstQuestionWithAPicture() throws IOException {
        // Uses a separate account with no questions yet, so the empty state and the counter start
        // fresh.
        Activity klass = StudyHost.open(StudyHost.myCourses("13812000004"), "2027考研英语强化班");
        assertTrue(AppHost.waitFor(() -> AppHost.shown(klass).contains("阅读理解")));
        AppHost.back(klass); // the student card can wait: its dialog closes as the app goes to the background and back
        MyQuestionActivity questions = (MyQuestionActivity) ClassStudent.studyManage(klass, "我的提问");
        assertTrue(AppHost.waitFor(() -> AppHost.shown(questions).contains("还没有提过问题")));
        TextView remaining = questions.findViewById(R.id.tv_remaining_times);
        // The counter's prefix is stripped and the rest parsed; "剩余提问次数：5" gives 5, and 4 is
        // expected after asking.
        int before = Integer.parseInt(remaining.getText().toString().replace("剩余提问次数：", ""));
        AppHost.tap(StudyHost.entry(questions.getWindow().getDecorView(), "我要提问"));
        PutQuestionActivity ask = (PutQuestionActivity) AppHost.follow(questions);
        assertTrue(AppHost.waitFor(() -> AppHost.find(ask.getWindow().getDecorView(), "写作") != null));
        ((RadioButton) AppHost.find(ask.getWindow().getDecorView(), "写作")).setChecked(true);
        ((EditText) ask.findViewById(R.id.edit_content)).setText("大作文的开头段怎么写？");
        // Attaches a photo to the question before it is submitted.
        PhotoPicker.pick(ask, PhotoPicker.photo());

        AppHost.tap(ask.findViewById(R.id.btn_commit));
        // The ask screen finishes on a successful submit, and only then is the toast checked.
        assertTrue(AppHost.waitFor(ask::isFinishing));
        assertTrue(AppHost.toast().contains("提交成功"));
        AppHost.returnTo(questions, ask);

        assertTrue(AppHost.waitFor(() -> AppHost.find(questions.getWindow().getDecorView(), "大作文的开头段怎么写？") != null));
        assertEquals("待解答", state(questions, "大作文的开头段怎么写？"));
        // One question used brings the counter down by exactly one.
        assertEquals("剩余提问次数：" + (before - 1), remaining.getText().toString());
        MyQuestionDetailActivity detail = openQuestion(questions, "大作文的开头段怎么写？");
        assertTrue(AppHost.shown(detail).contains("等待老师解答"));
        View asked = (View) AppHost.find(detail.getWindow().getDecorView(), "大作文的开头段怎么写？").getParent();
        // The question's own list holds a single item, the one picked photo.
        assertEquals(1, ((RecyclerView) asked.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void answerPlaysItsAudioAndTheQuestionIsSolved() {
        // A seeded question that already has an answer.
        MyQuestionDetailActivity detail = openQuestion(openQuestions(), "洛必达法则什么时候不能用？");
        assertTrue(AppHost.shown(detail).contains("王助教"));
        View audio = (View) AppHost.find(detail.getWindow().getDecorView(), "点击播放音频").getParent();
        TextView progress = audio.findViewById(R.id.tv_progress);

        AppHost.tap(audio.findViewById(R.id.bt_play));
        // Playback is running once the progress text reads the start against four seconds and is
        // visible.
        assertTrue(AppHost.waitFor(() -> "00:00 / 00:04".equals(progress.getText().toString()) && progress.isShown()));
        AppHost.tap(AppHost.find(detail.getWindow().getDecorView(), "问题已解决"));
        assertTrue(AppHost.shown(detail).contains("确认问题已经解决了吗？"));
        // Confirming the dialog marks the question solved.
        AppHost.touch(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm));

        assertTrue(AppHost.waitFor(() -> AppHost.toast().contains("提交成功")));
        Activity rate = AppHost.follow(detail);
        // The message shows which screen opened, should it not be the rating screen.
        assertTrue(String.valueOf(rate), rate instanceof AddQACommentActivity);
        rate.finish();
        // Rating is cancelled, so the detail screen must offer it again.
        shadowOf(detail).receiveResult(rate.getIntent(), Activity.RESULT_CANCELED, null);
        assertTrue(AppHost.waitFor(() -> AppHost.shown(detail).contains("去评价")));
    }

    @Test
    public void unpluggingTheHeadsetPausesTheAnswersAudio() {
        MyQuestionDetailActivity detail = openQuestion(openQuestions(), "洛必达法则什么时候不能用？");
        View audio = (View) AppHost.find(detail.getWindow().getDecorView(), "点击播放音频").getParent();
        AppHost.tap(audio.findViewById(R.id.bt_play));
        // The answer's audio player must be playing before the unplug.
        assertTrue(AppHost.waitFor(QuestionMp3Player.INSTANCE::isPlaying));

        // ACTION_HEADSET_PLUG with state 0 reports the headset unplugged.
        detail.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        // The broadcast receiver runs during the idle, before the check.
        AppHost.idle();

        assertFalse("the answer's audio plays on through the speaker", QuestionMp3Player.INSTANCE.isPlaying());
    }

    @Test
    public void followUpReopensAnAnsweredQuestion() {
        MyQuestionDetailActivity detail = openQuestion(openQuestions(), "矩阵的秩和向量组的秩有什么关系？");
        AppHost.tap(AppHost.find(detail.getWindow().getDecorView(), "继续追问"));
        PutQuestionActivity followUp = (PutQuestionActivity) AppHost.follow(detail);
        // The follow-up screen quotes the earlier answer above the new text.
        assertTrue(AppHost.shown(followUp).contains("王助教：矩阵的秩等于它行向量组的秩，也等于列向量组的秩。"));
        ((EditText) followUp.findViewById(R.id.edit_content)).setText("那行秩为什么等于列秩？");

        AppHost.tap(followUp.findViewById(R.id.btn_commit));
        assertTrue(AppHost.waitFor(followUp::isFinishing));
        // RESULT_OK makes the detail screen reload and show the follow-up.
        shadowOf(detail).receiveResult(followUp.getIntent(), Activity.RESULT_OK, null);

        assertTrue(AppHost.waitFor(() -> AppHost.shown(detail).contains("那行秩为什么等于列秩？")));
        List<String> shown = AppHost.shown(detail);
        // On failure the whole shown list is printed.
        assertTrue(shown.toString(), shown.contains("我的追问") && shown.contains("等待老师解答"));
    }

    @Test
    public void rateTheAnswerOfASolvedQuestion() {
        // A seeded question already marked solved, still to be rated.
        MyQuestionDetailActivity detail = openQuestion(openQuestions(), "全概率公式和贝叶斯公式怎么区分？");
        AppHost.tap(AppHost.find(detail.getWindow().getDecorView(), "去评价"));
        AddQACommentActivity rate = (AddQACommentActivity) AppHost.follow(detail);
        // The fourth star gives a four-star rating.
        AppHost.tap(rate.findViewById(R.id.add_qa_comment_star4));
        ((EditText) AppHost.find(rate.getWindow().getDecorView(), "说说你对这次回答的评价")).setText("讲得很清楚");

        AppHost.tap(rate.findViewById(R.id.add_qa_comment_commit));
        assertTrue(AppHost.waitFor(rate::isFinishing));
        shadowOf(detail).receiveResult(rate.getIntent(), Activity.RESULT_OK, null);
        assertTrue(AppHost.waitFor(() -> AppHost.find(detail.getWindow().getDecorView(), "查看评价") != null));
        AppHost.tap(AppHost.find(detail.getWindow().getDecorView(), "查看评价"));

        QACommentDetailActivity comment = (QACommentDetailActivity) AppHost.follow(detail);
        assertTrue(AppHost.shown(comment).contains("王助教"));
        assertTrue(AppHost.shown(comment).contains("讲得很清楚"));
        assertTrue(((CheckBox) comment.findViewById(R.id.qa_comment_detail_star4)).isChecked());
        // Four stars means the fifth box stays unchecked.
        assertTrue(!((CheckBox) comment.findViewById(R.id.qa_comment_detail_star5)).isChecked());
    }

    /** My questions of the class, from its study management. */
    private static MyQuestionActivity openQuestions() {
        // The class is not passed here, so StudyHost must already have one open; either seeded
        // question shows that the list has loaded.
        MyQuestionActivity questions = (MyQuestionActivity) ClassStudent.studyManage("我的提问");
        assertTrue(AppHost.waitFor(() -> AppHost.find(questions.getWindow().getDecorView(), "洛必达法则什么时候不能用？") != null
                || AppHost.find(questions.getWindow().getDecorView(), "全概率公式和贝叶斯公式怎么区分？") != null));
        return questions;
    }

    private static MyQuestionDetailActivity openQuestion(MyQuestionActivity questions, String ask) {
        // The wait's result is not checked; if the title never appears, the tap below fails
        // instead.
        AppHost.waitFor(() -> AppHost.find(questions.getWindow().getDecorView(), ask) != null);
        AppHost.tap((View) AppHost.find(questions.getWindow().getDecorView(), ask).getParent());
        MyQuestionDetailActivity detail = (MyQuestionDetailActivity) AppHost.follow(questions);
        assertTrue(AppHost.waitFor(() -> AppHost.shown(detail).contains(ask)));
        return detail;
    }

    private static String state(Activity questions, String ask) {
        // The row is the title's parent, and its state label reads, for example, 待解答 for an
        // unanswered question.
        View row = (View) AppHost.find(questions.getWindow().getDecorView(), ask).getParent();
        return ((TextView) row.findViewById(R.id.tv_state)).getText().toString();
    }
}
