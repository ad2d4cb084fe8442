/*
 * Abstract binding for the answer_image_item layout that exposes its one ImageView as a public
 * field. Every inflate overload ends in DataBindingUtil.inflate with that layout id, and the
 * overloads without a component pass DataBindingUtil's default one. The bindView pair attach a
 * binding to a view already inflated from the same layout.
 */
package com.galtabex.vip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class AnswerImageItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView image;

    /**
     * The concrete subclass passes the ImageView it found in the inflated tree, and the base class
     * keeps the root and field count.
     */
    protected AnswerImageItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView image
        ) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
    }

    @NonNull
    public static AnswerImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AnswerImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent component) {
        return android.databinding.DataBindingUtil.<AnswerImageItemBinding>inflate(inflater, com.galtabex.vip.R.layout.answer_image_item, root, attachToRoot, component);
    }

    @NonNull
    public static AnswerImageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AnswerImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a hierarchy itself.
        return android.databinding.DataBindingUtil.<AnswerImageItemBinding>inflate(inflater, com.galtabex.vip.R.layout.answer_image_item, null, false, component);
    }

    public static AnswerImageItemBinding bindView(@NonNull View view) {
        return bindView(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static AnswerImageItemBinding bindView(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Delegates to the inherited three-argument bind with this layout id and casts the result
        // to this type.
        return (AnswerImageItemBinding)bind(bindingComponent, view, com.galtabex.vip.R.layout.answer_image_item);
    }
}
