/*
 * A Cordova host activity that requests runtime permissions, blacks out the status and navigation
 * bars, and loads the start page. In createViews it can place a GSY video player above the web
 * view. Whether it does depends on video_path and the inherited isPlaying flag. The player and the
 * web view are added to the inherited frameLayout on the UI thread. After that the activity's
 * superclass createViews runs.
 */
package com.zenlavo.nbox;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zenlavo.nbox.utils.Utils;

import org.apache.cordova.CordovaActivity;

public class MainActivity extends CordovaActivity
{
    /**
     * Source passed to the player's setUp. A value shorter than 2 characters disables playback: ""
     * has length 0, so createViews sets isPlaying to false.
     */
    public String video_path = "";
    public int player_height = 0;
    /**
     * Player top margin in dp; it is converted to pixels with Utils.dip2px when the player is laid
     * out.
     */
    public int player_marginTop;


    //需要播放的状态视频
    private StandardGSYVideoPlayer top_view;
    /**
     * Player built while playing. The non-playing branch releases it and sets it to null; top_view
     * keeps a second reference to it.
     */
    private StandardGSYVideoPlayer mStandardGSYVieoPlayer;
    /**
     * Returns true only when both storage read and write are granted; if either is denied, the
     * result is false.
     */
    private Boolean onCheckPermission(){
        int read = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int write = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return read == PackageManager.PERMISSION_GRANTED && write == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] PERMISSIONS = {
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        // The request is asynchronous with request code 1, so onCreate carries on while the
        // permission dialog is still pending.
        ActivityCompat.requestPermissions(this, PERMISSIONS, 1);

        if (Build.VERSION.SDK_INT >= 21) {

            Window window = getWindow();
            // NOTE: navigation bar color is only supported on >= Lollipop
            window.setNavigationBarColor(Color.parseColor("#000000"));
        }


        Bundle extras = getIntent().getExtras();
        // With the cdvStartInBackground extra set to true, the task is moved to the back, but the
        // page still loads below.
        if (extras != null && extras.getBoolean("cdvStartInBackground", false)) {
            moveTaskToBack(true);
        }

        // Set by <content src="index.html" /> in config.xml
        loadUrl(launchUrl);
        setStateBar();
    }

    private void setStateBar() {
        Window window = this.getWindow();
        // Translucent status must be cleared and system-bar background drawing enabled; otherwise
        // setStatusBarColor has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //设置状态栏颜色
        window.setStatusBarColor(Color.BLACK);
        //导航栏使用默认样式，黑色背景上显示浅色图标
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }
    @Override
    public void createViews() {
        Log.d(TAG, "createViews: main");
        if (video_path.length() < 2){
            isPlaying = false;
        }
        // Views may only be changed on the UI thread, so all player and layout changes run inside
        // this Runnable.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isPlaying) {
                    mStandardGSYVieoPlayer = new StandardGSYVideoPlayer(MainActivity.this);
                    // The height is a fixed pixel value, while the top margin is converted from
                    // dp.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 615);
                    layoutParams.topMargin = Utils.dip2px(MainActivity.this, player_marginTop);
                    mStandardGSYVieoPlayer.setLayoutParams(layoutParams);
                    mStandardGSYVieoPlayer.getBackButton().setVisibility(View.GONE);
                    mStandardGSYVieoPlayer.setShowFullAnimation(true);
                    // The default fullscreen handling is replaced by a call to
                    // startWindowFullscreen with this activity.
                    mStandardGSYVieoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mStandardGSYVieoPlayer.startWindowFullscreen(MainActivity.this, true, true);
                        }
                    });
                    top_view = mStandardGSYVieoPlayer;
                } else {
                    // When not playing, the earlier player is taken out of the layout and its
                    // resources are released.
                    frameLayout.removeView(top_view);
                    if (mStandardGSYVieoPlayer != null) {
                        mStandardGSYVieoPlayer.release();
                        mStandardGSYVieoPlayer = null;
                    }
                }
                appView.getView().setId(100);
                // isFirstLoad makes sure the web view is sized to fill frameLayout and added to it
                // only once; later calls reuse it.
                if (isFirstLoad) {
                    Log.d(TAG, "run: first load");
                    appView.getView().setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    frameLayout.addView(appView.getView());
                    isFirstLoad = false;
                }
                if (isPlaying) {
                    Log.d(TAG, "run: load player" + video_path);
                    top_view.setUp(video_path, false, "");
                    top_view.performClick();
                    // The player is added after the web view, so within the FrameLayout it draws
                    // on top of it.
                    frameLayout.addView(top_view);
                }
                setContentView(frameLayout);
                // Once any player has been created, isPlaying is cleared here. The next
                // createViews then takes the removal branch unless isPlaying is set again first.
                if (top_view != null){
                    Log.d(TAG, "run: remove player");
                    isPlaying = false;
                }

            }
        });
        // The superclass createViews runs after the Runnable has been handed to runOnUiThread.
        super.createViews();
    }
}
