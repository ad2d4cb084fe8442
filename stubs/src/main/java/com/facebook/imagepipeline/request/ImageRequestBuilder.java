// Stand-in for Fresco's ImageRequestBuilder (Fresco's pipeline needs native libraries, so it is replaced here):
// collects the source URI and the resize options of an ImageRequest.
package com.facebook.imagepipeline.request;

import android.net.Uri;

import com.facebook.imagepipeline.common.ResizeOptions;

public class ImageRequestBuilder {

    Uri mSourceUri;
    ResizeOptions mResizeOptions;

    private ImageRequestBuilder(Uri sourceUri) {
        if (sourceUri == null) {
            throw new NullPointerException("An image request needs a source URI");
        }
        mSourceUri = sourceUri;
    }

    public static ImageRequestBuilder newBuilderWithSource(Uri uri) {
        return new ImageRequestBuilder(uri);
    }

    public ImageRequestBuilder setResizeOptions(ResizeOptions resizeOptions) {
        mResizeOptions = resizeOptions;
        return this;
    }

    public ImageRequest build() {
        return new ImageRequest(this);
    }
}
