// Stand-in for CameraView's AspectRatio: a width:height ratio for the camera preview; only the members this app calls.
package com.google.android.cameraview;

/**
 * A reduced width:height ratio. CusScanView asks for AspectRatio.of(16, 9); NBZxingView picks the
 * camera preview size closest to toFloat().
 */
public final class AspectRatio {

    private final int x;
    private final int y;

    private AspectRatio(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /** The ratio x:y in lowest terms, e.g. of(1920, 1080) is 16:9. Both must be positive. */
    public static AspectRatio of(int x, int y) {
        if (x <= 0 || y <= 0) {
            throw new IllegalArgumentException("aspect ratio " + x + ":" + y);
        }
        int a = x;
        int b = y;
        while (b != 0) {
            int t = a % b;
            a = b;
            b = t;
        }
        return new AspectRatio(x / a, y / a);
    }

    /** x divided by y, e.g. 1.777 for 16:9. */
    public float toFloat() {
        return (float) x / y;
    }
}
