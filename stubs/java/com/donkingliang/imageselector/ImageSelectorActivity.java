// Stand-in for the ImageSelector picker library (not served by the registry): only the members the app calls.
package com.donkingliang.imageselector;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.donkingliang.imageselector.utils.ImageSelector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The picker screen: hands the choice to the system's document picker (images and videos), turns
 * each chosen item into a file path (the media store's path, else a copy in the cache folder) and
 * returns the paths under ImageSelector.SELECT_RESULT. Cancelling returns RESULT_CANCELED.
 */
public class ImageSelectorActivity extends Activity {

    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // This stub hands the choice to the system document picker; the library's own screen
            // shows its own grid of the device's images instead.
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            pick.setType("*/*");
            pick.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !getIntent().getBooleanExtra(ImageSelector.KEY_SINGLE, false));
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) return;
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        int max = getIntent().getIntExtra(ImageSelector.KEY_MAX_SELECT_COUNT, 0);
        ArrayList<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            // Here picks beyond the maximum are silently dropped after the choice is made, whereas
            // the library's grid stops the user from selecting more than that many.
            if (max > 0 && paths.size() >= max) break;
            String path = toPath(uri);
            if (path != null) paths.add(path);
        }
        Intent result = new Intent();
        result.putStringArrayListExtra(ImageSelector.SELECT_RESULT, paths);
        setResult(RESULT_OK, result);
        finish();
    }

    private String toPath(Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.DISPLAY_NAME}, null, null, null)) {
            String name = null;
            if (cursor != null && cursor.moveToFirst()) {
                int data = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (data >= 0 && cursor.getString(data) != null && new File(cursor.getString(data)).canRead()) {
                    return cursor.getString(data);
                }
                int display = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
                if (display >= 0) name = cursor.getString(display);
            }
            // No readable file behind the item: copy it, keeping its name (and so its extension).
            if (name == null) name = uri.getLastPathSegment();
            File dir = new File(getCacheDir(), "image_selector");
            dir.mkdirs();
            File copy = new File(dir, System.currentTimeMillis() + "_" + new File(name).getName());
            try (InputStream in = getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(copy)) {
                if (in == null) return null;
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
