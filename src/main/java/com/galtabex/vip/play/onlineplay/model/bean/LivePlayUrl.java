/*
 * Holds a play URL, its start time and a share-button flag; the fragment loads the URL into its
 * web view and passes stime to the presenter as the start position.
 */
package com.galtabex.vip.play.onlineplay.model.bean;

public class LivePlayUrl {

    private String url;
    private int needShowShareButton;

    /**
     * Any non-zero value counts as true, so 1 and -1 both show the button.
     */
    public boolean getNeedShowShareButton() {
        return needShowShareButton != 0;
    }

    public void setNeedShowShareButton(int needShowShareButton) {
        this.needShowShareButton = needShowShareButton;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private long stime;

    public long getStime() {
        return stime;
    }

    /**
     * Only the URL appears in the text; stime and the share flag are left out.
     */
    @Override
    public String toString() {
        return "LivePlayUrl{" +
                "url='" + url + '\'' +
                '}';
    }
}
