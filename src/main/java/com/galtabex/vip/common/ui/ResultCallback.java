/*
 * Single-method callback that delivers one result of type T.
 */
package com.galtabex.vip.common.ui;

public interface ResultCallback<T> {
	void onResult(T data);
}
