/*
 * Convenience ItemType that wraps the given holder in a MultiTypeHolder once, at construction, and
 * returns that same wrapper and the fixed view type on every call.
 */
package com.jaldavio.superadapter.base;

import com.jaldavio.superadapter.multitype.MultiTypeHolder;

/**
 * 实现了一部分代码，方便使用
 */

public abstract class MultiTypeItem<Data, GView> implements com.jaldavio.superadapter.multitype.ItemType<Data, GView> {
    private MultiTypeHolder<? extends Data, GView> multiType;
    private int viewType;

    public MultiTypeItem(ItemHolder<? extends Data, GView> delegate, int viewType) {
        this.multiType = new MultiTypeHolder<>(delegate);
        this.viewType = viewType;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    @Override
    public MultiTypeHolder<? extends Data, GView> getMultiType() {
        return multiType;
    }
}
