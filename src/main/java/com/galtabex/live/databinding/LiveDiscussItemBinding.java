/*
 * Binds one discussion row to a single OneDiscuss value, showing its username and text. A role of
 * 4 turns on the teacher badge and a role of 3 the assistant badge. Either of those roles switches
 * the content colour from the student resource to the not_student one. setDiscuss records a dirty
 * bit and requests a rebind, and executeBindings later reads the value once and rewrites every
 * bound view. The time view is only located and exposed, never written here.
 */
package com.galtabex.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galtabex.live.BindingAdapters;
import com.galtabex.live.R;

public class LiveDiscussItemBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 5 is found by view id through this table instead of by binding tag. That view
        // becomes timeText, receives no bound value, and keeps its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.time, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout root;
    @NonNull
    private final android.widget.TextView teacherBadge;
    @NonNull
    private final android.widget.TextView assistantBadge;
    @NonNull
    private final android.widget.TextView nameText;
    @NonNull
    private final android.widget.TextView contentText;
    @NonNull
    public final android.widget.TextView timeText;
    // variables
    @Nullable
    private com.galtabex.live.model.proto.message.OneDiscuss discuss;

    public LiveDiscussItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View view) {
        super(bindingComponent, view, 0);
        // Six slots: 0 is the root, 1 the teacher badge, 2 the assistant badge, 3 the name, 4 the
        // content and 5 the time view.
        final Object[] bindings = mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);
        this.root = (android.widget.FrameLayout) bindings[0];
        this.root.setTag(null);
        this.teacherBadge = (android.widget.TextView) bindings[1];
        this.teacherBadge.setTag(null);
        this.assistantBadge = (android.widget.TextView) bindings[2];
        this.assistantBadge.setTag(null);
        this.nameText = (android.widget.TextView) bindings[3];
        this.nameText.setTag(null);
        this.contentText = (android.widget.TextView) bindings[4];
        this.contentText.setTag(null);
        this.timeText = (android.widget.TextView) bindings[5];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 belongs to no variable but lies inside the 0x3 mask that every group
                // checks, so setting it refreshes all bound views.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 52 maps to discuss; every other id returns false.
        boolean variableSet = true;
        if (52 == variableId) {
            setDiscuss((com.galtabex.live.model.proto.message.OneDiscuss) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setDiscuss(@Nullable com.galtabex.live.model.proto.message.OneDiscuss Discuss) {
        this.discuss = Discuss;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    @Nullable
    public com.galtabex.live.model.proto.message.OneDiscuss getDiscuss() {
        return this.discuss;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        int discussRole = 0;
        java.lang.String discussUsername = null;
        boolean discussRoleTeacher = false;
        java.lang.String discussText = null;
        int contentTextColor = 0;
        boolean notStudent = true;
        com.galtabex.live.model.proto.message.OneDiscuss discuss = this.discuss;
        boolean discussRoleAssistant = false;

        // A null discuss falls back to role 0 and a null name and text. Both badges then get
        // false, the student colour is used and both texts are set to null.
        if ((dirtyFlags & 0x3L) != 0) {

                // read discuss.role
                discussRole = (discuss != null) ? discuss.getRole() : 0;
                // read discuss.username
                discussUsername = (discuss != null) ? discuss.getUsername() : null;
                // read discuss.text
                discussText = (discuss != null) ? discuss.getText() : null;

                // read discuss.role == 3
                discussRoleAssistant = (discussRole) == (3);
                // read discuss.role == 4
                discussRoleTeacher = (discussRole) == (4);
            if ((dirtyFlags & 0x3L) != 0) {
                if(discussRoleAssistant) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // role 3 or role 4 is not a student
            if (!discussRoleAssistant) {
                    notStudent = discussRoleTeacher;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(notStudent) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // The colour is resolved through contentText from either the not_student or the
                // student resource.
                contentTextColor = ((notStudent) ? (getColorFromResource(contentText, R.color.not_student)) : (getColorFromResource(contentText, R.color.student)));
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The role checks go straight to BindingAdapters.setVisible. Since a role cannot equal
            // both 3 and 4, at most one badge receives true.
            BindingAdapters.setVisible(this.teacherBadge, discussRoleTeacher);
            BindingAdapters.setVisible(this.assistantBadge, discussRoleAssistant);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, discussUsername);
            this.contentText.setTextColor(contentTextColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, discussText);
        }
    }

    /**
     * These are the same entry points as the hot-spot binding: the default component when none is
     * given, and DataBindingUtil inflation when there is a parent. Without a parent, the layout is
     * inflated detached and then passed to bind.
     */
    @NonNull
    public static LiveDiscussItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LiveDiscussItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        return (LiveDiscussItemBinding) DataBindingUtil.inflate(inflater, com.galtabex.vip.R.layout.layout_live_discuss_item, parent, attachToParent, bindingComponent);
    }

    @NonNull
    public static LiveDiscussItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LiveDiscussItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.galtabex.vip.R.layout.layout_live_discuss_item, null, false), bindingComponent);
    }

    @NonNull
    public static LiveDiscussItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LiveDiscussItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root whose tag is not this layout's binding tag is rejected with a RuntimeException
        // before construction.
        if (!"layout/layout_live_discuss_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LiveDiscussItemBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): discuss
        flag 1 (0x2L): null
        flag 2 (0x4L): discuss.role != 3
        flag 3 (0x8L): discuss.role == 3
        flag 4 (0x10L): content color student
        flag 5 (0x20L): content color not_student
    flag mapping end*/
}
