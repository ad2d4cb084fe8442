package com.galtabex.vip.common.constant;

/**
 * 接口地址与签名相关的常量
 * <p>
 * 实现这个接口的类可直接使用其中的常量；代码中目前没有按名字引用的常量（取值都写在使用处），所以接口为空。
 */
public interface ApiPaths {
}
