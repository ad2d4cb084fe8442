/*
 * Item type that matches list data by its runtime class and uses the holder's layout id as its
 * view type.
 */
package com.jaldavio.superadapter.multitype;

import android.databinding.ViewDataBinding;

import com.jaldavio.superadapter.base.ItemHolder;
import com.jaldavio.superadapter.base.MultiTypeItem;

/**
 * 按数据的类来区分的条目类型，viewType取holder的布局id
 */
public class ClassItemViewType<Data> extends MultiTypeItem<Data, ViewDataBinding> implements BindingItemType<Data> {

    private final Class<Data> dataClass;

    public ClassItemViewType(Class<Data> dataClass, ItemHolder<Data, ViewDataBinding> holder) {
        // Two class types whose holders share a layout id therefore share a view type as well.
        super(holder, holder.getLayoutId());
        this.dataClass = dataClass;
    }

    @Override
    public boolean isMatched(Object data) {
        // isInstance also accepts subclasses and returns false for null, so a null item matches no
        // class type.
        return dataClass.isInstance(data);
    }

}
