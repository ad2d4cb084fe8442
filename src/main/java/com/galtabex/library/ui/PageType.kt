/*
 * Names the page states a view delegate can switch between.
 */
package com.galtabex.library.ui

/**
 * ViewDelegate 切换的页面种类
 */
enum class PageType {
    LOADING,
    EMPTY,
    ERROR,
    NOT_LOGIN,
    NORMAL
}
