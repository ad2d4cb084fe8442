package com.galtabex.vip;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.galtabex.vip.common.ui.SplashActivity;
import com.galtabex.vip.home.ui.MainActivity;
import com.galtabex.vip.login.KCPwdLoginFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app from its launcher under Robolectric with the stand-in backend running, and prints what each screen it
 * reaches shows. With -Dlogin=phone:password it then goes on as a new user would: taps "my courses", logs in on the
 * login screen, sees its courses, and logs out from the settings. Not a test (surefire's default names leave it out):
 * README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @BeforeClass
    public static void startBackend() {
        AppHost.backend();
    }

    @Test
    public void start() {
        Activity screen = AppHost.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        Activity main = screen;
        // At most five screens are followed, and the loop stops early once follow returns null.
        // main keeps the last screen reached; the login part below runs only if that screen is
        // MainActivity.
        for (int i = 0; screen != null && i < 5; i++) {
            AppHost.waitFor(() -> false);
            print(screen);
            main = screen;
            screen = AppHost.follow(screen);
        }
        String account = System.getProperty("login");
        // Without -Dlogin, or if the start did not end on the main screen, only the screens are
        // printed.
        if (account == null || !(main instanceof MainActivity)) {
            return;
        }
        // The limit of 2 lets the password itself hold ':'. An account with no ':' gives a
        // one-element array, and reading the password below then throws.
        String[] phoneAndPassword = account.split(":", 2);
        // The privacy dialog shown on a first start covers the tabs, so it is accepted before any
        // tab is tapped.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            AppHost.tap(AppHost.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意"));
        }
        AppHost.tap(((ViewGroup) main.findViewById(R.id.bottom_panel)).getChildAt(1));
        Activity login = AppHost.follow(main);
        print(login);
        View page = AppHost.page(login, KCPwdLoginFragment.class);
        ((EditText) page.findViewById(R.id.login_phone_number)).setText(phoneAndPassword[0]);
        ((EditText) page.findViewById(R.id.login_password)).setText(phoneAndPassword[1]);
        ((CheckBox) page.findViewById(R.id.checkbox)).setChecked(true);
        AppHost.tap(page.findViewById(R.id.login_submit));
        AppHost.waitFor(login::isFinishing);
        // The login screen's result is handed to main by hand, so main reacts to the login as it
        // would on a device.
        shadowOf(main).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        AppHost.waitFor(() -> false);
        print(main);

        // The fourth tab (index 3) holds the settings entry tapped next.
        AppHost.tap(((ViewGroup) main.findViewById(R.id.bottom_panel)).getChildAt(3));
        AppHost.tap(main.findViewById(R.id.ucenter_setting_ll));
        Activity settings = AppHost.follow(main);
        print(settings);
        AppHost.tap(settings.findViewById(R.id.setting_logout));
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.logout_confirm));
        AppHost.back(main);
        AppHost.waitFor(() -> false);
        print(main);
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        for (String text : AppHost.shown(screen)) {
            System.out.println("   " + text);
        }
    }
}
