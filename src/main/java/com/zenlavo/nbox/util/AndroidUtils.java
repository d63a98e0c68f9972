package com.zenlavo.nbox.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.TrafficStats;
import android.net.wifi.WifiManager;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.zenlavo.nbox.application.NBoxApplication;
import com.zenlavo.nbox.listener.SaveImageCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * Small Android helpers. A Java class of static methods, so Kotlin and Java callers both write
 * {@code AndroidUtils.x(...)}.
 */
public final class AndroidUtils {
    /** Audio frames the stream player buffers before it starts delivering. */
    private static final int VIDEO_BUFFER_FRAMES = 16;
    /** A mainland mobile number: 11 digits starting 13 to 19. */
    private static final Pattern PHONE_NUMBER = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    /** 6 to 18 characters, letters and digits only, with at least one of each. */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,18}$");

    private AndroidUtils() {
    }

    /** The number of audio frames the stream player fills before playback starts. */
    public static int getVideoBufferSize() {
        return VIDEO_BUFFER_FRAMES;
    }

    /**
     * Bytes this app has received over the network since boot; the device total where the
     * per-app count is not supported.
     */
    public static long getTrafficReceivedBytes(Context context) {
        long bytes = TrafficStats.getUidRxBytes(context.getApplicationInfo().uid);
        if (bytes == TrafficStats.UNSUPPORTED) {
            bytes = TrafficStats.getTotalRxBytes();
        }
        return bytes;
    }

    /** A short toast; nothing when there is no context. */
    public static void showToast(Context context, String msg) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** Stops any vibration the device is running for this app. */
    public static void stopVibrate() {
        Context context = NBoxApplication.Companion.getApplicationContext();
        Vibrator vibrator = context == null ? null : (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    /** Whether the phone's own Wi-Fi hotspot is on (false where the platform does not say). */
    public static boolean isWifiApOpen(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        try {
            return (Boolean) wifiManager.getClass().getMethod("isWifiApEnabled").invoke(wifiManager);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * On a touch down outside the text field in focus (or outside view when one is given), hides
     * the soft keyboard.
     */
    public static void hideKeyboardOnTouch(Activity activity, MotionEvent ev, View view) {
        if (ev == null || ev.getAction() != MotionEvent.ACTION_DOWN) {
            return;
        }
        View target = view != null ? view : activity.getCurrentFocus();
        if (!(target instanceof EditText)) {
            return;
        }
        int[] location = new int[2];
        target.getLocationOnScreen(location);
        Rect rect = new Rect(location[0], location[1], location[0] + target.getWidth(), location[1] + target.getHeight());
        if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
            hideKeyboard(target, activity);
        }
    }

    public static void hideKeyboard(View view, Context context) {
        if (view == null || context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(View view, Context context) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Whether the view shows on screen more than offsetY pixel rows of itself.
     */
    public static boolean getLocalVisibleRect(Context context, View view, int offsetY) {
        if (view == null) {
            return false;
        }
        Rect rect = new Rect();
        return view.getLocalVisibleRect(rect) && rect.height() > offsetY;
    }

    /** Saves the bitmap as a JPEG in the phone's picture gallery. */
    public static void saveImageToGallery(Context context, Bitmap bitmap, SaveImageCallback callback) {
        if (bitmap == null) {
            callback.onSaveError("图片为空");
            return;
        }
        String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "NBox_" + System.currentTimeMillis(), null);
        if (url == null) {
            callback.onSaveError("图片保存失败");
        } else {
            callback.onSaveSuccess();
        }
    }

    public static boolean isPhoneNumber(String str) {
        return str != null && PHONE_NUMBER.matcher(str).matches();
    }

    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str).matches();
    }

    public static boolean isValidPassword(String str) {
        return str != null && PASSWORD.matcher(str).matches();
    }

    /** The scheduler for blocking work (network, disk) off the main thread. */
    public static Scheduler getThreadScheduler() {
        return Schedulers.io();
    }

    /** Base64 text decoded as UTF-8; "" for null or text that is not Base64. */
    public static String base64Decode(String str) {
        if (str == null) {
            return "";
        }
        try {
            return new String(Base64.decode(str, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    /** URL-encodes the text as UTF-8 form data. */
    public static String urlEncode(String str) {
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
