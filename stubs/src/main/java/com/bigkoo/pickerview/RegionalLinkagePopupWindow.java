// Stand-in for RegionalLinkagePopupWindow of the app's private fork of Android-PickerView (not served anywhere; the fork
// ships obfuscated and the app calls it by those names): a bottom popup with up to three linked wheels (NumberPickers)
// and cancel / confirm buttons.
package com.bigkoo.pickerview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.h;

import java.util.List;

public class RegionalLinkagePopupWindow extends PopupWindow {

    /** Dismiss listener: a() when the popup closes without a confirmed choice. */
    public interface a_2 {
        void a();
    }

    /** Choice listener: a(option1, option2, option3) when the user confirms. */
    public interface b_2 {
        void a(int option1, int option2, int option3);
    }

    private final NumberPicker[] wheels = new NumberPicker[3];
    private final TextView confirmView;

    private List<String> options1Items;
    private List<? extends List<String>> options2Items;
    private List<? extends List<? extends List<String>>> options3Items;
    private h.a_2 wheelListener;
    private boolean linkage;

    private a_2 dismissListener;
    private b_2 selectListener;
    private boolean confirmed;

    public RegionalLinkagePopupWindow(Activity activity) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancelView = new TextView(activity);
        cancelView.setText("取消");
        cancelView.setPadding(30, 20, 30, 20);
        View space = new View(activity);
        confirmView = new TextView(activity);
        confirmView.setText("确定");
        confirmView.setPadding(30, 20, 30, 20);
        bar.addView(cancelView);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(confirmView);
        root.addView(bar);

        LinearLayout wheelRow = new LinearLayout(activity);
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < wheels.length; i++) {
            NumberPicker wheel = new NumberPicker(activity);
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheel.setWrapSelectorWheel(false);
            wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            wheels[i] = wheel;
            listenTo(i);
        }
        root.addView(wheelRow);

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmed = true;
                dismiss();
                if (selectListener != null) {
                    selectListener.a(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue());
                }
            }
        });
        super.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!confirmed && dismissListener != null) {
                    dismissListener.a();
                }
            }
        });
    }

    private void listenTo(final int wheelIndex) {
        final NumberPicker wheel = wheels[wheelIndex];
        wheel.setOnScrollListener(new NumberPicker.OnScrollListener() {
            private int lastState = SCROLL_STATE_IDLE;

            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                if (lastState == SCROLL_STATE_IDLE && scrollState != SCROLL_STATE_IDLE) {
                    onWheelStarted(wheelIndex);
                } else if (scrollState == SCROLL_STATE_IDLE && lastState != SCROLL_STATE_IDLE) {
                    onWheelStopped(wheelIndex, view.getValue());
                }
                lastState = scrollState;
            }
        });
        wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linkage && wheelIndex < 2) {
                    refreshWheel(wheelIndex + 1, 0);
                    if (wheelIndex == 0) {
                        refreshWheel(2, 0);
                    }
                }
            }
        });
    }

    private void onWheelStarted(int wheelIndex) {
        if (wheelListener == null) {
            return;
        }
        switch (wheelIndex) {
            case 0:
                wheelListener.a();
                break;
            case 1:
                wheelListener.b();
                break;
            default:
                wheelListener.c();
                break;
        }
    }

    private void onWheelStopped(int wheelIndex, int value) {
        if (wheelListener == null) {
            return;
        }
        if (wheelIndex == 0) {
            wheelListener.a(value);
            if (linkage) {
                // the linked second wheel was moved back to its first item with the first one: it comes to rest too
                wheelListener.b(wheels[1].getValue());
            }
        } else if (wheelIndex == 1) {
            wheelListener.b(value);
        }
    }

    /**
     * Sets the wheels' items and the wheel listener. With linkage the second wheel shows the list of options2Items
     * that belongs to the first wheel's item, and the third the list of options3Items that belongs to both (a single
     * list is shared by every item: the caller refreshes it and calls {@link #a()}). A null list hides its wheel.
     */
    public void a(List<String> options1Items, List<? extends List<String>> options2Items,
                  List<? extends List<? extends List<String>>> options3Items, h.a_2 wheelListener, boolean linkage) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        this.wheelListener = wheelListener;
        this.linkage = linkage;
        a();
    }

    /** Re-reads the wheels' items from the lists given to the picker, keeping the chosen positions where possible. */
    public void a() {
        for (int i = 0; i < wheels.length; i++) {
            refreshWheel(i, wheels[i].getValue());
        }
    }

    /** Moves the wheels to the given items. */
    public void a(int option1, int option2, int option3) {
        refreshWheel(0, option1);
        refreshWheel(1, option2);
        refreshWheel(2, option3);
    }

    /** Enables or disables the confirm button (while the wheels' items are being loaded). */
    public void b(boolean enabled) {
        confirmView.setEnabled(enabled);
    }

    /** Sets the dismiss listener. */
    public void a(a_2 listener) {
        dismissListener = listener;
    }

    /** Sets the choice listener. */
    public void a(b_2 listener) {
        selectListener = listener;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        confirmed = false;
        super.showAtLocation(parent, gravity, x, y);
    }

    private List<String> itemsOf(int wheelIndex) {
        if (wheelIndex == 0) {
            return options1Items;
        }
        int first = wheels[0].getValue();
        if (wheelIndex == 1) {
            return pick(options2Items, linkage ? first : 0);
        }
        List<? extends List<String>> byCity = pick(options3Items, linkage ? first : 0);
        return pick(byCity, linkage ? wheels[1].getValue() : 0);
    }

    private static <T> T pick(List<? extends T> lists, int index) {
        if (lists == null || lists.isEmpty()) {
            return null;
        }
        return lists.get(Math.max(0, Math.min(index, lists.size() - 1)));
    }

    private void refreshWheel(int wheelIndex, int value) {
        NumberPicker wheel = wheels[wheelIndex];
        List<String> items = itemsOf(wheelIndex);
        if (items == null) {
            wheel.setVisibility(View.GONE);
            return;
        }
        wheel.setVisibility(View.VISIBLE);
        String[] values = items.isEmpty() ? new String[]{""} : items.toArray(new String[0]);
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setValue(Math.max(0, Math.min(value, values.length - 1)));
    }
}
