/*
 * Exposes a single string key and its string value.
 */
package com.galtabex.common.model;

public interface KeyValueSource {
    String getKey();

    String getValue();
}
