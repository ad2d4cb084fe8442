/*
 * List-view counterpart of ChooseRecyclerAdapter, built on DataBindingAdapter. It forwards check
 * box binding, check changes, panel binding and clearing to its own ChooserAdapterDelegate,
 * passing itself each time. Row types only need to implement CheckableItem.
 */
package com.galtabex.vip.common.ui;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.jaldavio.superadapter.databinding.DataBindingAdapter;
import com.galtabex.vip.common.ui.widget.AdapterChooserPanel;

import java.util.List;

public abstract class ChooserAdapter<T extends CheckableItem> extends DataBindingAdapter<T>
    implements ChooserAdapter2<T>
{

  @Override
  public CheckableItem getItem2(int position) {
    return super.getItem(position);
  }

  public ChooserAdapter(Context context) {
    super(context);
  }

  /**
   * The list is passed on as a raw List, so its element type is not checked here.
   */
  public ChooserAdapter(Context context, List initData) {
    super(context, initData);
  }


  /**
   * Created with the adapter, so setPanel and bindCheckBox can use it straight after construction.
   */
  protected final ChooserAdapterDelegate<T> chooser = new ChooserAdapterDelegate<>();

  @Override
  public void setPanel(AdapterChooserPanel<T> panel) {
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
