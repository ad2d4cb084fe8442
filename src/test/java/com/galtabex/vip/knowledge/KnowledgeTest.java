/*
 * Tests knowledge review under Robolectric against the shared backend; both tests start from the
 * class's study management through ClassStudent. One test reviews a lesson point by point and
 * hands in the result. It then follows that result back through the completion, commit and detail
 * screens to the review list, whose count must grow by the points marked as understood. The other
 * test opens the full knowledge tree and checks a lesson's mastery text and the icon of each of
 * its points.
 */
package com.galtabex.vip.knowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtabex.vip.AppHost;
import com.galtabex.vip.R;
import com.galtabex.vip.homework.ClassStudent;
import com.galtabex.vip.knowledge.ui.AllKnowledgeActivity;
import com.galtabex.vip.knowledge.ui.KnowledgeCommitActivity;
import com.galtabex.vip.knowledge.ui.KnowledgeCompleteActivity;
import com.galtabex.vip.knowledge.ui.KnowledgeDetailActivity;
import com.galtabex.vip.knowledge.ui.KnowledgeListActivity;
import com.galtabex.vip.kotlin.vipClass.StudyHost;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KnowledgeTest {

    @BeforeClass
    public static void startBackend() {
        // Only makes sure the backend runs; this class reads nothing from it directly.
        AppHost.backend();
    }

    @After
    public void leave() {
        StudyHost.leave();
    }

    @Test
    public void reviewALessonAndHandInWhatIsMastered() {
        KnowledgeListActivity review = openReview();
        // The subject filters shown above the lessons.
        assertTrue(AppHost.shown(review).containsAll(java.util.Arrays.asList("全部", "高等数学", "线性代数", "概率论")));
        View lesson = (View) AppHost.find(review.getWindow().getDecorView(), "高等数学：一元函数微分学").getParent();
        assertEquals("尚未回顾", ((TextView) lesson.findViewById(R.id.tv_has_reviewed)).getText().toString());
        // The count before reviewing, kept so the change can be checked at the end.
        int reviewed = Integer.parseInt(text(review, R.id.tv_reviewed_count));
        AppHost.tap(lesson.findViewById(R.id.bt_review));
        KnowledgeDetailActivity detail = (KnowledgeDetailActivity) AppHost.follow(review);

        // Three points, each shown with its place out of 3; two are marked understood and one is
        // not, giving 2/3 mastered.
        answer(detail, "导数的定义", "1/3", R.id.bt_get_it);
        answer(detail, "求导法则", "2/3", R.id.bt_not_understand);
        answer(detail, "罗尔定理与拉格朗日中值定理", "3/3", R.id.bt_get_it);
        // Answering the last point starts the commit screen from the detail.
        KnowledgeCommitActivity commit = (KnowledgeCommitActivity) AppHost.follow(detail);
        assertTrue(AppHost.shown(commit).contains("已掌握2/3个知识点"));
        AppHost.tap(commit.findViewById(R.id.bt_commit));
        KnowledgeCompleteActivity complete = (KnowledgeCompleteActivity) AppHost.follow(commit);
        assertEquals("2/3", text(complete, R.id.tv_number));
        AppHost.tap(complete.findViewById(R.id.bt_finish));
        // Results travel back in order, each with the intent its screen set: complete to commit,
        // commit to detail, which then finishes, and detail to the review list.
        shadowOf(commit).receiveResult(complete.getIntent(), Activity.RESULT_OK, null);
        shadowOf(detail).receiveResult(commit.getIntent(), Activity.RESULT_OK, shadowOf(commit).getResultIntent());
        assertTrue(detail.isFinishing());
        shadowOf(review).receiveResult(detail.getIntent(), Activity.RESULT_OK, shadowOf(detail).getResultIntent());

        // Two points were marked understood, so the count goes from n to n + 2, for example from 5
        // to 7.
        assertTrue(AppHost.waitFor(() -> text(review, R.id.tv_reviewed_count).equals(String.valueOf(reviewed + 2))));
        assertTrue(AppHost.waitFor(() -> AppHost.find(review.getWindow().getDecorView(), "已掌握 2/3") != null));
    }

    @Test
    public void allKnowledgeShowsTheTreeAndWhatIsMastered() {
        KnowledgeListActivity review = openReview();
        AppHost.tap(review.findViewById(R.id.bt_all_knowledge));
        AllKnowledgeActivity all = (AllKnowledgeActivity) AppHost.follow(review);
        assertTrue(AppHost.waitFor(() -> AppHost.find(all.getWindow().getDecorView(), "高等数学：函数与极限") != null));
        View lesson = (View) AppHost.find(all.getWindow().getDecorView(), "高等数学：函数与极限").getParent();
        // A lesson already partly mastered in the backend's data, shown as 2/3 before anything is
        // tapped.
        assertEquals("已掌握2/3", ((TextView) lesson.findViewById(R.id.tv_reviewed_text)).getText().toString());

        // Tapping the lesson expands it to list its points.
        AppHost.tap(lesson);
        assertTrue(AppHost.waitFor(() -> AppHost.find(all.getWindow().getDecorView(), "两个重要极限") != null));
        assertTrue(AppHost.shown(all).contains("极限"));
        // Each point's icon is checked by the drawable resource it was made from: mastery for one
        // point, doubt for another.
        assertEquals(R.drawable.ic_knowledge_point_mastery, reviewedIcon(all, "两个重要极限"));
        assertEquals(R.drawable.ic_knowledge_point_doubt, reviewedIcon(all, "复合函数与反函数"));
    }

    /** Knowledge review of the class, from its study management. */
    private static KnowledgeListActivity openReview() {
        KnowledgeListActivity review = (KnowledgeListActivity) ClassStudent.studyManage("知识点复习");
        assertTrue(AppHost.waitFor(() -> AppHost.find(review.getWindow().getDecorView(), "高等数学：一元函数微分学") != null));
        return review;
    }

    private static void answer(KnowledgeDetailActivity detail, String point, String index, int button) {
        assertTrue(AppHost.waitFor(() -> AppHost.shown(detail).contains(point)));
        assertTrue(AppHost.shown(detail).contains(index));
        // The button is looked up from the root of the point's view hierarchy, not from the text
        // view itself.
        AppHost.tap(AppHost.find(detail.getWindow().getDecorView(), point).getRootView().findViewById(button));
    }

    private static int reviewedIcon(Activity screen, String point) {
        View row = (View) AppHost.find(screen.getWindow().getDecorView(), point).getParent();
        // Robolectric's drawable shadow records the resource id the drawable was created from.
        return shadowOf(((ImageView) row.findViewById(R.id.iv_reviewed)).getDrawable()).getCreatedFromResId();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
