package com.galtabex.common.network;

/**
 * 网络回调接口，由 vip 的 BaseFragment 实现；代码中没有经由它调用的方法，故不声明方法
 */
public interface NetworkCallback {
}
