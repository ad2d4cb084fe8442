/*
 * Derives a 128-bit AES key from a seed string, encrypts or decrypts UTF-8 text with it, and
 * carries the ciphertext as uppercase hex. encrypt and decrypt each rebuild the key through
 * generateKey, so a pair only round-trips when the seeded generator gives the same key bytes for
 * the same seed. The hex helpers are public and also serve plain string-to-hex conversion without
 * any encryption.
 */
package com.galtabex.vip.util;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
  public static final String PREFIX = "a";
  public static final String APP_SEED = "YOUR_AES_SEED";
  private static final String HEX_CHARS = "0123456789ABCDEF";

  /**
   * 加密，返回Hex字符串
   */
  public static String encrypt(String seed, String content) throws Exception {
    byte[] rawKey = generateKey(seed.getBytes("UTF-8"));
    byte[] result = encryptBytes(rawKey, content.getBytes("UTF-8"));
    return bytesToHex(result);
  }

  /**
   * 解密Hex字符串
   */
  public static String decrypt(String seed, String encrypted) throws Exception {
    byte[] rawKey = generateKey(seed.getBytes("UTF-8"));
    byte[] enc = hexToBytes(encrypted);
    byte[] result = decryptBytes(rawKey, enc);
    // Decodes with the platform default charset, whereas encrypt took the UTF-8 bytes of its
    // input.
    return new String(result);
  }

  /**
   * 由种子生成Aes key
   */
  private static byte[] generateKey(byte[] seed) throws Exception {
    KeyGenerator kgen = KeyGenerator.getInstance("AES");
    // The generator is seeded before it produces any output, so its bytes, and through them the
    // key, are meant to follow from the seed alone.
    SecureRandom sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
    sr.setSeed(seed);
    kgen.init(128, sr);
    SecretKey skey = kgen.generateKey();
    byte[] raw = skey.getEncoded();
    return raw;
  }

  /**
   * 利用key加密
   */
  private static byte[] encryptBytes(byte[] key, byte[] clear) throws Exception {
    SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
    // Plain "AES" leaves the mode and padding to the provider's default, so encryptBytes and
    // decryptBytes must keep the same transformation string to stay compatible.
    Cipher cipher = Cipher.getInstance("AES");
    cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
    byte[] encrypted = cipher.doFinal(clear);
    return encrypted;
  }

  /**
   * 利用key解密
   */
  private static byte[] decryptBytes(byte[] key, byte[] encrypted) throws Exception {
    SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
    Cipher cipher = Cipher.getInstance("AES");
    cipher.init(Cipher.DECRYPT_MODE, skeySpec);
    byte[] decrypted = cipher.doFinal(encrypted);
    return decrypted;
  }

  /**
   * 将String转换为Hex
   */
  public static String stringToHex(String content) {
    String m = "";
    try {
      byte[] encrypted = content.getBytes("UTF-8");
      m = bytesToHex(encrypted);

    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return m;
  }

  /**
   * 将Hex转换为String
   */
  public static String hexToString(String encrypted) {
    String m = null;
    try {
      byte[] encByte = hexToBytes(encrypted);
      // Any exception, including a null argument or a non-hex pair, is caught here and the method
      // returns null.
      m = new String(encByte);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return m;
  }

  /**
   * 将Hex转换为Byte
   */
  public static byte[] hexToBytes(String data) {
    // An odd trailing character is dropped, so "ABC" yields one byte; a non-hex pair throws
    // NumberFormatException.
    byte[] encrypted = new byte[data.length() / 2];
    for (int i = 0; i < encrypted.length; i++) {
      // Integer.valueOf gives 0..255 and byteValue wraps it, so "FF" becomes -1.
      encrypted[i] = Integer.valueOf(data.substring(i * 2, i * 2 + 2), 16).byteValue();
    }
    return encrypted;
  }

  /**
   * 将Byte转换为Hex
   */
  public static String bytesToHex(byte[] encrypted) {
    if (encrypted == null) {
      return "";
    }
    StringBuffer m = new StringBuffer(encrypted.length * 2);
    for (int i = 0; i < encrypted.length; i++) {
      appendHexPair(m, encrypted[i]);
    }
    return m.toString();
  }

  /**
   * 将Byte转换成Hex string
   */
  private static void appendHexPair(StringBuffer m, byte b) {
    // The shift sign-extends negative bytes, but the mask keeps only the high nibble: 0xC3 (-61)
    // gives 'C' and then '3'.
    char c0 = HEX_CHARS.charAt((b >> 4) & 0xf);
    char c1 = HEX_CHARS.charAt(b & 0xf);
    m.append(c0);
    m.append(c1);
  }
}
