/*
 * Single-method callback that reports a selected position.
 */
package com.galtabex.vip.common.ui;

/**
 * 回调函数的简单定义
 * */
public interface PositionCallback {
    void onPositionSelected(int position);
}
