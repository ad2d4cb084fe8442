/*
 * Fixes the JSBean payload to JSShareBean, the image, title, text and URL handed to the host's
 * share call.
 */
package com.galtabex.vip.common.model.bean;

public class ShareData extends JSBean<ShareData.JSShareBean> {

    public static class JSShareBean {
        public String img;
        public String title;
        public String content;
        public String url;
    }
}
