// Stand-in for the ImageSelector picker library (not served by the registry): only the members the app calls.
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Intent;

import com.donkingliang.imageselector.ImageSelectorActivity;

/**
 * Opens the picker for images and videos; the chosen files come back to the caller's
 * onActivityResult as absolute paths, a String list under {@link #SELECT_RESULT}.
 */
public class ImageSelector {

    /** Result key of the chosen paths. */
    public static final String SELECT_RESULT = "select_result";
    /** Extra of the picker: pick one file only. */
    public static final String KEY_SINGLE = "single";
    /** Extra of the picker: at most this many files, 0 or less for any number. */
    public static final String KEY_MAX_SELECT_COUNT = "max_select_count";

    public static ImageSelectorBuilder builder() {
        return new ImageSelectorBuilder();
    }

    public static class ImageSelectorBuilder {
        private boolean isSingle;
        private int maxSelectCount;

        private ImageSelectorBuilder() {
        }

        /** The system picker behind this stand-in offers its own camera entry, if any. */
        public ImageSelectorBuilder useCamera(boolean useCamera) {
            return this;
        }

        public ImageSelectorBuilder setSingle(boolean isSingle) {
            this.isSingle = isSingle;
            return this;
        }

        /** The system picker behind this stand-in previews as it does. */
        public ImageSelectorBuilder canPreview(boolean canPreview) {
            return this;
        }

        public ImageSelectorBuilder setMaxSelectCount(int maxSelectCount) {
            this.maxSelectCount = maxSelectCount;
            return this;
        }

        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, ImageSelectorActivity.class);
            intent.putExtra(KEY_SINGLE, isSingle);
            intent.putExtra(KEY_MAX_SELECT_COUNT, maxSelectCount);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
