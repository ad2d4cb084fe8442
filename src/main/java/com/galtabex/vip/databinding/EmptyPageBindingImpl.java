/*
 * Drives the empty-page views from a Flag lesson item. The page frame is shown only when the
 * item's state is 1, and the item's empty message supplies the icon resource and two texts.
 * Setters and invalidateAll record changes as bits in mDirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits under the lock, then writes the views when
 * the relevant bits are set. The included title binding is invalidated, queried and executed
 * alongside this one.
 */
package com.galtabex.vip.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.galtabex.vip.R;
import com.galtabex.vip.common.ui.widget.EmptyMessageView;
import com.galtabex.vip.kotlin.vipClass.BindingAdapters;
import com.galtabex.vip.lesson.lessondetail.flag.Flag;

public class EmptyPageBindingImpl extends EmptyPageBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven binding slots; the include tagged inside the view at slot 1 is placed in slot 5
        // and inflated from the common title layout.
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(1,
                new String[]{"vip_page_common_title"},
                new int[]{5},
                new int[]{R.layout.vip_page_common_title});
        sViewsWithIds = new SparseIntArray();
        // The pull-to-refresh frame is looked up by its id into slot 6.
        sViewsWithIds.put(R.id.inner_empty_page_ptr_frame, 6);
    }

    /**
     * Bit 0x1 marks a change reported by the included title, 0x2 a new lesson item and 0x4 a full
     * invalidation; the starting -1 is replaced by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout rootFrame;
    @NonNull
    private final EmptyMessageView messageView;

    public EmptyPageBindingImpl(@Nullable DataBindingComponent bindingComponent,
                               @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7,
                sIncludes, sViewsWithIds));
    }

    private EmptyPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field id 0 for the included title, which onFieldChange
        // routes to onTitleChanged. Slot order from mapBindings is 2 icon, 4 title text, 3 message
        // text, 6 refresh frame.
        super(bindingComponent, root, 1
                , (com.galtabex.vip.databinding.VipPageCommonTitleBinding) bindings[5]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (in.srain.cube.views.ptr.PtrClassicFrameLayout) bindings[6]
        );
        // initialize fields
        this.emptyIcon.setTag(null);
        this.emptyTitle.setTag(null);
        this.emptyMessage.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.messageView = (EmptyMessageView) bindings[1];
        this.messageView.setTag(null);

        setRootTag(root);
        // Marks everything dirty, so the first executeBindings writes all views even before a
        // lesson item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        includedTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The page counts as pending while the included title still has work, even when this
        // binding's own bits are clear.
        if (includedTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 55 is accepted and forwarded to setLessonItem; any other id returns false.
        if (55 == variableId) {
            setLessonItem((Flag) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLessonItem(@Nullable Flag LessonItem) {
        this.mLessonItem = LessonItem;
        synchronized (this) {
            // Bit 0x2 alone is enough to rewrite all four bound views in the next executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onTitleChanged((VipPageCommonTitleBinding) object, fieldId);
        }
        return false;
    }

    private boolean onTitleChanged(VipPageCommonTitleBinding Title, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // A title change only sets bit 0x1, which lies outside the 0x6 mask, so the
                    // page's own views are left alone and only the included title is executed.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int lessonItemState = 0;
        String lessonItemEmptyMsgTextUp = null;
        String lessonItemEmptyMsgTextDown = null;
        boolean lessonItemState1 = false;
        int lessonItemEmptyMsgImgResId = 0;
        Integer lessonItemEmptyMsgImgResId1 = null;
        int viewGONEViewVISIBLE = 0;
        Flag.EmptyMsg lessonItemEmptyMsg = null;
        Flag.EmptyMsg lessonItemEmptyMsg1 = null;

        synchronized (this) {
            // Copying and clearing under the lock means a setter running during this pass sets
            // fresh bits that schedule another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Flag lessonItem = mLessonItem;

        if ((dirtyFlags & 0x6) != 0) {

            // With a null item, state stays 0 and both message refs stay null, so the frame is
            // hidden, both texts are set to null and the image id unboxes to 0.
            if (lessonItem != null) {
                // read lessonItem.state
                lessonItemState = lessonItem.getState();
                // read lessonItem.emptyMsg
                lessonItemEmptyMsg = lessonItem.getEmptyMsg();
                // read lessonItem.emptyMsg
                lessonItemEmptyMsg1 = lessonItem.getEmptyMsg();
            }
            // read (lessonItem.state == 1)
            lessonItemState1 = (lessonItemState == 1);
            if ((dirtyFlags & 0x6) != 0) {
                if (lessonItemState1) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }


            if (lessonItemEmptyMsg != null) {
                // read lessonItem.emptyMsg.textUp
                lessonItemEmptyMsgTextUp = lessonItemEmptyMsg.textUp;
                // read lessonItem.emptyMsg.textDown
                lessonItemEmptyMsgTextDown = lessonItemEmptyMsg.textDown;
            }
            if (lessonItemEmptyMsg1 != null) {
                // read lessonItem.emptyMsg.imgResId
                lessonItemEmptyMsgImgResId1 = lessonItemEmptyMsg1.imgResId;
            }
            // read lessonItem.state == 1 ? View.VISIBLE : View.GONE
            viewGONEViewVISIBLE = lessonItemState1 ? View.VISIBLE : View.GONE;

            // read lessonItem.emptyMsg.imgResId
            lessonItemEmptyMsgImgResId = ViewDataBinding.safeUnbox(lessonItemEmptyMsgImgResId1);
        }
        if ((dirtyFlags & 0x6) != 0) {
            // safeUnbox turned a null imgResId into 0, so the adapter gets an int. textDown feeds
            // emptyTitle and textUp feeds emptyMessage.
            BindingAdapters.bindImageResource(this.emptyIcon, lessonItemEmptyMsgImgResId);
            TextViewBindingAdapter.setText(this.emptyTitle, lessonItemEmptyMsgTextDown);
            TextViewBindingAdapter.setText(this.emptyMessage, lessonItemEmptyMsgTextUp);
            // Example: state 1 gives VISIBLE; state 0, 2 or any other value gives GONE.
            this.rootFrame.setVisibility(viewGONEViewVISIBLE);
        }
        // Runs the included title's pending bindings on every pass, including passes where only
        // bit 0x1 was set.
        executeBindingsOn(includedTitle);
    }
}
