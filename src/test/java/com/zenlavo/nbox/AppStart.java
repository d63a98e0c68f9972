package com.zenlavo.nbox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlavo.nbox.server.CloudServer;
import com.zenlavo.nbox.server.StorageServer;
import com.zenlavo.nbox.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): starts the cloud stand-in on this machine, launches the manifest's
 * launcher activity with the real NBoxApplication under Robolectric, follows the screens it opens
 * in turn, then prints the screen shown with its visible texts and writes a PNG screenshot of it.
 * With -Dnbox.token=TOKEN it starts logged in, TOKEN being the session of a demo account.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        StorageServer storage = new StorageServer(0);
        storage.start();
        CloudServer server = new CloudServer(0, storage.address());
        server.start();
        System.setProperty("nbox.server", server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        String token = System.getProperty("nbox.token", "");
        if (!token.isEmpty()) {
            server.addAccount("13800000000", "123456");
            int uid = server.useToken("13800000000", token);
            SharedPrefs session = new SharedPrefs(app, "userInfo");
            session.setToken(token);
            session.setUId(uid);
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity shown = null;
        for (int i = 0; intent != null && i < 5; i++) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            shown = Robolectric.buildActivity(screen, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // The next screen of this app that it opened; requests to other apps are not followed.
            do {
                intent = shadowOf(shown).getNextStartedActivity();
            } while (intent != null && intent.getComponent() == null);
        }
        View root = shown.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Screen shown: " + shown.getClass().getName());
        System.out.println("Visible texts: " + texts);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap shot = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File png = new File(System.getProperty("nbox.screenshot", "target/start.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
        server.stop();
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
        }
    }
}
