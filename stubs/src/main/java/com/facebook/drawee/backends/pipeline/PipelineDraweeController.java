// Stand-in for Fresco's PipelineDraweeController (Fresco's pipeline needs native libraries): loads its image
// request through the stand-in ImagePipeline and remembers whether animations are to play.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.IOException;

public class PipelineDraweeController extends AbstractDraweeController {

    private ImageRequest mImageRequest;
    // BitmapFactory decodes still images (the first frame of an animation), so there is nothing to play here.
    private boolean mAutoPlayAnimations;

    PipelineDraweeController() {
    }

    /** As in Fresco, a builder given this controller as the old one re-initialises it for the new request. */
    void initialize(ImageRequest imageRequest, boolean autoPlayAnimations) {
        mImageRequest = imageRequest;
        mAutoPlayAnimations = autoPlayAnimations;
    }

    @Override
    protected Drawable loadDrawable(Context context) throws IOException {
        if (mImageRequest == null) {
            return null;
        }
        return new BitmapDrawable(context.getResources(), Fresco.getImagePipeline().fetchDecodedBitmap(context, mImageRequest));
    }
}
