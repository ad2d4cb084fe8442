/*
 * Adapts a holder for one data type to the Object-typed holder that the multi-type adapters call.
 * It forwards the layout id, view attachment and binding unchanged.
 */
package com.jaldavio.superadapter.multitype;

import com.jaldavio.superadapter.base.ItemHolder;

/**
 * 把某一类型数据的{@link ItemHolder}包装成可以接收列表中任意数据的holder，多类型Adapter用它绑定各自类型的数据
 */
public class MultiTypeHolder<Data, GView> implements ItemHolder<Object, GView> {

    private final ItemHolder<Data, GView> delegate;

    public MultiTypeHolder(ItemHolder<Data, GView> delegate) {
        this.delegate = delegate;
    }

    @Override
    public int getLayoutId() {
        return delegate.getLayoutId();
    }

    @Override
    public void attachView(GView gView) {
        delegate.attachView(gView);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void bindData(Object data, GView gView, int position) {
        // The unchecked cast relies on the adapter routing here only data that this holder's item
        // type matched. A mismatch surfaces as a ClassCastException once the delegate uses the
        // data.
        delegate.bindData((Data) data, gView, position);
    }

}
