/*
 * Generic holder contract: read and replace a single value of type Data.
 */
package com.galtabex.vip.common.model;

public interface ValueHolder<Data> {
    Data get();

    void set(Data data);
}
