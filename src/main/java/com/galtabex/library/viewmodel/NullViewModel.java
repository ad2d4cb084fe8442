package com.galtabex.library.viewmodel;

/**
 * 不需要自己数据的页面所用的 ViewModel
 */
public class NullViewModel extends BaseViewModel {
}
