package com.galtabex.vip;

import android.app.Activity;
import android.content.Intent;

import com.galtabex.vip.common.ui.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app from its launcher under Robolectric with the stand-in backend running, and prints what each screen it
 * reaches shows. Not a test (surefire's default names leave it out): README's start command runs it.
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
        for (int i = 0; screen != null && i < 5; i++) {
            AppHost.waitFor(() -> false);
            System.out.println("== " + screen.getClass().getSimpleName());
            for (String text : AppHost.shown(screen)) {
                System.out.println("   " + text);
            }
            screen = AppHost.follow(screen);
        }
    }
}
