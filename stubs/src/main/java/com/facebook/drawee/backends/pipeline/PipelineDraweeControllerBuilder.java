// Stand-in for Fresco's PipelineDraweeControllerBuilder (Fresco's pipeline needs native libraries): collects the
// image request (or URI) and options, and builds a controller, reusing the old one like Fresco does.
package com.facebook.drawee.backends.pipeline;

import android.net.Uri;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class PipelineDraweeControllerBuilder {

    private ImageRequest mImageRequest;
    private AbstractDraweeController mOldController;
    private boolean mAutoPlayAnimations;

    PipelineDraweeControllerBuilder() {
    }

    public PipelineDraweeControllerBuilder setUri(Uri uri) {
        mImageRequest = uri == null ? null : ImageRequestBuilder.newBuilderWithSource(uri).build();
        return this;
    }

    public PipelineDraweeControllerBuilder setImageRequest(ImageRequest imageRequest) {
        mImageRequest = imageRequest;
        return this;
    }

    public PipelineDraweeControllerBuilder setOldController(AbstractDraweeController oldController) {
        mOldController = oldController;
        return this;
    }

    public PipelineDraweeControllerBuilder setAutoPlayAnimations(boolean autoPlayAnimations) {
        mAutoPlayAnimations = autoPlayAnimations;
        return this;
    }

    public AbstractDraweeController build() {
        PipelineDraweeController controller = mOldController instanceof PipelineDraweeController
                ? (PipelineDraweeController) mOldController
                : new PipelineDraweeController();
        controller.initialize(mImageRequest, mAutoPlayAnimations);
        return controller;
    }
}
