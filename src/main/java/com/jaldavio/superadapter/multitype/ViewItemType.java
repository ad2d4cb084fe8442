package com.jaldavio.superadapter.multitype;

import android.view.View;

/**
 * 使用普通View显示的条目类型
 */
public interface ViewItemType<Data> extends ItemType<Data, View> {

}
