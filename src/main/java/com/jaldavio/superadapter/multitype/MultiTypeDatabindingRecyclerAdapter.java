/*
 * RecyclerView adapter with data binding for mixed item data. getItemViewType asks each cached
 * type in order whether it matches the item and returns that type's own view type. getHolder later
 * searches the same list for the type with that view type. Unlike the ListView variants, view
 * types are arbitrary ints, so each type must report a distinct one for the two lookups to find
 * the same holder.
 */
package com.jaldavio.superadapter.multitype;

import android.content.Context;
import android.databinding.ViewDataBinding;

import com.jaldavio.superadapter.base.ItemHolder;
import com.jaldavio.superadapter.databinding.DataBindingRecyclerAdapter;

import java.util.List;

/**
 * 使用Databinding的多类型RecyclerView Adapter
 * 列表中可以放不同类型的数据，每种数据由{@link #getItemTypes()}中与它匹配的{@link ItemType}显示，viewType取{@link ItemType#getViewType()}
 */
public abstract class MultiTypeDatabindingRecyclerAdapter extends DataBindingRecyclerAdapter<Object> {

    private List<? extends ItemType<?, ViewDataBinding>> itemTypes;

    public MultiTypeDatabindingRecyclerAdapter(Context context) {
        super(context);
    }

    public abstract List<? extends ItemType<?, ViewDataBinding>> getItemTypes();

    /**
     * Cached after the first non-null result from getItemTypes, so both lookups search the same
     * list.
     */
    private List<? extends ItemType<?, ViewDataBinding>> itemTypes() {
        if (itemTypes == null) {
            itemTypes = getItemTypes();
        }
        return itemTypes;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        for (ItemType<?, ViewDataBinding> type : itemTypes()) {
            if (type.isMatched(item)) {
                // The first matching type wins, even if a later one also accepts the item.
                return type.getViewType();
            }
        }
        throw new IllegalStateException("no item type matches " + item + " at position " + position);
    }

    @Override
    protected ItemHolder<Object, ViewDataBinding> getHolder(int viewType) {
        // Linear search. If two types report the same view type, the first one's holder is always
        // returned.
        for (ItemType<?, ViewDataBinding> type : itemTypes()) {
            if (type.getViewType() == viewType) {
                return type.getMultiType();
            }
        }
        // Reached only for a view type that no cached type reports.
        throw new IllegalStateException("no item type with viewType " + viewType);
    }

}
