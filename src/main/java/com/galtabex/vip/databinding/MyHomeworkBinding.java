/*
 * Concrete binding for a page whose header views live in the VipPageCommonTitleBinding base. It
 * finds views by id into eleven slots, hands ten of them to the base constructor and keeps the
 * root ConstraintLayout itself. It has no observable fields and no variables, so after
 * construction its dirty mask holds only the full-rebind bit, and executeBindings merely clears
 * that bit without touching any view.
 */
package com.galtabex.vip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.linglukaoyan.R;

public class MyHomeworkBinding extends VipPageCommonTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // Maps each view id to its slot in the bindings array.
    static {
        // Slots 1 to 10 cover every mapped view and slot 0 is the root, which is why mapBindings
        // is given eleven slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.common_header_title, 1);
        sViewsWithIds.put(R.id.common_header_img, 2);
        sViewsWithIds.put(com.galtabex.vip.R.id.btn_right, 3);
        sViewsWithIds.put(com.galtabex.vip.R.id.common_header_right_button, 4);
        sViewsWithIds.put(com.galtabex.vip.R.id.red_dot, 5);
        sViewsWithIds.put(R.id.download_manage_button, 6);
        sViewsWithIds.put(com.galtabex.vip.R.id.download_num, 7);
        sViewsWithIds.put(R.id.today_lesson, 8);
        sViewsWithIds.put(R.id.my_homework, 9);
        sViewsWithIds.put(R.id.homework_has_new, 10);
    }

    /**
     * The layout root is taken from slot 0 rather than passed to the base.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public MyHomeworkBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private MyHomeworkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[3]
                , (ImageView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
                , (RelativeLayout) bindings[6]
                , (TextView) bindings[7]
                , (ImageView) bindings[10]
                , (ConstraintLayout) bindings[9]
                , (ImageView) bindings[5]
                , (TextView) bindings[8]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's layout tag before setRootTag records this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit is used here.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask is all a pass does, so hasPendingBindings turns false after
        // the first pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
