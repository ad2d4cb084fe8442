/*
 * Tests the mall screens against the backend: a class's detail page with its teachers, syllabus
 * and comments, free booking with an SMS code, a pre-order paid through PayTask, a free class
 * claimed into the course list, and the buy button's states. openClass starts each flow from a
 * fresh MainActivity and stores it in main, which the claim test returns to. PayTask's canned
 * answer is set within a test and reset after each one. Backend areas such as MallArea and the
 * sent verification codes are read directly to check what the app sent.
 */
package com.galtabex.vip.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.galtabex.common.device.AppSession;
import com.galtabex.vip.AppHost;
import com.galtabex.vip.R;
import com.galtabex.vip.home.ui.MainActivity;
import com.galtabex.vip.kotlin.freesubscribe.ui.FreeSubscribeActivity;
import com.galtabex.vip.kotlin.lesson.ui.MyCourseFragment;
import com.galtabex.vip.kotlin.order.ui.PreOrderActivity;
import com.galtabex.vip.kotlin.order.ui.PreOrderPayFragment;
import com.galtabex.vip.kotlin.order.ui.PreOrderSelectCourseFragment;
import com.galtabex.vip.kotlin.vipClass.ui.VipClassActivity;
import com.galtabex.vip.kotlin.vipComment.ui.VipCommentActivity;
import com.galtabex.vip.mall.ui.ClassDetailActivity;
import com.galtabex.vip.mall.ui.ClassLessonDetailActivity;
import com.galtabex.vip.mall.ui.CommentsFragment;
import com.galtabex.vip.mall.ui.FreeOrderSuccessDialog;
import com.galtabex.vip.mall.ui.TeachersFragment;
import com.galtabex.vip.mall.ui.VipCourseSystemListFragment;
import com.galtabex.vip.server.BackendServer;
import com.galtabex.vip.server.MallArea;
import com.galtabex.vip.util.AppPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MallTest {

    /** An account with no courses yet (backend.json). */
    private static final String BUYER = "13800000011";
    /**
     * Backend user id of the BUYER account, under which its orders are listed.
     */
    private static final long BUYER_UID = 10011L;

    private static BackendServer backend;

    /** The app's main screen, where a test started. */
    private MainActivity main;

    @BeforeClass
    public static void startBackend() {
        backend = AppHost.backend();
    }

    @Before
    public void freshStart() {
        AppSession.clearCache();
        AppPrefs.putBoolean(MainActivity.PROTOCOL_ALLOWED_KEY, true);
    }

    @After
    public void paymentsCancelled() {
        // Clears any canned payment answer so it cannot carry into the next test.
        PayTask.answerForTest(null);
    }

    @Test
    public void classDetailShowsTeachersSyllabusAndComments() {
        ClassDetailActivity detail = openClass("2027考研数学全程班");
        List<String> shown = AppHost.shown(detail);
        // Price, seat limit and the buy label come with the detail page's first load, so they are
        // checked without waiting.
        assertTrue(shown.toString(), shown.containsAll(List.of("¥ 4999.00", "限售200人 剩余199人", "立即报名")));

        View teachers = AppHost.page(detail, TeachersFragment.class);
        assertTrue(AppHost.waitFor(() -> AppHost.texts(teachers).containsAll(List.of("张老师", "考研数学主讲，教龄12年", "李老师"))));

        View comments = AppHost.page(detail, CommentsFragment.class);
        assertTrue(AppHost.waitFor(() -> firstTexts(comments).size() == 6)); // laid out on a frame after they come
        // Five comments plus the 查看更多评价 row make the six first texts.
        assertEquals(List.of("考研的小鹿", "数一冲冲冲", "阿杰", "Lydia", "老王", "查看更多评价"), firstTexts(comments));
        AppHost.tap(row(AppHost.find(comments, "查看更多评价")));
        Intent more = shadowOf(detail).getNextStartedActivity();
        assertEquals(VipCommentActivity.class.getName(), more.getComponent().getClassName());
        // The extras open the comment screen in the class-wide mode (type true) for course 101.
        assertTrue(more.getBooleanExtra("type", false));
        assertEquals("101", more.getStringExtra("course_id"));

        View syllabus = AppHost.page(detail, VipCourseSystemListFragment.class);
        assertEquals(List.of("高等数学", "线性代数", "概率论与数理统计"), firstTexts(syllabus));
        AppHost.tap(row(AppHost.find(syllabus, "高等数学")));
        ClassLessonDetailActivity lessons = (ClassLessonDetailActivity) AppHost.follow(detail);
        View list = lessons.findViewById(R.id.vip_recyclerview);
        // Waits for the list's groups. Tapping the 基础阶段 group row then brings its lessons and
        // teacher into the list.
        assertTrue(AppHost.waitFor(() -> AppHost.find(list, "强化阶段") != null));
        AppHost.tap(row(AppHost.find(list, "基础阶段")));
        assertTrue(AppHost.texts(list).containsAll(List.of("高等数学：函数与极限", "高等数学：一元函数微分学", "张老师")));
    }

    @Test
    public void bookingWithTheSmsCode() {
        String phone = "13900000021";
        ClassDetailActivity detail = openClass("2027六级冲刺营");
        AppHost.tap(AppHost.find(detail.getWindow().getDecorView(), "免费预约"));
        FreeSubscribeActivity booking = (FreeSubscribeActivity) AppHost.follow(detail);
        String code = requestCode(booking, phone);

        // A wrong code is tried first and must be refused before the right one is accepted.
        submit(booking, "000000");
        assertTrue(AppHost.waitFor(() -> AppHost.toast().contains("验证码错误")));
        submit(booking, code);
        assertTrue(AppHost.waitFor(() -> String.join("", AppHost.shown(booking)).contains("你已经成功预约\"2027六级冲刺营\"")));
        AppHost.touch(ShadowDialog.getLatestDialog().findViewById(R.id.subscribe_confirm));
        assertTrue(booking.isFinishing());

        AppHost.back(detail);
        AppHost.tap(AppHost.find(detail.getWindow().getDecorView(), "免费预约"));
        FreeSubscribeActivity again = (FreeSubscribeActivity) AppHost.follow(detail);
        // The same phone books the same class a second time, so the backend must refuse it.
        submit(again, requestCode(again, phone));
        assertTrue(AppHost.waitFor(() -> AppHost.toast().contains("该手机号已经预约过这门课程")));
    }

    @Test
    public void preOrderStaysUnpaidUntilThePaymentIsMade() {
        AppHost.logIn(BUYER, "kaochong123");
        ClassDetailActivity detail = openClass("2027考研英语强化班");
        AppHost.tap(AppHost.find(detail.getWindow().getDecorView(), "立即报名"));
        PreOrderActivity order = (PreOrderActivity) AppHost.follow(detail);
        View select = AppHost.page(order, PreOrderSelectCourseFragment.class);
        AppHost.tap(AppHost.find(select, "英语二"));
        AppHost.tap(select.findViewById(R.id.select_course_btn));
        View pay = AppHost.page(order, PreOrderPayFragment.class);
        assertTrue(AppHost.texts(pay).contains("2027考研英语强化班"));

        AppHost.tap(pay.findViewById(R.id.pay_btn));
        // No payment answer has been set yet, so the first attempt fails. The order it created
        // stays unpaid.
        assertTrue(AppHost.waitFor(() -> AppHost.shown(order).contains("支付失败")));
        MallArea mall = backend.area(MallArea.class);
        MallArea.Order first = mall.ordersOf(BUYER_UID).get(0);
        // The first order's course 102, pay type "7", chosen subject code "10212" and unpaid
        // state.
        assertEquals(List.of(102, "7", "10212", false), List.of(first.courseId, first.payType, first.examSubject, first.paid()));

        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm));
        // A resultStatus of "9000" is the answer PayTask returns for a completed payment.
        PayTask.answerForTest(Collections.singletonMap("resultStatus", "9000"));
        AppHost.tap(pay.findViewById(R.id.pay_btn));
        assertTrue(AppHost.waitFor(() -> mall.ordersOf(BUYER_UID).size() == 2));
        // A new order is created for the retry and stays unpaid until the backend's paid notice
        // below.
        assertFalse(mall.ordersOf(BUYER_UID).get(1).paid());
        mall.paid(mall.ordersOf(BUYER_UID).get(1).orderNo); // the payment provider's notice
        assertTrue(AppHost.waitFor(() -> AppHost.shown(order).contains("支付成功")));
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm));

        Intent myClass = shadowOf(order).getNextStartedActivity();
        assertEquals(VipClassActivity.class.getName(), myClass.getComponent().getClassName());
        assertEquals("102", myClass.getStringExtra("class_id"));
        // The retry's order was marked paid, while the failed first order remains unpaid.
        assertFalse(first.paid());
    }

    @Test
    public void freeClassIsClaimedIntoMyCourses() {
        AppHost.logIn(BUYER, "kaochong123");
        ClassDetailActivity detail = openClass("考研政治体验课");
        AppHost.tap(AppHost.find(detail.getWindow().getDecorView(), "免费领取"));

        // The success dialog is found by the tag that matches its class's simple name.
        assertTrue(AppHost.waitFor(() -> detail.getSupportFragmentManager()
                .findFragmentByTag(FreeOrderSuccessDialog.class.getSimpleName()) != null));
        assertTrue(AppHost.waitFor(() -> AppHost.shown(detail).contains("去上课")));
        detail.finish();
        AppHost.back(main);
        // Child 1 of the bottom panel is the 我的课程 tab, whose list must now hold the claimed class.
        AppHost.tap(((ViewGroup) main.findViewById(R.id.bottom_panel)).getChildAt(1));
        assertTrue(AppHost.waitFor(() -> AppHost.texts(AppHost.page(main, MyCourseFragment.class)).contains("考研政治体验课")));
    }

    @Test
    public void sellStatusDecidesTheButton() {
        AppHost.logIn("13800000001", "kaochong123");
        ClassDetailActivity soldOut = openClass("考研数学一对一精讲");
        // A sold-out class shows 已售罄 and its buy button is disabled.
        assertFalse(soldOut.findViewById(R.id.class_detail_buy).isEnabled());
        assertTrue(AppHost.shown(soldOut).contains("已售罄"));

        ClassDetailActivity bought = openClass("2027考研数学全程班");
        // A class the student already owns shows 去上课, which opens the class (id 101) instead of
        // buying it.
        AppHost.tap(AppHost.find(bought.getWindow().getDecorView(), "去上课"));
        Intent myClass = shadowOf(bought).getNextStartedActivity();
        assertEquals(VipClassActivity.class.getName(), myClass.getComponent().getClassName());
        assertEquals("101", myClass.getStringExtra("class_id"));
    }

    /** From the start: the home tab, then the class of that title; its detail once loaded. */
    private ClassDetailActivity openClass(String title) {
        // Also sets the main field, so later steps of the test can return to this screen.
        main = AppHost.launch(MainActivity.class, new Intent());
        View home = main.getSupportFragmentManager().findFragmentByTag("HomeFragment").getView();
        assertTrue(AppHost.waitFor(() -> AppHost.find(home, title) != null));
        AppHost.tap(row(AppHost.find(home, title)));
        Activity next = AppHost.follow(main);
        assertTrue(String.valueOf(next), next instanceof ClassDetailActivity);
        // 学员评价 and a non-empty buy button mean the page has loaded and its sell state has been
        // applied.
        assertTrue(AppHost.waitFor(() -> AppHost.shown(next).contains("学员评价")
                && ((TextView) next.findViewById(R.id.class_detail_buy)).length() > 0));
        return (ClassDetailActivity) next;
    }

    /** Types the phone and asks for a code; the code the backend sent. */
    private static String requestCode(FreeSubscribeActivity booking, String phone) {
        ((EditText) booking.findViewById(R.id.subscribe_phone_number)).setText(phone);
        // The previous code is kept so a fresh code can be told from an old one when the same
        // phone asks twice.
        String before = backend.verifyCodeSentTo(phone);
        AppHost.tap(booking.findViewById(R.id.subscribe_verify_code_request));
        assertTrue(AppHost.waitFor(() -> backend.verifyCodeSentTo(phone) != null && !backend.verifyCodeSentTo(phone).equals(before)));
        return backend.verifyCodeSentTo(phone);
    }

    private static void submit(FreeSubscribeActivity booking, String code) {
        ((EditText) booking.findViewById(R.id.subscribe_verify_code)).setText(code);
        AppHost.tap(booking.findViewById(R.id.subscribe_submit));
    }

    /** The row of a list that holds the view. */
    private static View row(View view) {
        // Climbs until the parent is a RecyclerView, so the view must sit inside one.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The first text of each row of the page's list. */
    private static List<String> firstTexts(View page) {
        RecyclerView list = page.findViewById(R.id.vip_recyclerview);
        List<String> out = new ArrayList<>();
        // Only rows laid out as children are read, not every adapter item; each row's first text
        // is taken.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(AppHost.texts(list.getChildAt(i)).get(0));
        }
        return out;
    }
}
