package com.jaldavio.superadapter.multitype;

/**
 * 多类型列表中的一种条目类型：决定哪些数据属于这种类型，以及用哪个{@link MultiTypeHolder}显示
 */
public interface ItemType<Data, GView> {

    /**
     * 这种条目的viewType
     */
    public int getViewType();

    /**
     * 显示这种条目的holder
     */
    public MultiTypeHolder<? extends Data, GView> getMultiType();

    /**
     * 数据是否属于这种条目类型
     */
    public boolean isMatched(Object data);

}
