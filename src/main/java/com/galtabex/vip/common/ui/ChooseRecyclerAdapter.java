/*
 * Recycler adapter for checkable rows that hands all selection work to one ChooserAdapterDelegate,
 * passing itself along with each call. Check box binding, check-state changes from the check box
 * listener, panel binding and clearing the selection all go through that shared delegate. The
 * delegate holds no adapter reference until setPanel or bindCheckBox supplies one.
 */
package com.galtabex.vip.common.ui;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.jaldavio.superadapter.databinding.DataBindingRecyclerAdapter;
import com.galtabex.vip.common.ui.widget.AdapterChooserPanel;

import java.util.List;

public abstract class ChooseRecyclerAdapter<D extends CheckableItem> extends
        DataBindingRecyclerAdapter<D> implements ChooserAdapter2<D> {

	/**
	 * Widens getItem's result to CheckableItem for code that only knows the adapter through
	 * ChooserAdapter2.
	 */
	@Override
	public CheckableItem getItem2(int position) {
		return super.getItem(position);
	}

	public ChooseRecyclerAdapter(Context context) {
		super(context);
	}

	public ChooseRecyclerAdapter(Context context, List<D> initData) {
		super(context, initData);
	}

	/**
	 * One delegate per adapter. It is created with the instance, so it exists before any binding
	 * call.
	 */
	protected final ChooserAdapterDelegate<D> chooser = new ChooserAdapterDelegate<>();

	@Override
	public void setPanel(AdapterChooserPanel<D> panel) {
		chooser.bindPanel(panel, this);
	}

	@Override
	public void bindCheckBox(CheckBox checkBox, final int position, CheckableItem data) {
		chooser.bindCheckBox(checkBox, position, data, this);
	}

	@Override
	public void clearSelection() {
		chooser.clearSelection();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		chooser.setItemChecked(buttonView, isChecked, this);
	}
}
