// Stand-in for Fresco's entry point (Fresco's pipeline needs native libraries): hands out controller builders and
// the stand-in ImagePipeline, which needs no initialisation.
package com.facebook.drawee.backends.pipeline;

import com.facebook.imagepipeline.core.ImagePipeline;

public class Fresco {

    private static final ImagePipeline sImagePipeline = new ImagePipeline();

    private Fresco() {
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }

    public static ImagePipeline getImagePipeline() {
        return sImagePipeline;
    }
}
