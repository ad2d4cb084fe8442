package com.galtabex.vip.express;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galtabex.vip.AppHost;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The region picker (province, city, area wheels over the address database) as a user turns it. */
final class RegionPicker {

    private RegionPicker() {
    }

    /**
     * Turns the wheels of the shown region picker to the named province, city and area, as a user scrolls them, and
     * confirms; answers what the last wheel turned offered (e.g. the chosen city's areas).
     */
    static List<String> pick(String... names) {
        // while the address database is being updated the picker opens once the update is done
        assertTrue(AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null));
        // The application's latest popup is taken as the picker; any popup opened after it would
        // be taken instead.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView confirm = AppHost.find(popup.getContentView(), "确定");
        List<NumberPicker> wheels = new ArrayList<>();
        // Wheels are matched to names in view-tree order. More names than wheels throws.
        collectWheels(popup.getContentView(), wheels);
        for (int i = 0; i < names.length; i++) {
            NumberPicker wheel = wheels.get(i);
            String name = names[i];
            // Each wheel is waited for because its values arrive only after the wheel before it
            // turns, and confirm is disabled until then. A missing name fails here before indexOf
            // could return -1.
            assertTrue(name, AppHost.waitFor(() -> popup.isShowing() && confirm.isEnabled()
                    && Arrays.asList(wheel.getDisplayedValues()).contains(name)));
            turn(wheel, Arrays.asList(wheel.getDisplayedValues()).indexOf(name));
        }
        assertTrue(AppHost.waitFor(confirm::isEnabled));
        // The last wheel's values are read before the confirm tap.
        List<String> offered = Arrays.asList(wheels.get(names.length - 1).getDisplayedValues());
        AppHost.tap(confirm);
        return offered;
    }

    private static void collectWheels(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWheels(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    /** A user's scroll of a wheel: it starts moving, its value changes to the item, it comes to rest. */
    private static void turn(NumberPicker wheel, int item) {
        // NumberPicker exposes no getter for its scroll listener, so it is read from its field by
        // name.
        NumberPicker.OnScrollListener scroll = ReflectionHelpers.getField(wheel, "mOnScrollListener");
        int old = wheel.getValue();
        scroll.onScrollStateChange(wheel, NumberPicker.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        wheel.setValue(item);
        // setValue does not notify the value-change listener, so the change is reported to it by
        // hand.
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, item);
        // The idle state comes last, as at the end of a real scroll, and the picker reacts to it.
        scroll.onScrollStateChange(wheel, NumberPicker.OnScrollListener.SCROLL_STATE_IDLE);
        AppHost.idle();
    }
}
