/*
 * Binds the subscribe-success dialog layout on top of DialogSubscribeSuccessLayoutBinding. It maps
 * the dialog's views and keeps dirty bits for the subscribed flag and the message text. On rebind
 * it shows the button row only when subscribed and puts the text into the message view. The bits
 * are 0x1 for subscribed, 0x2 for text and 0x4 for a full refresh. The visibility step checks 0x5
 * and the text step checks 0x6, so a text change alone leaves the button row untouched.
 */
package com.galtabex.vip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtabex.vip.R;

public class SubscribeViewBinding extends DialogSubscribeSuccessLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 3 to 6 are id-only views. The root (0), buttonLayout (1) and messageView2 (2) are
        // bound views located by tag.
        sViewsWithIds.put(R.id.subscribe_icon, 3);
        sViewsWithIds.put(R.id.subscribe_success_tip, 4);
        sViewsWithIds.put(R.id.subscribe_message, 5);
        sViewsWithIds.put(R.id.subscribe_confirm, 6);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView messageView2;

    // dirty flag
    private long dirtyFlags = -1;

    /**
     * Seven slots: the root, two bound views and four id-only views.
     */
    public SubscribeViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SubscribeViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields and hands slots 6, 3, 5, 1 and 4 to the superclass in its
        // parameter order.
        super(bindingComponent, root, 0,
                (TextView) bindings[6],
                (ImageView) bindings[3],
                (TextView) bindings[5],
                (LinearLayout) bindings[1],
                (TextView) bindings[4]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Kept in this class rather than the superclass. It receives the text on each pass that
        // has bit 0x2 or 0x4.
        this.messageView2 = (TextView) bindings[2];
        this.messageView2.setTag(null);
        // Clears the lookup tags on the bound views now that mapping is done.
        this.buttonLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls in both masks, so one full refresh writes visibility and text.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 65 sets subscribed and 82 sets text. subscribed is unboxed from the Object, so a null
        // value throws rather than returning false.
        if (65 == variableId) {
            setSubscribed((boolean) variable);
        } else if (82 == variableId) {
            setText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSubscribed(boolean subscribed) {
        // Stored before bit 0x1 is set, so the scheduled pass reads the new flag.
        this.subscribed = subscribed;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public void setText(@Nullable String text) {
        // Null is accepted and clears the message view on the next pass.
        this.text = text;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so a change during the pass schedules another
        // one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean subscribed = this.subscribed;
        String text = this.text;
        int buttonVisibility = 0;

        // Worked case: after setSubscribed(true) alone the bits are 0x1. Visibility becomes
        // VISIBLE, and because 0x1 & 0x6 is 0 the text step is skipped.
        if ((dirtyFlags & 0x5L) != 0) {

            if ((dirtyFlags & 0x5L) != 0) {
                if (subscribed) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }


            // read subscribed ? 0 : 8
            buttonVisibility = (subscribed) ? View.VISIBLE : View.GONE;
        }
        // Uses the same mask as the computation. buttonVisibility defaults to 0, which equals
        // View.VISIBLE, so it must not be written unless it was computed.
        if ((dirtyFlags & 0x5L) != 0) {

            this.buttonLayout.setVisibility(buttonVisibility);
        }
        // TextViewBindingAdapter leaves the view alone when the text is unchanged.
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.messageView2, text);
        }
    }

    /**
     * No observable fields are registered, so there is never a field change to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
