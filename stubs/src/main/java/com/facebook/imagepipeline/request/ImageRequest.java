// Stand-in for Fresco's ImageRequest (Fresco's pipeline needs native libraries, so it is replaced here):
// what to load (the source URI) and at what size (the resize options, or null for full size).
package com.facebook.imagepipeline.request;

import android.net.Uri;

import com.facebook.imagepipeline.common.ResizeOptions;

public class ImageRequest {

    private final Uri mSourceUri;
    private final ResizeOptions mResizeOptions;

    protected ImageRequest(ImageRequestBuilder builder) {
        mSourceUri = builder.mSourceUri;
        mResizeOptions = builder.mResizeOptions;
    }

    /** Like Fresco: null for a null or empty string. */
    public static ImageRequest fromUri(String uriString) {
        if (uriString == null || uriString.length() == 0) {
            return null;
        }
        return ImageRequestBuilder.newBuilderWithSource(Uri.parse(uriString)).build();
    }

    public Uri getSourceUri() {
        return mSourceUri;
    }

    public ResizeOptions getResizeOptions() {
        return mResizeOptions;
    }
}
