/*
 * Hashes a string's UTF-8 bytes with SHA-256 and returns the raw 32-byte digest.
 */
package com.galtabex.common.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 消息摘要
 */
public class DigestUtil {

    private static final String ALGORITHM = "SHA-256";

    /**
     * 字符串（UTF-8）的 SHA-256 摘要
     */
    public static byte[] digest(String input) {
        try {
            return MessageDigest.getInstance(ALGORITHM).digest(input.getBytes(Charset.forName("UTF-8")));
        } catch (NoSuchAlgorithmException e) {
            // The Java platform is required to provide SHA-256, so this failure is rethrown
            // unchecked instead of being declared to callers.
            throw new IllegalStateException(ALGORITHM + " not available", e);
        }
    }
}
