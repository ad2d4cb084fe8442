/*
 * Builds ready-to-use adapters without writing a subclass. Each static method returns an anonymous
 * subclass of a ListView or RecyclerView adapter base, in one of two kinds: single-holder (data
 * binding or plain View) or multi-type. The single-holder kinds answer every getHolder call with
 * the one captured holder, so a single ItemHolder instance binds every row whatever view type is
 * passed in. The multi-type kinds return the captured list itself from getItemTypes on every call,
 * so later edits to that list are seen by the adapter.
 */
package com.jaldavio.superadapter.base;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.jaldavio.superadapter.databinding.DataBindingAdapter;
import com.jaldavio.superadapter.databinding.DataBindingRecyclerAdapter;
import com.jaldavio.superadapter.multitype.BindingItemType;
import com.jaldavio.superadapter.multitype.MultiTypeAdapter;
import com.jaldavio.superadapter.multitype.MultiTypeDatabindingAdapter;
import com.jaldavio.superadapter.multitype.MultiTypeDatabindingRecyclerAdapter;
import com.jaldavio.superadapter.multitype.MultiTypeRecyclerAdapter;
import com.jaldavio.superadapter.multitype.ViewItemType;
import com.jaldavio.superadapter.normal.ViewAdapter;
import com.jaldavio.superadapter.normal.ViewRecyclerAdapter;

import java.util.List;

public class AdapterFactory {

    /**
     * The one deleGate is shared by all rows, since getHolder ignores its argument, so any state
     * kept in the holder is common to every bound view.
     */
    public static <D> DataAdapter<D> createBindingAdapter(Context context, final ItemHolder<D, ViewDataBinding> deleGate) {
        return new DataBindingAdapter<D>(context) {

            @Override
            public ItemHolder<D, ViewDataBinding> getHolder(int layoutId) {
                return deleGate;
            }
        };
    }

    public static <D> DataAdapter<D> createViewAdapter(Context context, final ItemHolder<D, View> delegate) {
        return new ViewAdapter<D>(context) {
            @Override
            public ItemHolder<D, View> getHolder(int layoutId) {
                return delegate;
            }
        };
    }

    /**
     * Returned as a raw DataAdapter because the item types carry different data types, so data
     * passed in is not checked against them at compile time.
     */
    public static DataAdapter createMultiTypeBindingAdapter(Context context, final List<BindingItemType<?>> multiTypeItems) {
        return new MultiTypeDatabindingAdapter(context) {
            @Override
            public List<? extends com.jaldavio.superadapter.multitype.ItemType<?, ViewDataBinding>> getItemTypes() {
                return multiTypeItems;
            }

        };
    }

    public static DataAdapter createMultiTypeViewAdapter(Context context, final List<ViewItemType<?>> multiTypeItems) {
        return new MultiTypeAdapter(context) {

            @Override
            public List<? extends com.jaldavio.superadapter.multitype.ItemType<?, View>> getItemTypes() {
                return multiTypeItems;
            }
        };
    }


    /**
     * Same as createBindingAdapter but for RecyclerView, where the delegate's layout is inflated
     * against the RecyclerView parent instead of with no parent.
     */
    public static <D> DataRecyclerAdapter<D> createBindingRecyclerAdapter(
            Context context, final ItemHolder<D, ViewDataBinding> deleGate) {
        return new DataBindingRecyclerAdapter<D>(context) {

            @Override
            public ItemHolder<D, ViewDataBinding> getHolder(int layoutId) {
                return deleGate;
            }
        };
    }

    public static <D> DataRecyclerAdapter<D> createViewRecyclerAdapter(Context context, final ItemHolder<D, View> deleGate) {
        return new ViewRecyclerAdapter<D>(context) {

            @Override
            public ItemHolder<D, View> getHolder(int layoutId) {
                return deleGate;
            }
        };
    }


    /**
     * RecyclerView counterpart of createMultiTypeBindingAdapter, also returned raw, with binding
     * inflation done against the RecyclerView parent.
     */
    public static DataRecyclerAdapter createMultiTypeBindingRecyclerAdapter(Context context, final List<BindingItemType<?>> multiTypeItems) {
        return new MultiTypeDatabindingRecyclerAdapter(context) {
            @Override
            public List<? extends com.jaldavio.superadapter.multitype.ItemType<?, ViewDataBinding>> getItemTypes() {
                return multiTypeItems;
            }

        };
    }

    public static DataRecyclerAdapter createMultiTypeRecyclerAdapter(Context context, final List<ViewItemType<?>> multiTypeItems) {
        return new MultiTypeRecyclerAdapter(context) {
            @Override
            public List<? extends com.jaldavio.superadapter.multitype.ItemType<?, View>> getItemTypes() {
                return multiTypeItems;
            }
        };
    }

}
