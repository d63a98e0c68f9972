/*
 * Sets up one shader program and two vertex arrays in the constructor, leaving both attributes
 * enabled and both matrices at identity. draw rebinds the program, uploads the stored MVP matrix
 * and, if given, a texture matrix, then draws four vertices as a triangle strip from the external
 * texture on unit 0. initTex makes the texture a SurfaceTexture renders into, and setMatrix
 * changes the MVP matrix the next draw uploads. The attribute pointers are set once, in the
 * constructor, so draw relies on them being unchanged in between.
 */
package com.zenlavo.nbox.streamsdk.player.display;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws an external (OES) texture, the target a SurfaceTexture fills, as a full-viewport quad with
 * GLES 2.0. Build it, and call its methods, on the GL thread that owns the context.
 */
public class GLDrawer2D {
    private static final String TAG = "GLDrawer2D";

    /**
     * Positions go through uMVPMatrix. Texture coordinates go through uTexMatrix, the matrix
     * passed to draw, and only xy reaches the fragment shader.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 uMVPMatrix;\n"
                    + "uniform mat4 uTexMatrix;\n"
                    + "attribute highp vec4 aPosition;\n"
                    + "attribute highp vec4 aTextureCoord;\n"
                    + "varying highp vec2 vTextureCoord;\n"
                    + "void main() {\n"
                    + "    gl_Position = uMVPMatrix * aPosition;\n"
                    + "    vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n"
                    + "}\n";

    /**
     * samplerExternalOES is only available with the GL_OES_EGL_image_external extension, which is
     * why it is required on the first line; a plain sampler2D cannot read an external texture.
     */
    private static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n"
                    + "precision mediump float;\n"
                    + "uniform samplerExternalOES sTexture;\n"
                    + "varying highp vec2 vTextureCoord;\n"
                    + "void main() {\n"
                    + "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
                    + "}\n";

    /** Triangle strip over the whole viewport, and the texture corners that go with it. */
    private static final float[] VERTICES = {1.0f, 1.0f, -1.0f, 1.0f, 1.0f, -1.0f, -1.0f, -1.0f};
    /**
     * Each vertex gets the texture corner at the same index: screen (1,1) maps to texture (1,1)
     * and (-1,-1) to (0,0), so the image is not flipped before uTexMatrix applies.
     */
    private static final float[] TEXCOORD = {1.0f, 1.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, 0.0f};
    /**
     * Each array holds four (x, y) pairs, which is why the stride below is 8 bytes: two 4-byte
     * floats.
     */
    private static final int VERTEX_NUM = 4;

    private final FloatBuffer pVertex;
    private final FloatBuffer pTexCoord;
    private final int hProgram;
    private final int maPositionLoc;
    private final int maTextureCoordLoc;
    private final int muMVPMatrixLoc;
    private final int muTexMatrixLoc;
    /**
     * Keeps the MVP matrix from setMatrix until the next draw. The constructor also uploads it
     * once as the initial texture matrix, while it is still identity.
     */
    private final float[] mMvpMatrix = new float[16];

    public GLDrawer2D() {
        pVertex = asFloatBuffer(VERTICES);
        pTexCoord = asFloatBuffer(TEXCOORD);

        // A compile or link error is only logged, so construction still completes.
        hProgram = loadProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        GLES20.glUseProgram(hProgram);
        maPositionLoc = GLES20.glGetAttribLocation(hProgram, "aPosition");
        maTextureCoordLoc = GLES20.glGetAttribLocation(hProgram, "aTextureCoord");
        muMVPMatrixLoc = GLES20.glGetUniformLocation(hProgram, "uMVPMatrix");
        muTexMatrixLoc = GLES20.glGetUniformLocation(hProgram, "uTexMatrix");

        Matrix.setIdentityM(mMvpMatrix, 0);
        GLES20.glUniformMatrix4fv(muMVPMatrixLoc, 1, false, mMvpMatrix, 0);
        // Uniforms keep their value in the program, so a draw given a null texMatrix reuses the
        // last texture matrix uploaded, which is identity at first.
        GLES20.glUniformMatrix4fv(muTexMatrixLoc, 1, false, mMvpMatrix, 0);
        // Size 2 reads (x, y) per vertex, and GL fills z = 0 and w = 1 for the vec4 attribute.
        GLES20.glVertexAttribPointer(maPositionLoc, 2, GLES20.GL_FLOAT, false, 8, pVertex);
        GLES20.glVertexAttribPointer(maTextureCoordLoc, 2, GLES20.GL_FLOAT, false, 8, pTexCoord);
        GLES20.glEnableVertexAttribArray(maPositionLoc);
        GLES20.glEnableVertexAttribArray(maTextureCoordLoc);
    }

    /** Sets the model-view-projection matrix (16 floats from offset) used by later draws. */
    public void setMatrix(float[] matrix, int offset) {
        // Needs 16 floats starting at offset; a null or short array resets to identity instead of
        // throwing. For example, a 32-float array with offset 16 copies the second matrix, while
        // offset 20 resets to identity.
        if (matrix != null && matrix.length >= offset + 16) {
            System.arraycopy(matrix, offset, mMvpMatrix, 0, 16);
        } else {
            Matrix.setIdentityM(mMvpMatrix, 0);
        }
    }

    /** Draws the external texture texId, its coordinates transformed by texMatrix. */
    public void draw(int texId, float[] texMatrix) {
        // Set again because each draw ends with glUseProgram(0).
        GLES20.glUseProgram(hProgram);
        // Uploaded on every draw, so a setMatrix call made since the last draw takes effect here.
        GLES20.glUniformMatrix4fv(muMVPMatrixLoc, 1, false, mMvpMatrix, 0);
        if (texMatrix != null) {
            GLES20.glUniformMatrix4fv(muTexMatrixLoc, 1, false, texMatrix, 0);
        }
        // The sTexture sampler uniform is never set and so keeps its default of 0; the texture
        // therefore has to be bound on unit 0.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texId);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, VERTEX_NUM);
        // Unbinding leaves no external texture bound on this context after the draw.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        GLES20.glUseProgram(0);
    }

    /** Creates an external (OES) texture for a SurfaceTexture and returns its name. */
    public static int initTex() {
        int[] tex = new int[1];
        GLES20.glGenTextures(1, tex, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, tex[0]);
        // External textures accept only CLAMP_TO_EDGE wrapping. NEAREST filtering then takes the
        // closest texel with no blending.
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
        return tex[0];
    }

    private static FloatBuffer asFloatBuffer(float[] values) {
        // A direct buffer in native byte order, 4 bytes per float, because glVertexAttribPointer
        // reads this memory itself.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values);
        // flip moves the position back to 0, so GL reads from the first vertex.
        buffer.flip();
        return buffer;
    }

    private static int loadProgram(String vertexSource, String fragmentSource) {
        int vs = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fs = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vs);
        GLES20.glAttachShader(program, fs);
        GLES20.glLinkProgram(program);
        int[] linked = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0);
        if (linked[0] == 0) {
            Log.e(TAG, "link failed: " + GLES20.glGetProgramInfoLog(program));
        }
        // Returned even when linking failed; the failure only reaches the log.
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            Log.e(TAG, "shader compile failed: " + GLES20.glGetShaderInfoLog(shader));
        }
        return shader;
    }
}
