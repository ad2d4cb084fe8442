/*
 * Holds one process-wide HeadersProvider in a public static field. The private constructor
 * prevents instances, and setting replaces any earlier provider.
 */
package com.galtabex.common.model;

public class HeadersProviderHolder {
    private HeadersProviderHolder() {
    }

    public static HeadersProvider headersProvider;

    public static void setHeadersProvider(HeadersProvider headersProvider) {
        HeadersProviderHolder.headersProvider = headersProvider;
    }
}
