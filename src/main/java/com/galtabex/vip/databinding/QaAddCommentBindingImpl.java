/*
 * Keeps the comment text box two-way bound to the view model's contentStr ObservableField and
 * exposes the layout's other views. Changes from either side set bits in mDirtyFlags under the
 * object lock, and requestRebind later runs executeBindings. That pass snapshots the flags,
 * re-registers the field listener, pushes the string into the box and, on a full invalidate,
 * installs contentWatcher. User edits flow back through contentWatcher, which writes the box's
 * text into contentStr. Setting that field marks the binding dirty again, so the model and the
 * view converge through repeated passes.
 */
package com.galtabex.vip.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.galtabex.vip.kotlin.qa.comment.vm.AddQACommentViewModel;
import com.linglukaoyan.R;

public class QaAddCommentBindingImpl extends QaAddCommentBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slots in the array that mapBindings fills. Slots 0 and 1 are not
     * listed. They hold the root layout and the content box, which the constructor reads from
     * bindings[0] and bindings[1].
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.add_qa_comment_star1, 2);
        sViewsWithIds.put(R.id.add_qa_comment_star2, 3);
        sViewsWithIds.put(R.id.add_qa_comment_star3, 4);
        sViewsWithIds.put(R.id.add_qa_comment_star4, 5);
        sViewsWithIds.put(R.id.add_qa_comment_star5, 6);
        sViewsWithIds.put(com.galtabex.vip.R.id.textView3, 7);
        sViewsWithIds.put(R.id.add_qa_comment_commit, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener contentWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // content.getText()
            java.lang.String contentJavaLangObjectNull = null;

            contentJavaLangObjectNull = android.databinding.adapters.TextViewBindingAdapter.getTextString(content);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.contentStr != null
            boolean viewModelContentStrJavaLangObjectNull = false;
            // viewModel.contentStr
            android.databinding.ObservableField<java.lang.String> viewModelContentStr = null;
            // viewModel
            AddQACommentViewModel viewModel = mViewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelContentStr = viewModel.getContentStr();

                viewModelContentStrJavaLangObjectNull = (viewModelContentStr) != (null);
                if (viewModelContentStrJavaLangObjectNull) {




                    viewModelContentStr.set(((java.lang.String) (contentJavaLangObjectNull)));
                }
            }
        }
    };

    /**
     * Starts with all bits set, so hasPendingBindings is true from the start. The constructor's
     * invalidateAll replaces this value with 0x4 before any binding runs.
     */
    private long mDirtyFlags = -1L;

    public QaAddCommentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a nine-slot array, indices 0 to 8, which the
        // private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private QaAddCommentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        // The 1 is the number of observed local fields. It matches the single local field id 0
        // that updateRegistration and onFieldChange use for contentStr.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[8]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.CheckBox) bindings[6]
            , (android.support.design.widget.TextInputEditText) bindings[1]
            , (TextView) bindings[7]
            );
        // Clears the tag that mapBindings used to locate the view, leaving the tag free.
        this.content.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues the first full pass, which installs the watcher and pushes the initial text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 alone still passes the 0x7 mask in executeBindings,
                // so every step reruns.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 28 is the variable id of viewModel
        if (28 == variableId) {
            setViewModel((AddQACommentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AddQACommentViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of the @Bindable property. requestRebind then schedules
        // executeBindings instead of running it at once.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the registered contentStr, and any other id is ignored.
            case 0 :
                return onChangeViewModelContentStr((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContentStr(android.databinding.ObservableField<java.lang.String> ViewModelContentStr, int fieldId) {
        // ObservableField.set notifies with field id 0, so only that id marks bit 0x1. Returning
        // true asks the base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags in one locked step, so a change that arrives during this
            // pass sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelContentStrGet = null;
        // read view model
        com.galtabex.vip.kotlin.qa.comment.vm.AddQACommentViewModel viewModel = mViewModel;
        // read view model.contentStr
        android.databinding.ObservableField<java.lang.String> viewModelContentStr = null;

            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read view model.contentStr
                    viewModelContentStr = viewModel.getContentStr();
                }
                // Moves the listener to the current contentStr. Passing null drops the old
                // registration, so a replaced or cleared view model stops driving the box.
                updateRegistration(0, viewModelContentStr);


                if (viewModelContentStr != null) {
                    // read view model.contentStr.get()
                    viewModelContentStrGet = viewModelContentStr.get();
                }
            }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: after setViewModel(vm) with contentStr holding "abc", the flags are 0x2.
            // Since 0x2 & 0x7 is nonzero, the box receives "abc". With a null view model it
            // receives null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.content, viewModelContentStrGet);
        }
        // Only a full invalidate reinstalls the watcher, so it is attached at construction and not
        // on every text update.
        if ((dirtyFlags & 0x4L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.content, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, contentWatcher);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.contentStr
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
