/*
 * OpenGL surface view that creates a YUVRender tied to itself and forwards each frame's bytes and
 * dimensions to it through updateFrame.
 */
package com.galtabex.live.ui.widget;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class YUVView extends GLSurfaceView {
    private YUVRender yuvRender = null;

    public YUVView(Context context, AttributeSet attrs) {
        super(context, attrs);
        yuvRender = new YUVRender(this);
    }

    public YUVRender getYUVRender() {
        return yuvRender ;
    }

    public void updateFrame(byte[] data,int width,int height){
        yuvRender.updateFrame(data, width, height);
    }
}
