/*
 * Abstract binding for the upload_image_item layout, exposing its picture ImageView, its delete
 * ImageView and a bindable ImageItem. The static inflate overloads create the layout with or
 * without a parent and a DataBindingComponent, and the bind overloads wrap a view that is already
 * inflated. Overloads without a component use the default one, and each result is cast to this
 * type. setItem is abstract, so storing the item and refreshing the views is left to the concrete
 * subclass.
 */
package com.galtabex.vip.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galtabex.vip.R;
import com.galtabex.vip.uploadimage.status.ImageItem;

public abstract class UploadImageItemBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView deleteButton;
    /**
     * Starts null; getItem returns it as-is without copying or side effects.
     */
    @Bindable
    protected ImageItem mItem;
    protected UploadImageItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView imageView, ImageView deleteButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.deleteButton = deleteButton;
    }
    /**
     * A concrete subclass must store the item in mItem for getItem to return it.
     */
    public abstract void setItem(@Nullable ImageItem Item);
    @Nullable
    public ImageItem getItem() {
        return mItem;
    }
    @NonNull
    public static UploadImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Delegates with the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static UploadImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is false, root only supplies layout params and the inflated view is
        // not added to it.
        return (UploadImageItemBinding)DataBindingUtil.inflate(inflater, R.layout.upload_image_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static UploadImageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static UploadImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false returns a detached root without parent layout
        // params.
        return (UploadImageItemBinding)DataBindingUtil.inflate(inflater, R.layout.upload_image_item, null, false, bindingComponent);
    }
    public static UploadImageItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static UploadImageItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps an inflated view; it must be the root of the upload_image_item layout for the cast
        // to hold.
        return (UploadImageItemBinding)bind(bindingComponent, view, R.layout.upload_image_item);
    }
}
