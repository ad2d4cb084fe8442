package com.jaldavio.superadapter.base;

/**
 * 每一条数据{@link Data}对应一个{@link ItemHolder}
 */
public interface ItemHolder<Data, Dis> {

    /**
     * 每种{@link ItemHolder}返回一个布局id
     */
    public int getLayoutId();

    /**
     * holder获取到{@link Dis}，可以进行初始化，比如设置点击监听等
     *
     * @param dis
     */
    public void attachView(Dis dis);

    /**
     * 将每一条数据绑定到对应的{@link Dis}上
     */
    public void bindData(Data data, Dis dis, int position);

}
