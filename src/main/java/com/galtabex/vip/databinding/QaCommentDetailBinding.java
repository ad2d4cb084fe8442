/*
 * Binds the comment-detail layout, R.layout.qa_comment_detail_activity, to typed references: two
 * TextView fields and five CheckBox fields. It declares no variable, so the binding only hands
 * views to callers, who set their contents directly. The static inflate and bind overloads all go
 * through DataBindingUtil.inflate or ViewDataBinding.bind with this layout id. When none is
 * passed, they use the default DataBindingComponent. The subclass that comes back fills the fields
 * through the protected constructor.
 */
package com.galtabex.vip.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.galtabex.vip.R;

public abstract class QaCommentDetailBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView content;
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
    public final android.widget.TextView teacherName;

    /**
     * _localFieldCount is the number of observable local fields the base class tracks. The
     * subclass passes 0, since this layout observes nothing.
     */
    protected QaCommentDetailBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView content, android.widget.CheckBox star1, android.widget.CheckBox star2
        , android.widget.CheckBox star3, android.widget.CheckBox star4, android.widget.CheckBox star5
        , android.widget.TextView teacherName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
        this.teacherName = teacherName;
    }


    /**
     * attachToRoot follows LayoutInflater rules. When it is true and root is non-null, the new
     * view is added to root. Otherwise root only supplies layout params.
     */
    @NonNull
    public static QaCommentDetailBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                   @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static QaCommentDetailBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                   @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<QaCommentDetailBinding>inflate(inflater, R.layout.qa_comment_detail_activity, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, so the root view comes back unattached.
     */
    @NonNull
    public static QaCommentDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static QaCommentDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<QaCommentDetailBinding>inflate(inflater, R.layout.qa_comment_detail_activity, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from this layout instead of creating one.
     */
    public static QaCommentDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static QaCommentDetailBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (QaCommentDetailBinding) bind(bindingComponent, view, R.layout.qa_comment_detail_activity);
    }
}
