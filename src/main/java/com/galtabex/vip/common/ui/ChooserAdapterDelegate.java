/*
 * Holds the checkbox-binding and selection logic that a ChooserAdapter2 adapter can delegate to.
 * It keeps each CheckableItem's checked flag in step with its CheckBox and refreshes the shared
 * AdapterChooserPanel after every change. bindPanel must run first, because the other methods use
 * chooserPanel without a null check.
 */
package com.galtabex.vip.common.ui;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.galtabex.library.file.Logger2;
import com.galtabex.vip.common.ui.widget.AdapterChooserPanel;

public class ChooserAdapterDelegate<T extends CheckableItem> {
    private static final String TAG = "ChooserAdapterDelegate";

    private AdapterChooserPanel<T> chooserPanel;

    public ChooserAdapterDelegate() {
    }

    public void bindPanel(AdapterChooserPanel<T> panel, ChooserAdapter2<T> adapter) {
        this.chooserPanel = panel;
        this.chooserPanel.setDataAdapter(adapter);
    }

    public void setItemChecked(CompoundButton buttonView, boolean isChecked, ChooserAdapter2<T> adapter) {
        // The position comes from the tag that bindCheckBox stored, so the box must have been
        // bound before it is toggled.
        final Integer position = (Integer) buttonView.getTag();
        CheckableItem item = adapter.getItem2(position);
        if (item != null) {
            item.setChecked(isChecked);
            chooserPanel.refresh();
        }
    }

    public void bindCheckBox(CheckBox checkBox, int position, CheckableItem item, ChooserAdapter2<T> adapter) {
        checkBox.setOnCheckedChangeListener(adapter);
        checkBox.setTag(position);
        boolean isChecked = item.isChecked();
        Logger2.logInfoWithTag(TAG, "checked = " + isChecked);
        // Tag and listener are set before setChecked, so any change callback this triggers on the
        // adapter already sees this row's position.
        checkBox.setChecked(isChecked);
        chooserPanel.refresh();
    }

    public void clearSelection() {
        chooserPanel.cleanSelectedItems();
    }
}
