/*
 * Binds the comment-entry layout, R.layout.qa_add_comment_activity, to typed view references and
 * an AddQACommentViewModel variable. Every static inflate and bind overload ends in
 * DataBindingUtil.inflate or ViewDataBinding.bind with that same layout id. When no
 * DataBindingComponent is given, the overloads use the default one. The concrete subclass that
 * comes back fills the public final fields through the protected constructor. Callers hand over
 * the view model through the abstract setViewModel, and getViewModel returns whatever value was
 * last stored in mViewModel.
 */
package com.galtabex.vip.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.galtabex.vip.R;
import com.galtabex.vip.kotlin.qa.comment.vm.AddQACommentViewModel;

public abstract class QaAddCommentBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView commit;
    @NonNull
    public final android.widget.CheckBox star1;
    @NonNull
    public final android.widget.CheckBox star2;
    @NonNull
    public final android.widget.CheckBox star3;
    @NonNull
    public final android.widget.CheckBox star4;
    @NonNull
    public final android.widget.CheckBox star5;
    @NonNull
    public final android.support.design.widget.TextInputEditText content;
    @NonNull
    public final TextView title;
    @Bindable
    protected AddQACommentViewModel mViewModel;

    /**
     * The subclass has already resolved and cast the views. _localFieldCount tells the base class
     * how many observable local fields it must track.
     */
    protected QaAddCommentBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView commit, android.widget.CheckBox star1, android.widget.CheckBox star2, android.widget.CheckBox star3
        , android.widget.CheckBox star4, android.widget.CheckBox star5, android.support.design.widget.TextInputEditText content
        , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commit = commit;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
        this.content = content;
        this.title = title;
    }

    /**
     * The implementation is expected to store the value in mViewModel and request a rebind, so
     * that getViewModel and the layout show the same model.
     */
    public abstract void setViewModel(@Nullable AddQACommentViewModel viewModel);

    @Nullable
    public AddQACommentViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * attachToRoot follows LayoutInflater rules. When it is true and root is non-null, the
     * inflated view is added to root. Otherwise root only supplies layout params.
     */
    @NonNull
    public static QaAddCommentBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                   @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static QaAddCommentBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                   @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<QaAddCommentBinding>inflate(inflater, R.layout.qa_add_comment_activity, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, so the returned root view is unattached and its XML layout params
     * are not resolved against any container.
     */
    @NonNull
    public static QaAddCommentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static QaAddCommentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<QaAddCommentBinding>inflate(inflater, R.layout.qa_add_comment_activity, null, false, bindingComponent);
    }
    /**
     * Wraps a view that was already inflated from this layout instead of inflating a new one.
     */
    public static QaAddCommentBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static QaAddCommentBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (QaAddCommentBinding) bind(bindingComponent, view, R.layout.qa_add_comment_activity);
    }
}
