/*
 * Single-method callback through which LiveModel hands message payloads or actions to listeners.
 */
package com.galtabex.live.model;

public interface MessageCallback<D> {
    void onMessage(D data);
}
