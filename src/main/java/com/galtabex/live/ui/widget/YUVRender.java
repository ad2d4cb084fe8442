/*
 * Shows I420 frames on a GLSurfaceView with OpenGL ES 2.0. updateFrame copies a frame's three
 * planes into direct buffers under frameLock and requests a redraw. Because the view renders only
 * when dirty, onDrawFrame then runs on the GL thread, uploads the planes as three luminance
 * textures and draws one full-screen quad. onSurfaceCreated builds the program and textures that
 * onDrawFrame relies on. The fragment shader turns each sampled Y, U, V triple into RGB.
 */
package com.galtabex.live.ui.widget;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 用 OpenGL ES 2.0 显示 YUV420P (I420) 视频帧: Y、U、V 三个平面各作为一张亮度纹理, 在片元着色器中转成 RGB
 */
public class YUVRender implements GLSurfaceView.Renderer {

    private static final String VERTEX_SHADER =
            "attribute vec4 aPosition;\n" +
            "attribute vec2 aTexCoord;\n" +
            "varying vec2 vTexCoord;\n" +
            "void main() {\n" +
            "  gl_Position = aPosition;\n" +
            "  vTexCoord = aTexCoord;\n" +
            "}\n";

    /**
     * Luminance uploads place each byte in the red channel. U and V are centred on zero by
     * subtracting 0.5, while Y is neither offset nor scaled. For example, y 0.5 with U and V bytes
     * of 128 (about 0.502 each) gives roughly gray 0.5, 0.5, 0.5.
     */
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "varying vec2 vTexCoord;\n" +
            "uniform sampler2D yTexture;\n" +
            "uniform sampler2D uTexture;\n" +
            "uniform sampler2D vTexture;\n" +
            "void main() {\n" +
            "  float y = texture2D(yTexture, vTexCoord).r;\n" +
            "  float u = texture2D(uTexture, vTexCoord).r - 0.5;\n" +
            "  float v = texture2D(vTexture, vTexCoord).r - 0.5;\n" +
            "  gl_FragColor = vec4(y + 1.403 * v, y - 0.344 * u - 0.714 * v, y + 1.770 * u, 1.0);\n" +
            "}\n";

    /**
     * The corners of clip space in triangle-strip order: bottom-left, bottom-right, top-left,
     * top-right.
     */
    private static final float[] VERTICES = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /**
     * The t coordinate is flipped against the vertices, so the frame's first row, uploaded at t 0,
     * lands at the top of the screen.
     */
    private static final float[] TEX_COORDS = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};

    private final GLSurfaceView view;
    private final FloatBuffer vertexBuffer = floatBuffer(VERTICES);
    private final FloatBuffer texBuffer = floatBuffer(TEX_COORDS);
    private final int[] textures = new int[3];
    private int program;
    private int positionHandle;
    private int texCoordHandle;
    private final int[] samplerHandles = new int[3];

    /**
     * Guards the plane buffers, the frame size and frameReady, which updateFrame writes and
     * onDrawFrame reads on the GL thread.
     */
    private final Object frameLock = new Object();
    private ByteBuffer yPlane;
    private ByteBuffer uPlane;
    private ByteBuffer vPlane;
    private int frameWidth;
    private int frameHeight;
    /**
     * Set only to true, so once a frame has arrived every later redraw uploads the latest frame
     * again.
     */
    private boolean frameReady;

    public YUVRender(GLSurfaceView view) {
        this.view = view;
        // GLSurfaceView needs the context version before setRenderer and the render mode after it.
        view.setEGLContextClientVersion(2);
        view.setRenderer(this);
        view.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    /**
     * 交给一帧 I420 数据 (前 width*height*3/2 字节), 并请求重绘
     */
    public void updateFrame(byte[] data, int width, int height) {
        // For a 640x480 frame, Y is 307200 bytes and each chroma plane is 76800 bytes, so the
        // array needs at least 460800 bytes.
        int ySize = width * height;
        int uvSize = ySize / 4;
        // A bad size, null data or a short array drops the frame with no error and before any
        // buffer is touched.
        if (width <= 0 || height <= 0 || data == null || data.length < ySize + uvSize * 2) {
            return;
        }
        synchronized (frameLock) {
            // Buffers are reallocated only when the size changes. The first frame always
            // allocates, because the fields start at 0 and zero sizes are rejected above.
            if (width != frameWidth || height != frameHeight) {
                frameWidth = width;
                frameHeight = height;
                yPlane = ByteBuffer.allocateDirect(ySize);
                uPlane = ByteBuffer.allocateDirect(uvSize);
                vPlane = ByteBuffer.allocateDirect(uvSize);
            }
            yPlane.clear();
            // position(0) rewinds each buffer after the put so glTexImage2D reads it from the
            // start.
            yPlane.put(data, 0, ySize).position(0);
            uPlane.clear();
            uPlane.put(data, ySize, uvSize).position(0);
            vPlane.clear();
            vPlane.put(data, ySize + uvSize, uvSize).position(0);
            frameReady = true;
        }
        // Called outside the lock. Each frame overwrites the last, so frames that arrive faster
        // than draws are skipped.
        view.requestRender();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        program = createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        positionHandle = GLES20.glGetAttribLocation(program, "aPosition");
        texCoordHandle = GLES20.glGetAttribLocation(program, "aTexCoord");
        samplerHandles[0] = GLES20.glGetUniformLocation(program, "yTexture");
        samplerHandles[1] = GLES20.glGetUniformLocation(program, "uTexture");
        samplerHandles[2] = GLES20.glGetUniformLocation(program, "vTexture");
        // Linear filtering lets the half-size chroma textures stretch over the full quad. Edge
        // clamping with no mipmaps allows sizes that are not a power of two in ES 2.0.
        GLES20.glGenTextures(3, textures, 0);
        for (int texture : textures) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        }
        GLES20.glClearColor(0f, 0f, 0f, 1f);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // The quad fills the viewport, so the frame is stretched to the surface without aspect
        // correction.
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Clearing before the frameReady check leaves the surface black until a frame arrives.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        synchronized (frameLock) {
            if (!frameReady) {
                return;
            }
            // Rows are tightly packed bytes. The default alignment of 4 would skew planes whose
            // width is not a multiple of 4, such as the 90-pixel chroma rows of a 180-wide frame.
            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
            uploadPlane(0, yPlane, frameWidth, frameHeight);
            // Chroma planes are half the frame size in each direction, for example 320x240 for a
            // 640x480 frame.
            uploadPlane(1, uPlane, frameWidth / 2, frameHeight / 2);
            uploadPlane(2, vPlane, frameWidth / 2, frameHeight / 2);
        }
        GLES20.glUseProgram(program);
        GLES20.glEnableVertexAttribArray(positionHandle);
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, texBuffer);
        for (int i = 0; i < 3; i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
            GLES20.glUniform1i(samplerHandles[i], i);
        }
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(texCoordHandle);
    }

    private void uploadPlane(int index, ByteBuffer plane, int width, int height) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + index);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[index]);
        // glTexImage2D reallocates texture storage on every upload, so a change of frame size
        // needs no extra step.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, width, height, 0,
                GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, plane);
    }

    private static int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    private static FloatBuffer floatBuffer(float[] values) {
        // Four bytes per float, in native order, so GL reads the values as the CPU wrote them.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
