/*
 * Tests sign-in and account screens under Robolectric against one backend started for the class.
 * They cover password, SMS-code and registration logins, a wrong password, changing the phone
 * number, and a session revoked by a login made elsewhere. Before each test the session cache is
 * cleared and the protocol key is set to true. Screens are driven through their views, and verify
 * codes are read from the backend. Calls made outside the app, such as creating an account or
 * logging in from another place, go straight to the backend's HTTP API through request.
 */
package com.galtabex.vip.kotlin.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.galtabex.common.device.AppSession;
import com.galtabex.vip.AppHost;
import com.galtabex.vip.R;
import com.galtabex.vip.home.ui.MainActivity;
import com.galtabex.vip.kotlin.account.login.ui.LogoutActivity;
import com.galtabex.vip.kotlin.account.model.LoginModel;
import com.galtabex.vip.kotlin.account.register.ui.RegisterActivity;
import com.galtabex.vip.kotlin.vipClass.ui.EditProfileActivity;
import com.galtabex.vip.kotlin.vipClass.ui.ModifyPhoneNumberActivity;
import com.galtabex.vip.login.KCPwdLoginFragment;
import com.galtabex.vip.login.KCVerifyCodeLoginFragment;
import com.galtabex.vip.login.LoginActivity;
import com.galtabex.vip.server.BackendServer;
import com.galtabex.vip.util.AppPrefs;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The same student ClassStudent uses, so a successful login shows that student's class.
     */
    private static final String PHONE = "13800000001";
    private static final String PASSWORD = "kaochong123";
    /**
     * A second account; after its SMS login the app stores its uid as 10002.
     */
    private static final String SMS_PHONE = "13800000002";

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        backend = AppHost.backend();
    }

    @Before
    public void freshStart() {
        AppSession.clearCache();
        AppPrefs.putBoolean(MainActivity.PROTOCOL_ALLOWED_KEY, true);
    }

    @Test
    public void passwordLoginOpensMyCourses() {
        MainActivity main = AppHost.launch(MainActivity.class, new Intent());
        // While logged out, the third bottom tab opens the login screen.
        AppHost.tap(bottomTab(main, 2));
        LoginActivity login = (LoginActivity) AppHost.follow(main);
        View page = AppHost.page(login, KCPwdLoginFragment.class);
        type(page, R.id.login_phone_number, PHONE);
        type(page, R.id.login_password, PASSWORD);
        ((CheckBox) page.findViewById(R.id.checkbox)).setChecked(true);
        AppHost.tap(page.findViewById(R.id.login_submit));

        assertTrue(AppHost.waitFor(login::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(LoginModel.getInstance().hasLogin());
        assertEquals(PHONE, AppPrefs.getLoginPhone());

        // Passes the login's result back to the main screen, which then loads the student's
        // courses.
        shadowOf(main).receiveResult(login.getIntent(), Activity.RESULT_OK, shadowOf(login).getResultIntent());
        assertTrue(AppHost.waitFor(() -> AppHost.shown(main).contains("2027考研数学全程班")));
        // Once logged in, the same tab starts no further activity.
        AppHost.tap(bottomTab(main, 2));
        assertNull(shadowOf(main).getNextStartedActivity());
        main.finish();
        AppHost.close(main);
    }

    @Test
    public void smsCodeLogin() {
        LoginActivity login = AppHost.launch(LoginActivity.class, new Intent());
        View page = AppHost.page(login, KCVerifyCodeLoginFragment.class);
        type(page, R.id.login_phone_number, SMS_PHONE);
        TextView request = page.findViewById(R.id.login_verify_code_request);
        AppHost.tap(request);
        // Once a code is sent, the request button's text becomes a countdown ending in S后重发.
        assertTrue(AppHost.waitFor(() -> request.getText().toString().endsWith("S后重发")));
        // The code is read from what the backend sent to this phone.
        type(page, R.id.login_verify_code, backend.verifyCodeSentTo(SMS_PHONE));
        ((CheckBox) page.findViewById(R.id.checkbox)).setChecked(true);
        AppHost.tap(page.findViewById(R.id.login_submit));

        assertTrue(AppHost.waitFor(login::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(10002L, AppPrefs.getLong("uid"));
        assertTrue(LoginModel.getInstance().hasLogin());
    }

    @Test
    public void registerLogsIn() {
        String phone = "13900000003";
        LoginActivity login = AppHost.launch(LoginActivity.class, new Intent());
        AppHost.tap(AppHost.find(login.getWindow().getDecorView(), "注册"));
        RegisterActivity register = (RegisterActivity) AppHost.follow(login);
        View screen = register.getWindow().getDecorView();
        AppHost.find(screen, "请输入手机号").setText(phone);
        AppHost.tap(AppHost.find(screen, "获取验证码"));
        // The code comes asynchronously, so the test waits until the backend holds one for this
        // phone.
        assertTrue(AppHost.waitFor(() -> backend.verifyCodeSentTo(phone) != null));
        AppHost.find(screen, "请输入验证码").setText(backend.verifyCodeSentTo(phone));
        AppHost.find(screen, "请设置密码").setText("kaochong456");
        ((CheckBox) screen.findViewById(R.id.checkbox)).setChecked(true);
        // More than one text reads 注册 on this screen; the last one found is taken as the submit
        // button.
        List<TextView> submit = AppHost.findAll(screen, "注册");
        AppHost.tap(submit.get(submit.size() - 1));

        assertTrue(AppHost.waitFor(register::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertTrue(LoginModel.getInstance().hasLogin());
        assertEquals(phone, AppPrefs.getLoginPhone());
        // Handing the register result to the login screen finishes it as well.
        shadowOf(login).receiveResult(register.getIntent(), Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordShowsMessage() {
        LoginActivity login = AppHost.launch(LoginActivity.class, new Intent());
        View page = AppHost.page(login, KCPwdLoginFragment.class);
        type(page, R.id.login_phone_number, PHONE);
        type(page, R.id.login_password, "wrong1234");
        ((CheckBox) page.findViewById(R.id.checkbox)).setChecked(true);
        AppHost.tap(page.findViewById(R.id.login_submit));

        assertTrue(AppHost.waitFor(() -> AppHost.toast().contains("账号或密码错误")));
        assertFalse(login.isFinishing());
        assertFalse(LoginModel.getInstance().hasLogin());
        // A failed login leaves the stored login phone empty.
        assertEquals("", AppPrefs.getLoginPhone());
    }

    @Test
    public void changePhoneNumber() throws IOException {
        String phone = "13900000011";
        String newPhone = "13900000012";
        // The account is made on the backend first and then logged into in the app.
        signUp(phone, "kaochong789");
        AppHost.logIn(phone, "kaochong789");
        // The profile screen takes the current phone number from this extra.
        Intent intent = new Intent().putExtra("KEY_REAL_TEL", phone);
        EditProfileActivity profile = AppHost.launch(EditProfileActivity.class, intent);
        View screen = profile.getWindow().getDecorView();
        ((EditText) screen.findViewById(R.id.editTextUserName)).setText("张小考");
        AppHost.tap(screen.findViewById(R.id.buttonNext));
        AppHost.tap(screen.findViewById(R.id.buttonModifyPhoneNumber));
        ModifyPhoneNumberActivity modify = (ModifyPhoneNumberActivity) AppHost.follow(profile);
        type(modify.getWindow().getDecorView(), R.id.modify_phone_number, newPhone);
        AppHost.tap(modify.findViewById(R.id.modify_phone_verify_code_request));
        assertTrue(AppHost.waitFor(() -> backend.verifyCodeSentTo(newPhone) != null));
        type(modify.getWindow().getDecorView(), R.id.modify_phone_verify_code, backend.verifyCodeSentTo(newPhone));
        AppHost.tap(modify.findViewById(R.id.modify_phone_submit));

        assertTrue(AppHost.waitFor(modify::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());
        shadowOf(profile).receiveResult(modify.getIntent(), Activity.RESULT_OK, shadowOf(modify).getResultIntent());
        AppHost.idle();
        // The number may be shown grouped with spaces, so they are removed before comparing.
        assertEquals(newPhone, ((TextView) screen.findViewById(R.id.textViewPhoneNumber)).getText().toString().replace(" ", ""));
        // The backend must now accept a login under the new number, shown by errorCode 0 in its
        // answer.
        assertTrue(request("api/account/login?loginName=" + newPhone + "&passwordMd5=kaochong789").contains("\"errorCode\":0"));
    }

    @Test
    public void sessionRevokedOpensLogoutNotice() throws IOException {
        AppHost.logIn(PHONE, PASSWORD);
        // A second login for the same account, made outside the app; the test expects it to end
        // the app's session.
        request("api/account/login?loginName=" + PHONE + "&passwordMd5=" + PASSWORD);
        MainActivity main = AppHost.launch(MainActivity.class, new Intent());
        AppHost.tap(bottomTab(main, 2));

        Activity next = AppHost.follow(main);
        // On the next tab tap the app starts the logout notice and is no longer logged in.
        assertTrue(String.valueOf(next), next instanceof LogoutActivity);
        assertTrue(AppHost.waitFor(() -> AppHost.shown(next).contains("下线通知")));
        assertFalse(LoginModel.getInstance().hasLogin());
    }

    private static View bottomTab(MainActivity main, int tab) {
        ViewGroup panel = main.findViewById(R.id.bottom_panel);
        // Tabs are numbered from 1, so tab 2 is child 1 of the bottom panel.
        return panel.getChildAt(tab - 1);
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** An account made on the backend directly, as the web site would. */
    private static void signUp(String phone, String password) throws IOException {
        request("api/account/getVerifyCode?phone=" + phone);
        String code = backend.verifyCodeSentTo(phone);
        // Fails straight away if the backend sent no code, before a register call is made without
        // one.
        assertNotNull(code);
        request("api/account/register?loginName=" + phone + "&passwordMd5=" + password + "&repeatPasswordMd5="
                + password + "&verificationCode=" + code);
    }

    /** A request to the backend from elsewhere than the app (another device, the web site); the answer's body. */
    private static String request(String pathAndQuery) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + pathAndQuery).openConnection();
        // HttpURLConnection's getInputStream throws for error codes, so for 400 and above the body
        // is read from the error stream instead.
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            // The body is decoded as UTF-8 before the caller searches it.
            return out.toString(StandardCharsets.UTF_8.name());
        } finally {
            // The connection is closed even when reading fails.
            connection.disconnect();
        }
    }
}
