package com.galtabex.vip.lesson.address;

import com.bigkoo.pickerview.lib.h;

/**
 * 地区选择滚轮的监听：在滚轮回调之外，还接收选中的结果和取消
 */
public interface OnKCCustomWheelScrollListener extends h.a_2 {

    /**
     * 选中了一项
     */
    void onPicked(String code);

    /**
     * 取消选择
     */
    void onCancel();

    /**
     * 第三个滚轮开始滚动：地区选择不需要处理
     */
    default void c() {
    }
}
