/*
 * RecyclerView adapter with plain views for mixed item data. getItemViewType returns the view type
 * of the first cached type that matches the item, and getHolder finds the type with that view type
 * again to get its holder. The types come from getItemTypes once and are cached. View types must
 * be distinct across the list, or getHolder cannot tell the types apart.
 */
package com.jaldavio.superadapter.multitype;

import android.content.Context;
import android.view.View;

import com.jaldavio.superadapter.base.ItemHolder;
import com.jaldavio.superadapter.normal.ViewRecyclerAdapter;

import java.util.List;

/**
 * 使用普通View的多类型RecyclerView Adapter
 * 列表中可以放不同类型的数据，每种数据由{@link #getItemTypes()}中与它匹配的{@link ItemType}显示，viewType取{@link ItemType#getViewType()}
 */
public abstract class MultiTypeRecyclerAdapter extends ViewRecyclerAdapter<Object> {

    private List<? extends ItemType<?, View>> itemTypes;

    public MultiTypeRecyclerAdapter(Context context) {
        super(context);
    }

    public abstract List<? extends ItemType<?, View>> getItemTypes();

    /**
     * The first non-null result of getItemTypes is kept, so later calls do not rebuild the type
     * list.
     */
    private List<? extends ItemType<?, View>> itemTypes() {
        if (itemTypes == null) {
            itemTypes = getItemTypes();
        }
        return itemTypes;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        for (ItemType<?, View> type : itemTypes()) {
            if (type.isMatched(item)) {
                // The first match returns at once, so the list order decides which type shows an
                // item that several accept.
                return type.getViewType();
            }
        }
        // Unmatched data fails here with its position rather than showing an empty row.
        throw new IllegalStateException("no item type matches " + item + " at position " + position);
    }

    @Override
    protected ItemHolder<Object, View> getHolder(int viewType) {
        for (ItemType<?, View> type : itemTypes()) {
            // When several types share a view type, the earliest one's holder is always used.
            if (type.getViewType() == viewType) {
                return type.getMultiType();
            }
        }
        // Only a view type reported by none of the cached types reaches this point.
        throw new IllegalStateException("no item type with viewType " + viewType);
    }

}
