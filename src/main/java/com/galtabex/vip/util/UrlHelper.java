/*
 * Percent-encodes the characters of a URL that may not appear in it raw and leaves printable ASCII
 * untouched. Already encoded sequences and reserved characters therefore pass through unchanged.
 */
package com.galtabex.vip.util;

import android.text.TextUtils;

import java.nio.charset.Charset;

/**
 * 下载地址处理
 */
public class UrlHelper {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * 把服务端给出的资源地址转换成可以直接下载的地址：地址中的空格和非 ASCII 字符（如中文文件名）按 UTF-8 做百分号编码，
     * 其余字符（包括已编码的 %XX）保持不变
     */
    public static String toDownloadUrl(String url) {
        // Null or empty input is returned as given.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url.length());
        for (int i = 0; i < url.length(); i++) {
            char c = url.charAt(i);
            // Printable ASCII from 0x21 to 0x7E is copied. Space, control characters and
            // everything above ASCII are encoded.
            if (c > ' ' && c < 0x7f) {
                builder.append(c);
                continue;
            }
            int end = i + 1;
            // A surrogate pair is encoded as one code point, giving its four UTF-8 bytes. An
            // unpaired surrogate is passed to the encoder by itself.
            if (Character.isHighSurrogate(c) && end < url.length() && Character.isLowSurrogate(url.charAt(end))) {
                end++;
            }
            for (byte b : url.substring(i, end).getBytes(Charset.forName("UTF-8"))) {
                // The 0x0f masks turn the signed byte into two hex digits. Example: a space (0x20)
                // becomes %20, and U+4E2D becomes %E4%B8%AD.
                builder.append('%').append(HEX[(b >> 4) & 0x0f]).append(HEX[b & 0x0f]);
            }
            // Moves i to the last char consumed, so the loop's i++ continues after a surrogate
            // pair.
            i = end - 1;
        }
        return builder.toString();
    }
}
