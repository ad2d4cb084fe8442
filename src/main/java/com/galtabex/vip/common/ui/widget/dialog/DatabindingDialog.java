/*
 * Base for dialogs whose content is a data-binding layout: each constructor inflates the
 * subclass's layout, hands the binding to onCreateDatabinding, then sets its root as the content
 * view.
 */
package com.galtabex.vip.common.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;

public abstract class DatabindingDialog extends Dialog {

    private ViewDataBinding mDatabinding;

    public DatabindingDialog(Context context) {
        super(context);
        init();
    }

    public DatabindingDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected DatabindingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    /**
     * Runs from the constructor, so createLayout and onCreateDatabinding execute before any
     * subclass field initializers or constructor body and must not rely on subclass state.
     */
    private void init() {
        mDatabinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), createLayout(), null, false);
        onCreateDatabinding(mDatabinding);
        setContentView(mDatabinding.getRoot());
    }

    protected abstract int createLayout();

    protected abstract void onCreateDatabinding(ViewDataBinding mDatabinding);
}
