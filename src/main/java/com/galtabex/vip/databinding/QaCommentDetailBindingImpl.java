/*
 * Wires the comment-detail layout, which has no bound expressions, to its views and to an included
 * title binding. mapBindings fills a ten-slot array from the id table and the include description.
 * The constructor then unpacks the views and registers the title binding as contained, and
 * invalidateAll queues the first pass. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings are all forwarded to the included binding, since this class has no expressions
 * of its own to evaluate.
 */
package com.galtabex.vip.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.linglukaoyan.R;

public class QaCommentDetailBindingImpl extends QaCommentDetailBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Describes one include inside slot 1, the app bar: layout vip_page_common_title, whose
        // binding lands in slot 2. The 10 matches the slot count given to mapBindings.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"vip_page_common_title"},
            new int[] {2},
            new int[] {com.galtabex.vip.R.layout.vip_page_common_title});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 9 are found by view id. Slots 0 and 1 are the root and the app bar, which the
        // constructor reads directly.
        sViewsWithIds.put(R.id.qa_comment_detail_teacher_name, 3);
        sViewsWithIds.put(R.id.qa_comment_detail_star1, 4);
        sViewsWithIds.put(R.id.qa_comment_detail_star2, 5);
        sViewsWithIds.put(R.id.qa_comment_detail_star3, 6);
        sViewsWithIds.put(R.id.qa_comment_detail_star4, 7);
        sViewsWithIds.put(R.id.qa_comment_detail_star5, 8);
        sViewsWithIds.put(R.id.qa_comment_detail_content, 9);
    }
    // views
    @NonNull
    private final android.support.design.widget.CoordinatorLayout rootLayout;
    @NonNull
    private final android.support.design.widget.AppBarLayout appBar;
    @Nullable
    private final VipPageCommonTitleBinding includedTitleBinding;

    /**
     * All bits stay set until the constructor's invalidateAll narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;

    public QaCommentDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private QaCommentDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root,
                                       Object[] bindings) {
        // Tracks zero observable local fields, so onFieldChange never has a registration to
        // handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.appBar = (android.support.design.widget.AppBarLayout) bindings[1];
        this.appBar.setTag(null);
        this.includedTitleBinding = (VipPageCommonTitleBinding) bindings[2];
        // Registers the title binding as a child of this one.
        setContainedBinding(this.includedTitleBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidates the included binding too, so both rebind in the next pass.
        includedTitleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work even when only the included title has changes, so a flush still
        // reaches it.
        if (includedTitleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included binding, so both observe under one lifecycle.
        includedTitleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are cleared but never tested, because no expression depends on them. The
            // only work left is running the included binding.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(includedTitleBinding);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
