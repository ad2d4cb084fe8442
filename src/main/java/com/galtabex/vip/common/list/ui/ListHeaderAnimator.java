/*
 * Animated header show and hide, handed to HeaderScrollController by list fragments.
 */
package com.galtabex.vip.common.list.ui;

public interface ListHeaderAnimator {
    void showHeaderSlowly();

    void dismissHeaderSlowly();
}
