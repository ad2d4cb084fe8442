/*
 * ListView adapter that resolves each item to a holder in two steps. getItemViewType returns the
 * index of the first type whose isMatched accepts the item, and getHolder maps that index back to
 * the same type's holder. A non-null list from getItemTypes is cached on first use, so later
 * changes to what it would return are ignored.
 */
package com.jaldavio.superadapter.multitype;

import android.content.Context;
import android.view.View;

import com.jaldavio.superadapter.base.ItemHolder;
import com.jaldavio.superadapter.normal.ViewAdapter;

import java.util.List;

/**
 * 使用普通View的多类型Adapter
 * 列表中可以放不同类型的数据，每种数据由{@link #getItemTypes()}中与它匹配的{@link ItemType}显示；
 * ListView要求viewType在0到getViewTypeCount()-1之间，这里用条目类型在列表中的位置作viewType
 */
public abstract class MultiTypeAdapter extends ViewAdapter<Object> {

    private List<? extends ItemType<?, View>> itemTypes;

    public MultiTypeAdapter(Context context) {
        super(context);
    }

    public abstract List<? extends ItemType<?, View>> getItemTypes();

    /**
     * Both lookups go through this cache, which keeps the indexes stable between them.
     */
    private List<? extends ItemType<?, View>> itemTypes() {
        if (itemTypes == null) {
            itemTypes = getItemTypes();
        }
        return itemTypes;
    }

    @Override
    public int getViewTypeCount() {
        // Never below 1 even with no types, because ListView rejects a view type count under 1.
        return Math.max(1, itemTypes().size());
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        List<? extends ItemType<?, View>> types = itemTypes();
        for (int i = 0; i < types.size(); i++) {
            // Order matters: when several types match, the earliest one wins.
            if (types.get(i).isMatched(item)) {
                return i;
            }
        }
        // An item that no type matches throws instead of getting a wrong view.
        throw new IllegalStateException("no item type matches " + item + " at position " + position);
    }

    @Override
    public ItemHolder<Object, View> getHolder(int viewType) {
        // viewType is an index into the cached list, so it is always in range for values produced
        // by getItemViewType.
        return itemTypes().get(viewType).getMultiType();
    }

}
