/*
 * Package-visible string constants used as shared extra keys, so the code that writes a value and
 * the code that reads it agree on the name.
 */
package com.galtabex.fullimageview;

public class IntentKeys {
    static String imageListKey = "image_list";
    static String imagePositionKey = "image_postion";
    static String fromSdKey = "from_sd";
    static String backgroundKey = "background";
    static String showPageNumberKey = "show_page_number";
}
