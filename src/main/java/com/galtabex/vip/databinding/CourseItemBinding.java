/*
 * Declares the view handles and the bindable CourseDb for frag_download_course_list_item_layout,
 * plus static helpers that create or attach such a binding. Inflate overloads without a
 * DataBindingComponent use the default one, and those without a parent inflate detached. Every
 * path passes the same layout id and casts the result to this type. The subclass implements
 * setCourse and fills the fields through the protected constructor.
 */
package com.galtabex.vip.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtabex.vip.R;
import com.galtabex.vip.lesson.db.CourseDb;

public abstract class CourseItemBinding extends ViewDataBinding {

    /**
     * Read through getCourse. The subclass setter writes it and schedules the rebind that
     * refreshes the title and size text.
     */
    @Bindable
    protected CourseDb mCourse;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final ImageView expireImage;
    @NonNull
    public final View dividerLine;
    @NonNull
    public final SimpleDraweeView logoView;
    @NonNull
    public final TextView sizeView;
    @NonNull
    public final TextView titleView;

    /**
     * Stores the views in parameter order. _localFieldCount goes to ViewDataBinding, and the
     * subclass passes 0 because it tracks no observable fields.
     */
    protected CourseItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , LinearLayout rootLayout, TextView descriptionView, ImageView expireImage, View dividerLine
            , SimpleDraweeView logoView, TextView sizeView, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.descriptionView = descriptionView;
        this.expireImage = expireImage;
        this.dividerLine = dividerLine;
        this.logoView = logoView;
        this.sizeView = sizeView;
        this.titleView = titleView;
    }

    /**
     * Null until setCourse is first called.
     */
    @Nullable
    public CourseDb getCourse() {
        return mCourse;
    }

    /**
     * Null is accepted. The next pass then shows a null title and the size text formatted from 0.
     */
    public abstract void setCourse(@Nullable CourseDb course);

    @NonNull
    public static CourseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The supplied component may be null. Attaching follows LayoutInflater's rules for root and
     * attachToRoot.
     */
    @NonNull
    public static CourseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (CourseItemBinding) DataBindingUtil.<CourseItemBinding>inflate(inflater, R.layout.frag_download_course_list_item_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CourseItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and never attaches, so the caller adds the returned view itself.
     */
    @NonNull
    public static CourseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (CourseItemBinding) DataBindingUtil.<CourseItemBinding>inflate(inflater, R.layout.frag_download_course_list_item_layout, null, false, bindingComponent);
    }

    public static CourseItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static CourseItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (CourseItemBinding) bind(bindingComponent, view, R.layout.frag_download_course_list_item_layout);
    }

}
