package com.galtabex.vip.common.ui;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.galtabex.vip.common.ui.widget.AdapterChooserPanel;

import java.util.List;

/**
 * 可选择数据的适配器接口
 * */
public interface ChooserAdapter2<T extends CheckableItem> extends CompoundButton.OnCheckedChangeListener {

    /**
     * 设置一个已选择容器，用户存放已选为true的数据
     * @param panel 已选择容器
     */
    void setPanel(AdapterChooserPanel<T> panel);



    /**
     * 取消所有数据的已选状态
     */
    void clearSelection();

    /**
     * 获取适配器的数据
     * @return 数据集合
     */
    List<T> getData();

    /**
     * 根据CheckBox的位置，获取适配器中对应位置的数据
     * @param position CheckBox在列表中的位置
     * @return 项目对象
     */
    CheckableItem getItem2(int position);

    /**
     * 通知数据发生变化
     */
    void notifyDataSetChanged();

    /**
     * 绑定CheckBox的数据
     * @param checkBox CheckBox组件
     * @param position 该组件在列表中的位置
     * @param item 该组件对应的项目对象
     */
    void bindCheckBox(CheckBox checkBox, int position, CheckableItem item);
}
