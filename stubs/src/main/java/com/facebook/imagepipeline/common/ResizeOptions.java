// Stand-in for Fresco's ResizeOptions (Fresco's pipeline needs native libraries, so it is replaced here):
// the size an image is to be decoded at, at least width x height pixels.
package com.facebook.imagepipeline.common;

public class ResizeOptions {

    public final int width;
    public final int height;

    public ResizeOptions(int width, int height) {
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("ResizeOptions need a positive width and height, got " + width + "x" + height);
        }
        this.width = width;
        this.height = height;
    }
}
