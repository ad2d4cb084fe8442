/*
 * Derives a non-negative long hash from a string, with private helpers for working with 32-bit
 * chunks of byte arrays.
 */
package com.galtabex.vip.util;

import com.galtabex.common.util.DigestUtil;

import java.math.BigInteger;

public class HashUtils {

    private static final String TAG = "n";

    public static Long computeHash(String input) {

        byte[] digest = DigestUtil.digest(input + "HASH_SALT_PLACEHOLDER");

        // Signum 1 reads the digest as unsigned, and mod Long.MAX_VALUE keeps the result between 0
        // and Long.MAX_VALUE minus 1.
        BigInteger bi = new BigInteger(1, digest);
        BigInteger bigIntegerValidHash = BigInteger.valueOf(Long.MAX_VALUE);
        return bi.mod(bigIntegerValidHash).longValue();
    }


    private static String toPaddedBinary(int bytes) {

        String result = Integer.toBinaryString(bytes);
        // Pads to 32 digits, e.g. 5 becomes 29 zeros followed by 101.
        while (result.length() < 32) {
            result = "0" + result;
        }
        return result;
    }

    private static byte[] copyRange(byte[] from, int start, int end) {

        // Bytes start..end inclusive are copied into a fixed 4-byte array.
        byte[] result = new byte[4];

        int resultPos = 0;
        for (int readPos = start; readPos <= end; readPos += 1, resultPos += 1) {
            result[resultPos] = from[readPos];
        }
        return result;
    }

    private static int bytesToInt(byte[] number) {
        return ((number[0] & 0xFF) << 24) | ((number[1] & 0xFF) << 16) | ((number[2] & 0xFF) << 8) | (number[3] & 0xFF);
    }

    private static long toUnsignedLong(int x) {
        return ((long) x) & 0xffffffffL;
    }


}
