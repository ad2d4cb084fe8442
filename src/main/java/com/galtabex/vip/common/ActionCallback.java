/*
 * Callback reporting an operation's end: an error message, or completion.
 */
package com.galtabex.vip.common;

public interface ActionCallback {
    void onError(String errorMsg);
    void onComplete();
}
