/*
 * Implements the home row binding: it locates the row's views once, keeps a dirty bit mask and
 * copies the item's title into titleTv whenever the item changes. setItem and invalidateAll only
 * set bits and call requestRebind. The view update itself happens later in executeBindings, which
 * takes and clears the mask under the object lock. Only the title is bound from the item; the
 * other view fields are left for callers to fill.
 */
package com.galtabex.vip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.galtabex.vip.R;
import com.galtabex.vip.kotlin.home.bean.HomeItem;

public class HomeListItemBindingImpl extends HomeListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_item, 2);
        sViewsWithIds.put(com.linglukaoyan.R.id.home_item_pic_iv, 3);
        sViewsWithIds.put(com.linglukaoyan.R.id.home_item_deadline_tv, 4);
        sViewsWithIds.put(com.linglukaoyan.R.id.home_item_teacher1_tv, 5);
        sViewsWithIds.put(com.linglukaoyan.R.id.home_item_teacher2_tv, 6);
        sViewsWithIds.put(com.linglukaoyan.R.id.home_item_teacher3_tv, 7);
        sViewsWithIds.put(com.linglukaoyan.R.id.home_item_sale_status, 8);
        sViewsWithIds.put(com.linglukaoyan.R.id.home_item_sale_price_expired, 9);
        sViewsWithIds.put(com.linglukaoyan.R.id.home_item_sale_price, 10);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Bit 0x1 marks a changed item and 0x2 a full rebind. The constructor's invalidateAll replaces
     * the initial -1 with 0x2.
     */
    private long mDirtyFlags = -1L;

    public HomeListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root, titleTv and the nine id-mapped views in slots 2 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private HomeListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[1]
        );
        // titleTv and the root were found through view tags, so both tags are cleared after
        // mapping. setRootTag then stores this binding on the root. invalidateAll comes last so
        // the first pass binds everything.
        this.titleTv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are assigned rather than ORed, because a full rebind already covers any
            // pending item change.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 73 is the generated id of the item variable
        if (73 == variableId) {
            setItem((HomeItem) variable);
        } else {
            // Any other id returns false and changes nothing.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable HomeItem item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners for the item property are notified first. The text itself is not updated until
        // executeBindings runs.
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means a setItem that arrives during the pass
        // sets fresh bits and schedules another pass, so the change is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeItem item = mItem;

        String javaLangStringItemStringEmpty = null;

        // Mask 0x3 matches either a changed item or a full rebind. For example, after construction
        // the mask is 0x2 and setItem(x) makes it 0x3; 0x3 & 0x3 is nonzero, so titleTv gets x's
        // title. A later setItem(null) leaves 0x1, and the text is set to null.
        if ((dirtyFlags & 0x3L) != 0) {

            javaLangStringItemStringEmpty = (item != null) ? item.getTitle() : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, javaLangStringItemStringEmpty);
        }
    }
}
