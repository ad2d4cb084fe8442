/*
 * Checks the delivery screens against the backend: the list reached from the user-centre tab,
 * tracking a shipment in a web page, refusing an edit past its deadline, and editing and
 * submitting an address through the region picker. A second test downloads a newer address
 * database before an edit. Each test clears the session cache and logs in again. What the backend
 * stored is read back through ExpressArea by the order constant and an index. Screens are driven
 * with AppHost taps, and follow picks up the activity the last tap started.
 */
package com.galtabex.vip.express;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galtabex.common.device.AppSession;
import com.galtabex.vip.AppHost;
import com.galtabex.vip.R;
import com.galtabex.vip.common.address.AddressDatabase;
import com.galtabex.vip.common.model.AddressUpdater;
import com.galtabex.vip.common.ui.WebViewActivity;
import com.galtabex.vip.express.ui.EditAddressActivity;
import com.galtabex.vip.express.ui.MyExpressesActivity;
import com.galtabex.vip.home.ui.MainActivity;
import com.galtabex.vip.kotlin.vipClass.StudyHost;
import com.galtabex.vip.server.ExpressArea;
import com.galtabex.vip.util.AppPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExpressTest {

    /**
     * The order whose receiver the backend's ExpressArea keeps; both tests read receiver 2 of it
     * after a submit.
     */
    private static final String ORDER = "VIP2026061500001";

    @BeforeClass
    public static void startBackend() {
        AppHost.backend();
    }

    @Before
    public void logIn() {
        // Drops cached session data, so the login below starts fresh instead of reusing a user
        // left by an earlier test.
        AppSession.clearCache();
        AppHost.logIn("13800000001", "kaochong123");
    }

    @After
    public void leave() {
        StudyHost.leave();
    }

    @Test
    public void deliveriesListedAndAddressChanged() {
        // With the protocol flag saved as allowed, MainActivity should open without the privacy
        // dialog covering the tabs tapped next.
        AppPrefs.putBoolean(MainActivity.PROTOCOL_ALLOWED_KEY, true);
        MainActivity main = AppHost.launch(MainActivity.class, new Intent());
        // Child 3 of the bottom panel is the tab that holds ucenter_express.
        AppHost.tap(((ViewGroup) main.findViewById(R.id.bottom_panel)).getChildAt(3));
        AppHost.tap(main.findViewById(R.id.ucenter_express));
        MyExpressesActivity list = (MyExpressesActivity) AppHost.follow(main);
        View rows = list.findViewById(R.id.recyclerView);
        // Rows fill asynchronously; the tracking link showing up means the shipped delivery's row
        // is bound.
        assertTrue(AppHost.waitFor(() -> AppHost.find(rows, "快递查询") != null));
        List<String> shown = AppHost.texts(rows);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("数学全程班讲义（第一批）", "已发货", "2027考研数学全程班",
                "湖北省 武汉市 洪山区 珞喻路 1037 号", "顺丰速运: SF1302648571236", "数学全程班讲义（第二批）", "待发货", "考研词汇手卡")));

        // The tracking link's start is read from the shadow's queue of started activities rather
        // than followed. Its URL is built from the carrier and the tracking number shown in the
        // row.
        AppHost.tap(AppHost.find(rows, "快递查询"));
        Intent track = shadowOf(list).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), track.getComponent().getClassName());
        assertEquals("https://www.kuaidi100.com/chaxun?com=shunfeng&nu=SF1302648571236", track.getStringExtra("url"));

        // the words cards' deadline has passed: no editing
        List<TextView> edits = AppHost.findAll(rows, "修改地址");
        // edits.get(1) is the second edit link in list order, which belongs to the words cards
        // row.
        AppHost.tap(edits.get(1));
        assertEquals(Arrays.asList("已超过最后修改期限"), AppHost.toast());
        // Null means no activity was started, so the toast is the only response.
        assertNull(shadowOf(list).getNextStartedActivity());

        AppHost.tap(edits.get(0));
        EditAddressActivity edit = (EditAddressActivity) AppHost.follow(list);
        View form = edit.getWindow().getDecorView();
        // The form opens prefilled with the stored receiver name before it is overwritten.
        assertEquals("小考", ((EditText) form.findViewById(R.id.user_name)).getText().toString());
        ((EditText) form.findViewById(R.id.user_name)).setText("王小考");
        ((EditText) form.findViewById(R.id.user_phone_number)).setText("1391234567");
        ((EditText) form.findViewById(R.id.user_street)).setText("科技园南区 8 栋");
        // Tapping the area field opens the popup that RegionPicker.pick then turns.
        AppHost.tap(form.findViewById(R.id.user_area));
        // the address database answers the chosen city's areas
        List<String> areas = RegionPicker.pick("广东省", "深圳市", "南山区");
        assertTrue(areas.toString(), areas.containsAll(Arrays.asList("罗湖区", "福田区", "南山区")));
        assertEquals("广东省 深圳市 南山区", ((TextView) form.findViewById(R.id.user_area)).getText().toString());

        AppHost.tap(form.findViewById(R.id.user_next_btn));
        // The ten-digit number set above is refused here; the eleven-digit one below is accepted.
        assertEquals(Arrays.asList("请输入合法的手机号"), AppHost.toast());
        ((EditText) form.findViewById(R.id.user_phone_number)).setText("13912345678");
        AppHost.tap(form.findViewById(R.id.user_next_btn));
        assertTrue(AppHost.waitFor(() -> AppHost.toast().contains("提交成功")));
        assertTrue(AppHost.waitFor(edit::isFinishing));
        // The backend keeps codes for the chosen region: 广东省 深圳市 南山区 become 440000, 440300 and
        // 440305. This checks that the picker passed codes, not only names.
        ExpressArea.Receiver stored = AppHost.backend().area(ExpressArea.class).receiver(ORDER, 2);
        assertEquals(Arrays.asList("王小考", "13912345678", "440000", "440300", "440305", "科技园南区 8 栋"), Arrays.asList(
                stored.realName, stored.tel, stored.provinceCode, stored.cityCode, stored.areaCode, stored.address));

        // returnTo hands the finished edit back to the list, which then shows province, city, area
        // and street joined by spaces.
        AppHost.returnTo(list, edit);
        assertTrue(AppHost.waitFor(() -> AppHost.texts(rows).contains("广东省 深圳市 南山区 科技园南区 8 栋")));
        assertTrue(AppHost.texts(rows).contains("王小考 13912345678"));
    }

    @Test
    public void newerAddressDatabaseDownloadedAndUsed() {
        // Reaches the delivery list through a class's service entry. This list is expected to omit
        // the words cards that the user-centre list shows.
        Activity klass = StudyHost.open(StudyHost.myCourses(), "2027考研数学全程班");
        StudyHost.service(klass, "我的快递");
        Activity list = AppHost.follow(klass);
        View rows = list.findViewById(R.id.recyclerView);
        assertTrue(AppHost.waitFor(() -> AppHost.find(rows, "修改地址") != null));
        assertFalse(AppHost.texts(rows).contains("考研词汇手卡"));
        // The address database starts at version 1 before the edit screen triggers a check.
        assertEquals(1, AddressDatabase.getDataVersion(list));

        List<Integer> checks = new ArrayList<>();
        // Collects every status the updater reports; the wait below passes once any of them is
        // STATUS_UPDATED.
        AddressUpdater.AddressCheckListener listener = checks::add;
        AddressUpdater.addListener(listener);
        AppHost.tap(AppHost.find(rows, "修改地址"));
        Activity first = AppHost.follow(list);
        assertTrue(AppHost.waitFor(() -> checks.contains(AddressUpdater.STATUS_UPDATED)));
        // Removed so the listener no longer receives reports after this wait.
        AddressUpdater.removeListener(listener);
        assertEquals(2, AddressDatabase.getDataVersion(first));
        // Leaves the first edit screen without submitting. The second opening below uses the
        // database already at version 2.
        first.onBackPressed();
        AppHost.returnTo(list, first);

        AppHost.tap(AppHost.find(rows, "修改地址"));
        Activity edit = AppHost.follow(list);
        View form = edit.getWindow().getDecorView();
        AppHost.tap(form.findViewById(R.id.user_area));
        assertTrue(RegionPicker.pick("广东省", "深圳市", "龙华区").contains("龙华区"));
        AppHost.tap(form.findViewById(R.id.user_next_btn));
        assertTrue(AppHost.waitFor(edit::isFinishing));
        ExpressArea.Receiver stored = AppHost.backend().area(ExpressArea.class).receiver(ORDER, 2);
        // 440309 is the area code stored for 龙华区, and version 2 shows the submit came from the
        // updated database.
        assertEquals(Arrays.asList("440309", 2), Arrays.asList(stored.areaCode, stored.version));
        AppHost.returnTo(list, edit);
        // The row shows the new region followed by the street the backend kept unchanged.
        assertTrue(AppHost.waitFor(() -> AppHost.find(rows, "广东省 深圳市 龙华区 " + stored.address) != null));
    }
}
