package com.jaldavio.superadapter.multitype;

import android.databinding.ViewDataBinding;

/**
 * 使用Databinding显示的条目类型
 */
public interface BindingItemType<Data> extends ItemType<Data, ViewDataBinding> {

}
