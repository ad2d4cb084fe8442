/*
 * Builds a full-width, bottom-anchored list dialog of plain strings. Callers chain setItems and
 * setItemClickListener and then call createDialog, which creates the Dialog, sizes its window,
 * inflates and binds layout_bottom_dialog, and fills its RecyclerView with one row per string.
 * Tapping a row reports that string to the listener and closes the dialog; tapping the title view
 * only closes it.
 */
package com.galtabex.vip.common.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.jaldavio.superadapter.databinding.DataBindingRecyclerAdapter;
import com.galtabex.vip.R;
import com.galtabex.vip.databinding.BottomDialogBinding;
import com.galtabex.vip.databinding.BottomDialogItemBinding;

import java.util.List;

public class BottomDialog {

    /**
     * Null until createDialog binds the inflated layout; each createDialog call replaces it.
     */
    protected BottomDialogBinding binding;
    private Dialog dialog;

    private Context context;

    private List<String> items;
    private OnItemClickListener2 itemClickListener;

    public BottomDialog(Activity context) {
        this.context = context;
    }

    public Dialog createDialog() {
        // A new Dialog is made on every call and kept in the field that the click handlers
        // dismiss.
        dialog = new Dialog(context, R.style.Dialog);
        dialog.setCanceledOnTouchOutside(true);

        // Runs before setContentView because Window.requestFeature must be called before any
        // content is added.
        setupWindow(dialog.getWindow());

        View view = LayoutInflater.from(context).inflate(R.layout.layout_bottom_dialog, null);
        binding = DataBindingUtil.bind(view);

        dialog.setContentView(view);

        bindContent();

        return dialog;
    }

    private void setupWindow(Window window) {
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // Clearing the decor padding together with MATCH_PARENT width lets the sheet reach both
        // screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    private void bindContent() {
        binding.itemList.setLayoutManager(new LinearLayoutManager(context));
        binding.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        BottomItemAdapter adapter = new BottomItemAdapter(context);
        // Items are read only here, so setItems must be called before createDialog; the click
        // listener, by contrast, is read at tap time.
        adapter.setData(items);
        binding.itemList.setAdapter(adapter);
    }

    public BottomDialog setItems(List<String> items) {
        this.items = items;
        return this;
    }

    public BottomDialog setItemClickListener(OnItemClickListener2 listener) {
        this.itemClickListener = listener;
        return this;
    }

    private class BottomItemAdapter extends DataBindingRecyclerAdapter<String> {

        public BottomItemAdapter(Context context) {
            super(context);
        }

        @Override
        public com.jaldavio.superadapter.base.ItemHolder<String, ViewDataBinding> getHolder(int viewType) {
            return new com.jaldavio.superadapter.base.ItemHolder<String, ViewDataBinding>() {
                @Override
                public void attachView(ViewDataBinding binding) {

                }

                @Override
                public void bindData(final String item, ViewDataBinding binding, int position) {
                    // The cast requires the layout returned by getLayoutId to produce a
                    // BottomDialogItemBinding.
                    BottomDialogItemBinding itemBinding = (BottomDialogItemBinding) binding;

                    itemBinding.label.setText(item);
                    itemBinding.label.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With no listener set, a tap still dismisses the dialog; otherwise
                            // the listener gets the row's string before dismissal.
                            if (itemClickListener != null) {
                                itemClickListener.onItemClick(item);
                            }

                            dialog.dismiss();
                        }
                    });
                }

                @Override
                public int getLayoutId() {
                    return R.layout.layout_bottom_dialog_item;
                }
            };
        }
    }

    public interface OnItemClickListener2 {
        void onItemClick(String item);
    }
}
