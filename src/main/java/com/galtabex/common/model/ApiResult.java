/*
 * Generic response envelope exposing a numeric code, a typed data payload and a message.
 */
package com.galtabex.common.model;

public interface ApiResult<D> {
    int getCode();

    D getData();

    String getMsg();
}
