/*
 * Checks CryptoUtil with two keys: under KaoChongApp100 a phone number is stored changed and all
 * upper case and decrypts back to itself, while under the key "short" encrypt returns its input
 * unchanged.
 */
package com.galtabex.vip.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CryptoUtilTest {

    @Test
    public void phoneNumberRoundTripsUnderTheLoginKey() {
        String stored = CryptoUtil.encrypt("KaoChongApp100", "13800138000");
        assertNotEquals("13800138000", stored);
        assertEquals(stored.toUpperCase(), stored);
        // Decrypting with the same key must give back the exact input.
        assertEquals("13800138000", CryptoUtil.decrypt("KaoChongApp100", stored));
    }

    @Test
    public void aTooShortKeyLeavesTheTextAsItIs() {
        assertEquals("13800138000", CryptoUtil.encrypt("short", "13800138000"));
    }
}
