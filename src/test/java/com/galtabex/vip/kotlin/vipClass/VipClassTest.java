/*
 * Walks students through a VIP class's screens against the local backend. It covers the class page
 * with its tabs, delivery notice and services; filling the profile; signing the enrolment contract
 * on a web page; and making the student card. Each enrolment test logs in its own seeded student
 * (12001-12004), so none depends on what another stored. Results are checked on screen, in
 * StudyArea read directly, or through StudyHost.get as the app's requests see the backend. Dialogs
 * are found among Robolectric's shown dialogs, and the signing page's script is replaced by a
 * direct backend post and a call into the app's bridge.
 */
package com.galtabex.vip.kotlin.vipClass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.galtabex.common.device.TimeUtils;
import com.galtabex.vip.AppHost;
import com.galtabex.vip.R;
import com.galtabex.vip.common.ui.WebViewActivity;
import com.galtabex.vip.express.ui.MyExpressesActivity;
import com.galtabex.vip.home.ui.MainActivity;
import com.galtabex.vip.kotlin.vipClass.ui.ClassServiceFragment;
import com.galtabex.vip.kotlin.vipClass.ui.EditContractActivity;
import com.galtabex.vip.kotlin.vipClass.ui.EditContractCompleteActivity;
import com.galtabex.vip.kotlin.vipClass.ui.EditProfileActivity;
import com.galtabex.vip.kotlin.vipClass.ui.VipClassActivity;
import com.galtabex.vip.kotlin.vipClass.ui.VipClassFragment;
import com.galtabex.vip.kotlin.vipCourse.ui.VipCourseActivity;
import com.galtabex.vip.server.StudyArea;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class VipClassTest {

    private static final String CLASS_TITLE = "2027考研数学全程班";
    /** The class the enrolment tests' students (12001-12004) bought. */
    private static final String ENGLISH = "2027考研英语强化班";
    /**
     * The backend area holding profiles, contracts and student cards; tests read it directly to
     * check what the app sent.
     */
    private static StudyArea study;

    @BeforeClass
    public static void startBackend() {
        study = AppHost.backend().area(StudyArea.class);
    }

    @After
    public void leave() {
        StudyHost.leave();
    }

    @Test
    public void enrolledStudentSeesTheClassTabsAndCourses() throws Exception {
        Activity klass = StudyHost.open(StudyHost.myCourses("13800000001"), CLASS_TITLE);
        assertTrue(String.valueOf(klass), klass instanceof VipClassActivity);

        // The class's courses load after the screen opens, so the test waits for all three before
        // reading the other texts.
        assertTrue(AppHost.waitFor(() -> AppHost.shown(klass).containsAll(Arrays.asList("高等数学", "线性代数", "概率论与数理统计"))));
        assertTrue(AppHost.shown(klass).containsAll(Arrays.asList("课程体系", "学习管理", "课程服务", "601234101")));
        // This student is fully enrolled, so none of the profile, contract or card prompts show.
        assertFalse(AppHost.shown(klass).contains("完善个人资料"));
        assertFalse(AppHost.shown(klass).contains("签署入学合同"));
        assertFalse(AppHost.shown(klass).contains("制作学生证"));
        // the class's delivery, until its address may no longer change; its details are the class's deliveries
        long close = StudyHost.get("api/mycourse/class/detail?classId=101").getAsJsonObject("express").get("close").getAsLong();
        assertTrue(AppHost.shown(klass).containsAll(Arrays.asList("教材快递：数学全程班讲义（第二批）",
                "请在" + TimeUtils.formatMillis(close, "yyyy年MM月dd日 HH:mm") + "前确认或修改收货地址")));
        // Opening the details also takes the delivery notice off the class page, which the wait
        // below checks.
        AppHost.touch(AppHost.find(klass.getWindow().getDecorView(), "查看详情"));
        Activity deliveries = AppHost.follow(klass);
        assertTrue(String.valueOf(deliveries), deliveries instanceof MyExpressesActivity);
        assertEquals("101", deliveries.getIntent().getStringExtra("class_id"));
        assertTrue(AppHost.waitFor(() -> !AppHost.shown(klass).contains("教材快递：数学全程班讲义（第二批）")));

        // row climbs to the recycler's own child, so the touch lands on the whole course row.
        AppHost.touch(StudyHost.row(AppHost.page(klass, VipClassFragment.class).findViewById(R.id.vip_recyclerview), "线性代数"));
        Activity course = AppHost.follow(klass);
        assertTrue(String.valueOf(course), course instanceof VipCourseActivity);
        // The course screen gets its own id and also the id of the class it was opened from.
        assertEquals("1012", course.getIntent().getStringExtra("course_id"));
        assertEquals("101", course.getIntent().getStringExtra("class_id"));
        assertTrue(AppHost.waitFor(() -> AppHost.shown(course).contains("线性代数")));

        // The QQ group entry copies the group number shown on the class page to the clipboard and
        // toasts exactly once.
        StudyHost.service(klass, "班级QQ群");
        assertEquals(Arrays.asList("QQ群号已复制"), AppHost.toast());
        assertEquals("601234101", ((ClipboardManager) klass.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        StudyHost.service(klass, "我的合同");
        // The contract opens in a WebView, so the test fetches the last loaded URL itself to check
        // the signer's name in it.
        String contract = shadowOf(webView(AppHost.follow(klass))).getLastLoadedUrl();
        assertTrue(new String(new URL(contract).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("签署人：李小考"));
    }

    @Test
    public void newStudentFillsTheProfileThenMeetsTheContract() throws Exception {
        // Student 12001 has no profile yet, so the class shows the profile prompt and holds the
        // contract prompt back.
        Activity klass = StudyHost.open(StudyHost.myCourses("13812000001"), ENGLISH);
        assertTrue(AppHost.waitFor(() -> AppHost.shown(klass).contains("完善个人资料")));
        assertFalse(AppHost.shown(klass).contains("签署入学合同"));

        AppHost.tap(dialogButton("开始填写"));
        Activity profile = AppHost.follow(klass);
        assertTrue(String.valueOf(profile), profile instanceof EditProfileActivity);
        // Each step shows one field and buttonNext moves on. The phone step only shows the login
        // phone, which is compared with the spaces removed.
        type(profile, R.id.editTextUserName, "王小研");
        AppHost.tap(profile.findViewById(R.id.buttonNext));
        assertEquals("13812000001", text(profile, R.id.textViewPhoneNumber).replace(" ", ""));
        AppHost.tap(profile.findViewById(R.id.buttonNext));
        type(profile, R.id.editTextEmail, "xiaoyan@example.com");
        AppHost.tap(profile.findViewById(R.id.buttonNext));
        type(profile, R.id.editTextCet4, "488");
        AppHost.tap(profile.findViewById(R.id.buttonNext));
        // radioLearned is the answer stored as learnedMath 1.
        AppHost.tap(profile.findViewById(R.id.radioLearned));
        AppHost.tap(profile.findViewById(R.id.buttonNext));
        assertEquals("王小研", text(profile, R.id.textViewName));
        AppHost.tap(profile.findViewById(R.id.buttonCommit));

        assertTrue(AppHost.waitFor(profile::isFinishing));
        // Read straight from the backend after the commit: the CET-4 score typed as text arrives
        // as the number 488.
        StudyArea.Profile stored = study.profileOf(12001);
        assertEquals("王小研", stored.realName);
        assertEquals("xiaoyan@example.com", stored.email);
        assertEquals(488, stored.cet4);
        assertEquals(1, stored.learnedMath);
        assertTrue(StudyHost.get("api/user/filledProfile?classId=102").get("filled").getAsBoolean());
        // The profile screen's RESULT_OK is handed back to the class screen by hand, which then
        // moves on to the next enrolment step.
        shadowOf(klass).receiveResult(profile.getIntent(), Activity.RESULT_OK, null);
        // filled, not yet signed: the contract is next
        assertTrue(AppHost.waitFor(() -> AppHost.shown(klass).contains("签署入学合同")));
        assertFalse(AppHost.shown(klass).contains("完善个人资料"));
        // Choosing 以后再说 on the contract prompt closes the class screen.
        AppHost.tap(dialogButton("以后再说"));
        assertTrue(klass.isFinishing());
    }

    @Test
    public void studentSignsTheContractOnTheSigningPage() throws Exception {
        // Student 12002's profile is filled, so the class goes straight to the contract prompt.
        Activity klass = StudyHost.open(StudyHost.myCourses("13812000002"), ENGLISH);
        EditContractActivity form = contractForm(klass);
        // The form fills the name from the stored profile; the wait covers its loading.
        assertTrue(AppHost.waitFor(() -> "陈小冲".equals(text(form, R.id.editTextUserName))));
        type(form, R.id.editTextIdCard, "440304200001156235");
        type(form, R.id.editTextPhone, "13900002222");
        AppHost.touch(form.findViewById(R.id.buttonNext));
        Activity web = AppHost.follow(form);
        assertTrue(String.valueOf(web), web instanceof WebViewActivity);
        String page = shadowOf(webView(web)).getLastLoadedUrl();
        // The signing page is served from static/study/sign/ on the backend, and its file name
        // carries the sign token.
        assertTrue(page, page.startsWith(AppHost.backend().baseUrl() + "static/study/sign/"));
        assertTrue(new String(new URL(page).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("2027考研英语强化班学员服务协议"));
        // Opening the page stores no contract by itself.
        assertNull(study.contractOf(12002, 102));

        // what the page's script does once the student signs: report the signature, then tell the app
        String token = page.substring(page.lastIndexOf('/') + 1, page.indexOf(".html"));
        // The token is the file name without .html, e.g. sign/t1.html gives t1. It is posted as a
        // form together with the signature.
        HttpURLConnection confirm = (HttpURLConnection) new URL(AppHost.backend().baseUrl() + "api/sign/confirm").openConnection();
        confirm.setDoOutput(true);
        confirm.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // URLEncoder turns the name into UTF-8 percent escapes, so the form body stays ASCII.
        confirm.getOutputStream().write(("signToken=" + token + "&signature=" + URLEncoder.encode("陈小冲", "UTF-8")).getBytes(StandardCharsets.UTF_8));
        // getResponseCode sends the request and waits for the answer, so the contract is stored
        // before the next check.
        assertEquals(200, confirm.getResponseCode());
        assertEquals("陈小冲", study.contractOf(12002, 102).realName);
        // The app is told "signed" only after the backend has the signature, the same order the
        // page follows.
        signMessage(web);

        Activity complete = AppHost.follow(web);
        assertTrue(String.valueOf(complete), complete instanceof EditContractCompleteActivity);
        // The web screen finishes once the completion screen opens; the form closes shortly after,
        // hence the wait.
        assertTrue(web.isFinishing());
        assertTrue(AppHost.shown(complete).contains("合同签署成功"));
        assertTrue(AppHost.waitFor(form::isFinishing));
        // The phone typed on the form is stored as the contract's emergency contact.
        assertEquals("13900002222", study.contractOf(12002, 102).emergencyContact);
        assertTrue(AppHost.waitFor(() -> !AppHost.shown(klass).contains("签署入学合同")));
        // signState 1 in the class detail is how the app learns the class is signed.
        assertEquals(1, StudyHost.get("api/mycourse/class/detail?classId=102").get("signState").getAsInt());
    }

    @Test
    public void contractFormRefusesAndOnlyTheSigningPagePassesTheGate() throws Exception {
        Activity klass = StudyHost.open(StudyHost.myCourses("13812000003"), ENGLISH);
        EditContractActivity form = contractForm(klass);
        assertTrue(AppHost.waitFor(() -> "赵小满".equals(text(form, R.id.editTextUserName))));
        View next = form.findViewById(R.id.buttonNext);
        // A one-character name keeps buttonNext disabled even with the other two fields filled.
        type(form, R.id.editTextUserName, "赵");
        type(form, R.id.editTextIdCard, "320106199711201248");
        type(form, R.id.editTextPhone, "13900003333");
        assertFalse(next.isEnabled());
        type(form, R.id.editTextUserName, "赵小满");
        // With the full name the button works, but this ID number fails the form's own check.
        AppHost.touch(next);
        assertTrue(AppHost.toast().contains("身份证输入有误"));
        type(form, R.id.editTextIdCard, "440304200001156235"); // someone else's
        // A phone starting with 2 is refused next. Once the phone is valid, the backend rejects
        // the name and ID pair, and the dialog counts the attempts left.
        type(form, R.id.editTextPhone, "23900003333");
        AppHost.touch(next);
        assertTrue(AppHost.toast().contains("手机号不合法"));
        type(form, R.id.editTextPhone, "13900003333");
        AppHost.touch(next);
        // toastDialog matches a prefix and looks at dialogs already closed, because this one
        // closes by itself.
        assertTrue(AppHost.waitFor(() -> toastDialog("姓名与身份证号不匹配，请重新输入（还剩2次机会）")));

        // The ID number that belongs to the profile's name passes and opens the signing page.
        type(form, R.id.editTextIdCard, "320106199711201247");
        AppHost.touch(next);
        Activity web = AppHost.follow(form);
        assertTrue(String.valueOf(web), web instanceof WebViewActivity);
        // the app is told "signed" without the page having reported a signature: the class stays locked
        signMessage(web);
        // Only the completion screen follows from the message. The class prompt stays and no
        // contract is stored.
        assertTrue(AppHost.follow(web) instanceof EditContractCompleteActivity);
        assertTrue(AppHost.waitFor(() -> AppHost.shown(klass).contains("签署入学合同")));
        assertNull(study.contractOf(12003, 102));

        // the identity is verified now; while that signing page is open, another waits
        EditContractActivity again = contractForm(klass);
        // The verified ID number comes back filled in, and the field is disabled.
        assertTrue(AppHost.waitFor(() -> "320106199711201247".equals(text(again, R.id.editTextIdCard))));
        assertFalse(again.findViewById(R.id.editTextIdCard).isEnabled());
        type(again, R.id.editTextPhone, "13900003333");
        AppHost.touch(again.findViewById(R.id.buttonNext));
        // The earlier signing page still counts as open, so this attempt is told to wait; the text
        // is matched only as far as shown.
        assertTrue(AppHost.waitFor(() -> toastDialog("合同签署中，请4分")));
        AppHost.tap(dialogButton("以后再说"));
    }

    @Test
    public void enrolledStudentMakesThenRenewsTheStudentCard() {
        // main is kept because this test opens two classes from it and later the user centre.
        MainActivity main = StudyHost.myCourses("13812000004");
        Activity klass = StudyHost.open(main, ENGLISH);
        assertTrue(AppHost.waitFor(() -> AppHost.shown(klass).contains("制作学生证")));
        AppHost.tap(dialogButton("制作学生证"));
        // The prompt goes once the backend has made the card; only the card number's presence is
        // checked, not its value.
        assertTrue(AppHost.waitFor(() -> !AppHost.shown(klass).contains("制作学生证")));
        assertEquals("孙小卡", study.cardOf(12004, 102).realName);
        assertNotNull(study.cardOf(12004, 102).cardNo);

        // a card made under a name the ID check no longer holds is renewed, keeping its number
        Activity listening = StudyHost.open(main, "2027六级冲刺营");
        assertTrue(AppHost.waitFor(() -> AppHost.shown(listening).contains("制作学生证")));
        AppHost.tap(dialogButton("制作学生证"));
        // The backend updates the stored card, so the test waits on the store rather than on the
        // screen. The number stays 104000001.
        assertTrue(AppHost.waitFor(() -> "孙小卡".equals(study.cardOf(12004, 104).realName)));
        assertEquals("104000001", study.cardOf(12004, 104).cardNo);
        assertTrue(AppHost.waitFor(() -> !AppHost.shown(listening).contains("制作学生证")));

        // no delivery: none on the class page, and 我的快递 says so
        assertFalse(AppHost.shown(klass).toString().contains("教材快递"));
        StudyHost.tab(klass, "课程服务");
        assertNull(AppHost.find(AppHost.page(klass, ClassServiceFragment.class), "我的快递"));
        // Child 3 of the bottom panel opens the user centre on the same main screen, where
        // ucenter_express lists all deliveries.
        AppHost.tap(((ViewGroup) main.findViewById(R.id.bottom_panel)).getChildAt(3));
        AppHost.tap(main.findViewById(R.id.ucenter_express));
        Activity deliveries = AppHost.follow(main);
        assertTrue(AppHost.waitFor(() -> AppHost.shown(deliveries).contains("你还没有快递哟")));
    }

    /** From the class's contract dialog to the contract form. */
    private static EditContractActivity contractForm(Activity klass) {
        // dialogButton fails at once when no showing dialog has the text, so the contract prompt
        // is waited for first.
        assertTrue(AppHost.waitFor(() -> AppHost.shown(klass).contains("签署入学合同")));
        AppHost.tap(dialogButton("去签署"));
        Activity form = AppHost.follow(klass);
        assertTrue(String.valueOf(form), form instanceof EditContractActivity);
        return (EditContractActivity) form;
    }

    /** The page's JS message {type: "sign"} through WebViewActivity's "galtabex" bridge (no JavaScript runs here). */
    private static void signMessage(Activity web) throws Exception {
        // Robolectric's WebView shadow keeps objects added through addJavascriptInterface, so the
        // test can call the bridge as the page would.
        Object bridge = shadowOf(webView(web)).getJavascriptInterface("galtabex");
        // The bridge's method is looked up by reflection, and setAccessible lets the call go
        // through even when its class is not public.
        Method getData = bridge.getClass().getMethod("getData", String.class);
        getData.setAccessible(true);
        getData.invoke(bridge, "{\"type\":\"sign\"}");
        // idle runs what the message posted, so the completion screen has been started before the
        // test follows it.
        AppHost.idle();
    }

    /** The button with the text on a dialog that shows. */
    private static View dialogButton(String text) {
        // getShownDialogs also keeps dialogs already dismissed, so only those still showing are
        // searched, and the first match wins.
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            View button = dialog.isShowing() ? AppHost.find(dialog.getWindow().getDecorView(), text) : null;
            if (button != null) {
                return button;
            }
        }
        // There is no waiting here: a missing button fails the test immediately.
        throw new AssertionError("no dialog shows " + text);
    }

    /** Whether a toast-like dialog (DialogToast, it closes by itself) showed the text. */
    private static boolean toastDialog(String text) {
        // Unlike dialogButton, closed dialogs count too, since a self-closing dialog may be gone
        // by the time the test looks.
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            for (String shown : AppHost.texts(dialog.getWindow().getDecorView())) {
                if (shown.startsWith(text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
        // idle runs the work setText started, so the form's state, such as buttonNext being
        // enabled, is current for the next step.
        AppHost.idle();
    }

    private static String text(Activity screen, int id) {
        return ((android.widget.TextView) screen.findViewById(id)).getText().toString();
    }

    private static WebView webView(Activity screen) {
        // The first WebView in the screen's view tree, whose shadow records loaded URLs and
        // bridges.
        return AppHost.find(screen.getWindow().getDecorView(), WebView.class);
    }
}
