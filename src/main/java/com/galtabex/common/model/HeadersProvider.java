/*
 * Supplies a map of header names to values when asked.
 */
package com.galtabex.common.model;

import java.util.Map;

public interface HeadersProvider {
    Map<String, String> getHeaders();
}
