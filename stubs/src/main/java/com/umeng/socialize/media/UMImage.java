// Stand-in for Umeng share's UMImage (share SDK, not served here): holds an image to share (a URL, a resource or a
// bitmap) and its thumbnail; nothing is loaded or uploaded.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    public enum CompressStyle {
        SCALE,
        QUALITY
    }

    public CompressStyle compressStyle = CompressStyle.SCALE;
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

    private final String mUrl;
    private final int mResId;
    private final Bitmap mBitmap;
    private UMImage mThumb;

    public UMImage(Context context, String url) {
        mUrl = url;
        mResId = 0;
        mBitmap = null;
    }

    public UMImage(Context context, int resId) {
        mUrl = null;
        mResId = resId;
        mBitmap = null;
    }

    public UMImage(Context context, Bitmap bitmap) {
        mUrl = null;
        mResId = 0;
        mBitmap = bitmap;
    }

    public void setThumb(UMImage thumb) {
        mThumb = thumb;
    }

    @Override
    public String toString() {
        String source = mUrl != null ? "url=" + mUrl : mBitmap != null ? "bitmap=" + mBitmap : "res=0x" + Integer.toHexString(mResId);
        return "UMImage{" + source + (mThumb != null ? ", thumb=" + mThumb : "") + "}";
    }
}
