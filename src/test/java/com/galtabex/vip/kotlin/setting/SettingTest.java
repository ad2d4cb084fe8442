/*
 * Exercises the settings screen against the local backend: logging out through the confirmation
 * dialog, and moving downloads to a simulated SD card. Before each test the session cache is
 * cleared and MainActivity's protocol-allowed preference is set. The SD card test replaces
 * ContextImpl's shadow with SdCardContext, whose getExternalFilesDirs also reports a directory
 * under a temporary folder. It also registers disk sizes for both volumes with ShadowStatFs, so
 * the storage screen has two locations to offer.
 */
package com.galtabex.vip.kotlin.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtabex.common.device.AppSession;
import com.galtabex.vip.AppHost;
import com.galtabex.vip.R;
import com.galtabex.vip.home.ui.MainActivity;
import com.galtabex.vip.kotlin.account.model.LoginModel;
import com.galtabex.vip.setting.model.StorageModel;
import com.galtabex.vip.setting.ui.StorageLocationActivity;
import com.galtabex.vip.util.AppPrefs;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @BeforeClass
    public static void startBackend() {
        AppHost.backend();
    }

    @Before
    public void freshStart() {
        AppSession.clearCache();
        AppPrefs.putBoolean(MainActivity.PROTOCOL_ALLOWED_KEY, true);
    }

    @Test
    public void logoutFromSettings() {
        AppHost.logIn("13800000001", "kaochong123");
        MainActivity main = AppHost.launch(MainActivity.class, new Intent());
        // Child 3 of the bottom panel opens the page that holds ucenter_setting_ll.
        AppHost.tap(((ViewGroup) main.findViewById(R.id.bottom_panel)).getChildAt(3));
        AppHost.tap(main.findViewById(R.id.ucenter_setting_ll));
        SettingActivity setting = (SettingActivity) AppHost.follow(main);
        AppHost.tap(setting.findViewById(R.id.setting_logout));
        // The confirm button is on the latest dialog, the one the logout tap opened. After
        // confirming, the session is gone and the stored login phone is emptied.
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.logout_confirm));

        assertTrue(setting.isFinishing());
        assertFalse(LoginModel.getInstance().hasLogin());
        assertEquals("", AppPrefs.getLoginPhone());
    }

    @Test
    @Config(shadows = SdCardContext.class)
    public void chooseSdCardForDownloads() throws IOException {
        File phone = Environment.getExternalStorageDirectory();
        File sdCard = Files.createTempDirectory("sdcard").toFile();
        // root must be set before any activity starts, because the shadow reads this static field
        // on every getExternalFilesDirs call.
        SdCardContext.root = sdCard;
        ShadowEnvironment.setExternalStorageState(sdCard, Environment.MEDIA_MOUNTED);
        // registerStats takes the path, block count, free blocks and available blocks. The phone
        // gets 1000/500/500 and the card 2000/1500/1500, so both volumes report sizes.
        ShadowStatFs.registerStats(phone, 1000, 500, 500);
        ShadowStatFs.registerStats(sdCard, 2000, 1500, 1500);

        SettingActivity setting = AppHost.launch(SettingActivity.class, new Intent());
        AppHost.tap(setting.findViewById(R.id.setting_storage_location));
        StorageLocationActivity storage = (StorageLocationActivity) AppHost.follow(setting);
        View list = storage.findViewById(R.id.recyclerView);
        // The storage list fills after the screen opens; the wait ends once some view in it shows
        // the SD card label.
        assertTrue(AppHost.waitFor(() -> AppHost.find(list, "SD卡") != null));
        // The label's parent is the row that takes the tap.
        AppHost.tap((View) AppHost.find(list, "SD卡").getParent());
        AppHost.touch(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm));
        // After confirming, StorageModel reports the card root itself, not the app's files
        // directory beneath it.
        assertEquals(sdCard.getAbsolutePath(), StorageModel.Provider.getInstance().getExternalDir().getAbsolutePath());

        // The location text is read only after returning through both screens to settings.
        storage.onBackPressed();
        AppHost.back(setting);
        TextView location = setting.findViewById(R.id.setting_storage_location_txt);
        assertTrue(location.getText().toString().startsWith("SD卡"));
    }

    /** A device with an SD card mounted beside its own storage. */
    @Implements(className = "android.app.ContextImpl")
    public static class SdCardContext extends ShadowContextImpl {
        /**
         * Static because Robolectric builds the shadow instance itself; the test can only hand it
         * the folder this way.
         */
        static File root;

        @Implementation
        @Override
        protected File[] getExternalFilesDirs(String type) {
            // Mirrors the Android/data/<package>/files layout under the card root. mkdirs makes
            // the directory exist before callers use it.
            File sdCardDir = new File(root, "Android/data/com.galtabex.vip/files");
            sdCardDir.mkdirs();
            // The device's own files directory comes first and the card second, the order the
            // platform gives external files dirs.
            return new File[]{getExternalFilesDir(type), sdCardDir};
        }
    }
}
