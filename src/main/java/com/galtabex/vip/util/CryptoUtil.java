/*
 * Encrypts and decrypts strings with DES in CBC mode with PKCS5 padding. The key comes from the
 * caller's string and the IV from the UTF-8 bytes of a constant string, so both directions must
 * share both of them. Ciphertext travels as uppercase hex. On any failure, each method returns its
 * input unchanged, so the result alone does not show whether it was transformed.
 */
package com.galtabex.vip.util;

import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class CryptoUtil {
  public static final String DES_KEY = "YOUR_DES_KEY";
  public static final String DES_TRANSFORMATION = "DES/CBC/PKCS5Padding";

  public static String encrypt(String key, String inString) {
    if (inString == null) {
      return null;
    }

    try {
      // DESKeySpec uses the first 8 key bytes and throws for a shorter key; that exception is
      // caught below, and the input comes back as is.
      DESKeySpec desKey = new DESKeySpec(key.getBytes("UTF-8"));
      SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
      SecretKey scKey = keyFactory.generateSecret(desKey);
      Cipher cipher = Cipher.getInstance(DES_TRANSFORMATION);
      IvParameterSpec iv = new IvParameterSpec("12345678".getBytes("UTF-8"));

      cipher.init(Cipher.ENCRYPT_MODE, scKey, iv);
      byte[] cipherByte = cipher.doFinal(inString.getBytes("UTF-8"));

      return bytesToHex(cipherByte);
    } catch (Exception ex) {
      // if error return raw string.
      ex.printStackTrace();
    }

    return inString;
  }

  public static String decrypt(String key, String inString) {
    if (inString == null) {
      return null;
    }

    try {
      DESKeySpec desKey = new DESKeySpec(key.getBytes("UTF-8"));
      SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
      SecretKey scKey = keyFactory.generateSecret(desKey);
      Cipher cipher = Cipher.getInstance(DES_TRANSFORMATION);
      IvParameterSpec iv = new IvParameterSpec("12345678".getBytes("UTF-8"));

      cipher.init(Cipher.DECRYPT_MODE, scKey, iv);
      // An odd-length hex string makes hexToBytes throw IllegalArgumentException, which falls to
      // the same catch.
      byte[] cipherByte = cipher.doFinal(hexToBytes(inString.getBytes("UTF-8")));

      // Decodes with the platform default charset, whereas encrypt used UTF-8.
      return new String(cipherByte);
    } catch (Exception ex) {
      // if error return raw string.
      ex.printStackTrace();
    }

    return inString;
  }

  private static String bytesToHex(byte[] data) {
    StringBuilder sb = new StringBuilder();
    String stmp = "";
    for (int n = 0; data != null && n < data.length; n++) {
      // Masking with 0xFF turns a negative byte into 0..255. A single-digit result such as "a" for
      // 0x0A is padded to "0a" and later uppercased to "0A".
      stmp = Integer.toHexString(data[n] & 0xFF);
      if (stmp.length() == 1)
        sb.append('0');
      sb.append(stmp);
    }
    return sb.toString().toUpperCase(Locale.CHINA);
  }

  private static byte[] hexToBytes(byte[] bs) {
    if (bs.length % 2 != 0) {
      throw new IllegalArgumentException();
    }
    int size = bs.length / 2;
    byte[] buf = new byte[size];
    for (int i = 0; i < bs.length; i += 2) {
      // Each pair of ASCII bytes is parsed in base 16, and the cast wraps it, so "7F" gives 127
      // and "FF" gives -1.
      String s = new String(bs, i, 2);
      buf[i / 2] = (byte) Integer.parseInt(s, 16);
    }
    return buf;
  }
}
