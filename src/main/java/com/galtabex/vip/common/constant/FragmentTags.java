package com.galtabex.vip.common.constant;

/**
 * Fragment 的 tag
 * <p>
 * 实现这个接口的类可直接使用其中的常量；代码中目前没有按名字引用的常量（取值都写在使用处），所以接口为空。
 */
public interface FragmentTags {
}
