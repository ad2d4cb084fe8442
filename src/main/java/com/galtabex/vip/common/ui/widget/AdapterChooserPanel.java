/*
 * Builds both halves in code: a select-all toggle on the left and a row of handle buttons on the
 * right, each taking half the width. The panel keeps no selection of its own. refresh rebuilds
 * selectedItems from the bound adapter's checked items, sorts them if a comparator is set, and
 * updates the toggle text and the enabled states, so it must be called after any outside change to
 * the check marks. Setting the adapter, the listener or the button resource calls refresh.
 * toggleSelectAll and cleanSelectedItems change the items, notify the adapter and then refresh.
 */
package com.galtabex.vip.common.ui.widget;

import android.content.Context;
import android.support.annotation.ArrayRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtabex.vip.common.ui.CheckableItem;
import com.galtabex.vip.common.ui.ChooserAdapter2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 列表编辑模式下的选择面板：左边是“全选/取消全选”按钮，右边是处理按钮（文字来自 {@link #setHandleBtnRes(int)}
 * 的字符串数组，如“删除”）。已选数据是所绑定适配器中 isChecked() 为 true 的项目。
 */
public class AdapterChooserPanel<T extends CheckableItem> extends LinearLayout {

    /**
     * 面板上的操作
     */
    public interface OnChooserEventListener {
        /**
         * 点击了全选按钮
         *
         * @param selectAll 点击前是否已经全选（true 时这次点击取消全选）
         */
        void onSelectEvent(boolean selectAll);

        /**
         * 点击了处理按钮
         *
         * @param data 已选的数据
         */
        void onHandleEvent(List data);

        /**
         * @return 全选按钮是否可用
         */
        boolean checkSelectBtnEnable();
    }

    private ChooserAdapter2<T> dataAdapter;
    private OnChooserEventListener listener;
    private Comparator<T> mapComparator;
    /**
     * Snapshot of the checked items, rebuilt by each refresh. The handle buttons hand the listener
     * a copy of it.
     */
    private final List<T> selectedItems = new ArrayList<>();
    private final TextView selectButton;
    private final LinearLayout handleButtons;

    public AdapterChooserPanel(Context context) {
        this(context, null);
    }

    public AdapterChooserPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        selectButton = new TextView(context);
        selectButton.setGravity(Gravity.CENTER);
        selectButton.setText("全选");
        selectButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSelectAll();
            }
        });
        // Zero width with weight 1 splits the row evenly between the toggle and the handle
        // container.
        addView(selectButton, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

        handleButtons = new LinearLayout(context);
        handleButtons.setOrientation(HORIZONTAL);
        addView(handleButtons, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    /**
     * 绑定提供可选数据的适配器
     */
    public void setDataAdapter(ChooserAdapter2<T> adapter) {
        this.dataAdapter = adapter;
        refresh();
    }

    public void setOnPanelEventListener(OnChooserEventListener listener) {
        this.listener = listener;
        refresh();
    }

    /**
     * 交给处理按钮的已选数据按此排序
     */
    public void setMapComparator(Comparator<T> comparator) {
        this.mapComparator = comparator;
    }

    /**
     * 设置处理按钮，每个字符串一个按钮
     *
     * @param arrayRes 字符串数组资源
     */
    public void setHandleBtnRes(@ArrayRes int arrayRes) {
        // Old buttons are removed first, so calling this again replaces the buttons instead of
        // adding more.
        handleButtons.removeAllViews();
        for (String text : getResources().getStringArray(arrayRes)) {
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            button.setText(text);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click does nothing without a listener or with no checked item. The
                    // listener gets a copy, so changing that list does not touch the panel's
                    // state.
                    if (listener != null && !selectedItems.isEmpty()) {
                        listener.onHandleEvent(new ArrayList<>(selectedItems));
                    }
                }
            });
            // Inside the container, the buttons share its width equally in the same way.
            handleButtons.addView(button, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        refresh();
    }

    /**
     * 按适配器中数据的选中状态刷新已选数据和按钮状态
     */
    public void refresh() {
        selectedItems.clear();
        for (T item : items()) {
            // A null result from isChecked counts as unchecked.
            if (Boolean.TRUE.equals(item.isChecked())) {
                selectedItems.add(item);
            }
        }
        if (mapComparator != null) {
            Collections.sort(selectedItems, mapComparator);
        }
        // Example: with three selectable items all checked, the toggle offers to cancel selection.
        // If one of them is unchecked, or no item is selectable at all, it offers to select all.
        selectButton.setText(isAllSelected() ? "取消全选" : "全选");
        // Without a listener the toggle stays enabled; with a listener, checkSelectBtnEnable
        // decides.
        selectButton.setEnabled(listener == null || listener.checkSelectBtnEnable());
        for (int i = 0; i < handleButtons.getChildCount(); i++) {
            // Handle buttons are enabled only while at least one item is checked.
            handleButtons.getChildAt(i).setEnabled(!selectedItems.isEmpty());
        }
    }

    /**
     * 取消所有数据的选中状态
     */
    public void cleanSelectedItems() {
        for (T item : items()) {
            // Every item is unchecked, whether or not it can be selected.
            item.setChecked(false);
        }
        if (dataAdapter != null) {
            dataAdapter.notifyDataSetChanged();
        }
        refresh();
    }

    private void toggleSelectAll() {
        // Computed before anything changes, so the listener hears the state before the click. Then
        // the click flips it: when all are selected, selectable items are unchecked; otherwise
        // they are checked.
        boolean allSelected = isAllSelected();
        if (listener != null) {
            listener.onSelectEvent(allSelected);
        }
        for (T item : items()) {
            // Only an explicit false from canSelect excludes an item; a null counts as selectable.
            // Excluded items keep their current mark.
            if (!Boolean.FALSE.equals(item.canSelect())) {
                item.setChecked(!allSelected);
            }
        }
        if (dataAdapter != null) {
            dataAdapter.notifyDataSetChanged();
        }
        refresh();
    }

    private boolean isAllSelected() {
        // Tracking whether any item is selectable means an empty list, or one with no selectable
        // items, is not reported as all selected.
        boolean any = false;
        for (T item : items()) {
            if (Boolean.FALSE.equals(item.canSelect())) {
                continue;
            }
            any = true;
            if (!Boolean.TRUE.equals(item.isChecked())) {
                return false;
            }
        }
        return any;
    }

    private List<T> items() {
        // Returns a new list without nulls, empty when no adapter or no data is set, so callers
        // can loop without null checks.
        List<T> result = new ArrayList<>();
        if (dataAdapter != null && dataAdapter.getData() != null) {
            for (T item : dataAdapter.getData()) {
                if (item != null) {
                    result.add(item);
                }
            }
        }
        return result;
    }
}
