// Stand-in for the ailiwean scanner's NBZxingView: a camera QR/barcode scan view that decodes preview frames and image files with zxing core; only the members this app calls.
package com.ailiwean.core.view.style1;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.ailiwean.core.Result;
import com.ailiwean.core.zxing.ScanTypeConfig;
import com.google.android.cameraview.AspectRatio;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A scan view with two jobs.
 * <ul>
 * <li>parseFile(path) decodes a picture file with zxing core off the main thread and reports to
 * resultBackFile (null when nothing is found).</li>
 * <li>Once bindLifecycle(fragment) is called, it shows the back camera's preview while the
 * fragment is resumed, draws a scan frame over it, decodes preview frames and reports the first
 * code found to resultBack (once per resume). setTorch switches the camera light. Without
 * bindLifecycle it shows nothing and does not touch the camera, so it can lie transparently over
 * other views (as CusScanView does in activity_scan_device).</li>
 * </ul>
 * Subclasses tune decoding through configScanType, isSupportBlackEdgeQrScan and
 * provideAspectRatio.
 *
 * Callers: CusScanView (extends it: resultBack, resultBackFile, configScanType,
 * provideAspectRatio, isSupportBlackEdgeQrScan, parseFile), ScanFragment (anonymous subclass with
 * resultBack, bindLifecycle), ScanDeviceActivity (setTorch via its fragment's scanView).
 */
@SuppressWarnings("deprecation") // android.hardware.Camera: the simplest camera API for a stand-in
public abstract class NBZxingView extends FrameLayout {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AtomicBoolean decoding = new AtomicBoolean();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ExecutorService worker;
    private SurfaceView preview;
    private Camera camera;
    private Camera.Size previewSize;
    private Map<DecodeHintType, Object> frameHints;
    private boolean surfaceReady;
    private boolean resumed;
    private boolean scanning;
    private boolean torchOn;

    public NBZxingView(Context context) {
        this(context, null);
    }

    public NBZxingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NBZxingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        framePaint.setColor(Color.WHITE);
    }

    /** A code was read from the camera preview. Called on the main thread. */
    public abstract void resultBack(Result content);

    /**
     * parseFile finished: the code read from the picture, or null if none was found or the file
     * could not be read. Called on the main thread. By default a found code goes to resultBack.
     */
    public void resultBackFile(com.ailiwean.core.zxing.core.Result result) {
        if (result != null) {
            resultBack(new Result(result.getText()));
        }
    }

    /** Which barcode formats to look for. */
    public ScanTypeConfig configScanType() {
        return ScanTypeConfig.HIGH_FREQUENCY;
    }

    /** The preferred camera preview shape; the supported preview size nearest to it is used. */
    public AspectRatio provideAspectRatio() {
        return AspectRatio.of(4, 3);
    }

    /** Whether to also look for inverted codes (light modules on a dark ground). */
    public boolean isSupportBlackEdgeQrScan() {
        return false;
    }

    /** Decodes the picture at path (a file path) and reports to resultBackFile. */
    public void parseFile(final String path) {
        final Map<DecodeHintType, Object> hints = hints(true);
        worker().execute(new Runnable() {
            @Override
            public void run() {
                com.google.zxing.Result found = null;
                Bitmap bitmap = loadBitmap(path);
                if (bitmap != null) {
                    int w = bitmap.getWidth();
                    int h = bitmap.getHeight();
                    int[] pixels = new int[w * h];
                    bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
                    bitmap.recycle();
                    found = decode(new RGBLuminanceSource(w, h, pixels), hints);
                }
                final com.ailiwean.core.zxing.core.Result result = found == null
                        ? null : new com.ailiwean.core.zxing.core.Result(found.getText());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        resultBackFile(result);
                    }
                });
            }
        });
    }

    /** Switches the camera light on or off; remembered for when the camera opens later. */
    public void setTorch(boolean on) {
        torchOn = on;
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> modes = parameters.getSupportedFlashModes();
            String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
            if (modes != null && modes.contains(mode)) {
                parameters.setFlashMode(mode);
                camera.setParameters(parameters);
            }
        } catch (RuntimeException e) {
            // A camera that rejects the setting keeps its light as it was.
        }
    }

    /**
     * Starts using the camera: the preview runs while the fragment is resumed and the camera is
     * released when it pauses. Scanning needs the CAMERA permission; without it the preview stays
     * closed until the next resume after it is granted.
     */
    public void bindLifecycle(Fragment fragment) {
        if (preview == null) {
            preview = new SurfaceView(getContext());
            preview.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    surfaceReady = true;
                    openCamera();
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    surfaceReady = false;
                    closeCamera();
                }
            });
            addView(preview, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            setWillNotDraw(false);
        }
        fragment.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    resumed = true;
                    openCamera();
                } else if (event == Lifecycle.Event.ON_PAUSE) {
                    resumed = false;
                    closeCamera();
                }
            }
        });
    }

    private void openCamera() {
        if (camera != null || !resumed || !surfaceReady) {
            return;
        }
        if (getContext().checkSelfPermission(Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            int id = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    id = i;
                    break;
                }
            }
            Camera.getCameraInfo(id, info);
            camera = Camera.open(id);
            Camera.Parameters parameters = camera.getParameters();
            previewSize = choosePreviewSize(parameters.getSupportedPreviewSizes());
            parameters.setPreviewSize(previewSize.width, previewSize.height);
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null
                    && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            camera.setParameters(parameters);
            Display display = getDisplay();
            int screenDegrees = display == null ? 0 : display.getRotation() * 90;
            camera.setDisplayOrientation((info.orientation - screenDegrees + 360) % 360);
            camera.setPreviewDisplay(preview.getHolder());
            frameHints = hints(false);
            camera.setPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera cam) {
                    onFrame(data);
                }
            });
            camera.startPreview();
            scanning = true;
            setTorch(torchOn);
            invalidate();
        } catch (IOException | RuntimeException e) {
            closeCamera();
        }
    }

    private void closeCamera() {
        scanning = false;
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        invalidate();
    }

    private Camera.Size choosePreviewSize(List<Camera.Size> sizes) {
        // Sensor sizes are landscape, so compare against the wider-than-tall form of the ratio.
        float target = provideAspectRatio().toFloat();
        if (target < 1) {
            target = 1 / target;
        }
        Camera.Size best = sizes.get(0);
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            if (size.width > 1920) {
                continue;
            }
            float diff = Math.abs((float) size.width / size.height - target);
            if (diff < bestDiff - 0.01f || (diff <= bestDiff + 0.01f && size.width > best.width)) {
                best = size;
                bestDiff = Math.min(diff, bestDiff);
            }
        }
        return best;
    }

    private void onFrame(final byte[] data) {
        if (!scanning || previewSize == null || !decoding.compareAndSet(false, true)) {
            return;
        }
        final int width = previewSize.width;
        final int height = previewSize.height;
        final Map<DecodeHintType, Object> hints = frameHints;
        worker().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final com.google.zxing.Result found = decode(new PlanarYUVLuminanceSource(
                            data, width, height, 0, 0, width, height, false), hints);
                    if (found != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (scanning) {
                                    scanning = false;
                                    resultBack(new Result(found.getText()));
                                }
                            }
                        });
                    }
                } finally {
                    decoding.set(false);
                }
            }
        });
    }

    private Map<DecodeHintType, Object> hints(boolean tryHarder) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, configScanType().formats());
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        if (tryHarder) {
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        }
        if (isSupportBlackEdgeQrScan()) {
            hints.put(DecodeHintType.ALSO_INVERTED, Boolean.TRUE);
        }
        return hints;
    }

    private static com.google.zxing.Result decode(LuminanceSource source,
                                                  Map<DecodeHintType, Object> hints) {
        MultiFormatReader reader = new MultiFormatReader();
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (ReaderException e) {
            return null;
        }
    }

    /** The picture scaled down by powers of two to at most 2048 pixels a side, or null. */
    private static Bitmap loadBitmap(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > 2048) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    private synchronized ExecutorService worker() {
        if (worker == null) {
            worker = Executors.newSingleThreadExecutor();
        }
        return worker;
    }

    @Override
    protected void onDetachedFromWindow() {
        closeCamera();
        synchronized (this) {
            if (worker != null) {
                worker.shutdown();
                worker = null;
            }
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (camera == null) {
            return;
        }
        // Corner marks of a centred square covering 60% of the shorter side.
        float side = Math.min(getWidth(), getHeight()) * 0.6f;
        float left = (getWidth() - side) / 2f;
        float top = (getHeight() - side) / 2f;
        float right = left + side;
        float bottom = top + side;
        float arm = side / 8f;
        canvas.drawLine(left, top, left + arm, top, framePaint);
        canvas.drawLine(left, top, left, top + arm, framePaint);
        canvas.drawLine(right, top, right - arm, top, framePaint);
        canvas.drawLine(right, top, right, top + arm, framePaint);
        canvas.drawLine(left, bottom, left + arm, bottom, framePaint);
        canvas.drawLine(left, bottom, left, bottom - arm, framePaint);
        canvas.drawLine(right, bottom, right - arm, bottom, framePaint);
        canvas.drawLine(right, bottom, right, bottom - arm, framePaint);
    }
}
