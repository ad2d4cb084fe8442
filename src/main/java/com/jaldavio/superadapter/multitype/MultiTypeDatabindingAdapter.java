/*
 * Data-binding ListView adapter for mixed item data. getItemViewType returns the position of the
 * first type in the cached list that matches the item, and getHolder uses that position to fetch
 * the type's holder. The list comes from getItemTypes once it returns non-null and is then reused,
 * so both methods always agree on the indexes.
 */
package com.jaldavio.superadapter.multitype;

import android.content.Context;
import android.databinding.ViewDataBinding;

import com.jaldavio.superadapter.base.ItemHolder;
import com.jaldavio.superadapter.databinding.DataBindingAdapter;

import java.util.List;

/**
 * 使用Databinding的多类型Adapter
 * 列表中可以放不同类型的数据，每种数据由{@link #getItemTypes()}中与它匹配的{@link ItemType}显示；
 * ListView要求viewType在0到getViewTypeCount()-1之间，这里用条目类型在列表中的位置作viewType
 */
public abstract class MultiTypeDatabindingAdapter extends DataBindingAdapter<Object> {

    private List<? extends ItemType<?, ViewDataBinding>> itemTypes;

    public MultiTypeDatabindingAdapter(Context context) {
        super(context);
    }

    public abstract List<? extends ItemType<?, ViewDataBinding>> getItemTypes();

    /**
     * Subclasses build the list in getItemTypes. Whatever it returns first as non-null is kept for
     * the adapter's lifetime.
     */
    private List<? extends ItemType<?, ViewDataBinding>> itemTypes() {
        if (itemTypes == null) {
            itemTypes = getItemTypes();
        }
        return itemTypes;
    }

    @Override
    public int getViewTypeCount() {
        // At least 1 even when the list is empty, because ListView requires a positive view type
        // count.
        return Math.max(1, itemTypes().size());
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        List<? extends ItemType<?, ViewDataBinding>> types = itemTypes();
        for (int i = 0; i < types.size(); i++) {
            // The first match wins, so put narrower types before broader ones, for example a
            // subclass before its base class.
            if (types.get(i).isMatched(item)) {
                return i;
            }
        }
        // Throws for data no type accepts, naming the item and position to help find it.
        throw new IllegalStateException("no item type matches " + item + " at position " + position);
    }

    @Override
    public ItemHolder<Object, ViewDataBinding> getHolder(int viewType) {
        // The index from getItemViewType is used directly, with no second match against the data.
        return itemTypes().get(viewType).getMultiType();
    }

}
