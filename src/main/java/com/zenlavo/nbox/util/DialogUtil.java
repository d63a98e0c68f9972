package com.zenlavo.nbox.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zenlavo.nbox.R;
import com.zenlavo.nbox.base.IBaseFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's prompt and loading dialogs, and QR code bitmaps.
 */
public class DialogUtil {

    /**
     * A prompt with an icon, a title, a message and its buttons. type 1 shows only the confirm
     * button, any other type shows cancel and confirm; extra is a second line under the message,
     * shown when not empty. A button click closes the dialog and then reports the button; every
     * close reports onDismiss.
     */
    public static Dialog createDialog(Context context, int iconRes, String title, String content, int type,
                                      String extra, String cancelText, String confirmText,
                                      final DialogButtonCallback callback) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_tip);
        ((ImageView) dialog.findViewById(R.id.dialog_tip_icon)).setImageResource(iconRes);
        ((TextView) dialog.findViewById(R.id.dialog_tip_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.dialog_tip_content)).setText(content);
        TextView extraTx = dialog.findViewById(R.id.dialog_tip_extra);
        extraTx.setText(extra);
        extraTx.setVisibility(TextUtils.isEmpty(extra) ? View.GONE : View.VISIBLE);
        TextView cancel = dialog.findViewById(R.id.dialog_tip_cancel);
        cancel.setText(cancelText);
        cancel.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) {
                callback.onCancel();
            }
        });
        TextView confirm = dialog.findViewById(R.id.dialog_tip_confirm);
        confirm.setText(confirmText);
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) {
                callback.onConfirm();
            }
        });
        dialog.setOnDismissListener(d -> {
            if (callback != null) {
                callback.onDismiss();
            }
        });
        return dialog;
    }

    /**
     * A spinner with a message that a touch outside does not close. With a duration above 0 (ms)
     * it closes itself when the time is up and asks the page to reload its content.
     */
    public static Dialog createLoadingDialog(Context context, String msg, int duration, final IBaseFragment page) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading);
        ((TextView) dialog.findViewById(R.id.dialog_loading_tx)).setText(msg);
        dialog.setCanceledOnTouchOutside(false);
        if (duration > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    if (page != null) {
                        page.onContentReload();
                    }
                }
            }, duration);
        }
        return dialog;
    }

    /**
     * A QR code of content as a width x height bitmap in the two colours. charset, errorCorrection
     * ("L", "M", "Q" or "H") and margin (in modules) are passed to the encoder when not empty.
     * Returns null when the content cannot be encoded.
     */
    public static Bitmap encode(String content, int width, int height, String charset, String errorCorrection,
                                String margin, int black, int white) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        if (!TextUtils.isEmpty(charset)) {
            hints.put(EncodeHintType.CHARACTER_SET, charset);
        }
        if (!TextUtils.isEmpty(errorCorrection)) {
            hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrection);
        }
        if (!TextUtils.isEmpty(margin)) {
            hints.put(EncodeHintType.MARGIN, margin);
        }
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? black : white;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    public interface DialogButtonCallback {
        void onConfirm();

        void onCancel();

        void onDismiss();
    }
}
