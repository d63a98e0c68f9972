// Stand-in for NurVideoPlayer's NurVideoView: a working URL/stream player built on android.widget.VideoView; only the members this app calls.
package com.nurmemet.nur.nurvideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * A black frame with a centred VideoView that plays the URL given to setVideoUrl (http, rtsp, hls
 * or a local path, as far as the platform MediaPlayer supports it).
 *
 * Callers: BoxRecLiveActivity (configurePlayerView, configurePlayerControls,
 * configurePlayerOptions, setVideoUrl, start, pause, resume, stopPlayback), BoxRecLiveBinding
 * (field type).
 */
public class NurVideoView extends FrameLayout {

    private final VideoView videoView;
    private boolean playWhenResumed;

    public NurVideoView(Context context) {
        this(context, null);
    }

    public NurVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                Gravity.CENTER));
    }

    /** Black letterbox behind the picture, and the screen kept on while the view is shown. */
    public void configurePlayerView() {
        setBackgroundColor(Color.BLACK);
        setKeepScreenOn(true);
    }

    /** A tap on the picture shows the platform play/pause controls. */
    public void configurePlayerControls() {
        videoView.setMediaController(new MediaController(getContext()));
    }

    /**
     * Plays a stream once, without looping, and turns playback errors into a stopped player
     * instead of the platform's "can't play this video" dialog.
     */
    public void configurePlayerOptions() {
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(false);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Released after the callback returns rather than from inside it.
                post(new Runnable() {
                    @Override
                    public void run() {
                        stopPlayback();
                    }
                });
                return true;
            }
        });
    }

    /**
     * Sets what to play; playback starts with start(). A null or empty url clears the player.
     * The context argument is not needed by this stand-in: the view's own context is used.
     */
    public void setVideoUrl(Context context, String url) {
        if (url == null || url.isEmpty()) {
            stopPlayback();
            return;
        }
        videoView.setVideoURI(Uri.parse(url));
    }

    /** Plays (or carries on playing) the URL set last; before it is ready, playback starts once it is. */
    public void start() {
        playWhenResumed = true;
        videoView.start();
    }

    /** Pauses for the screen going to the background; resume() plays on if start() was called. */
    public void pause() {
        videoView.pause();
    }

    /**
     * Plays on after pause() if playback had been started and not stopped since. If the surface
     * was torn down meanwhile, the platform player reopens the URL once the surface is back.
     */
    public void resume() {
        if (playWhenResumed) {
            videoView.start();
        }
    }

    public void stopPlayback() {
        playWhenResumed = false;
        videoView.stopPlayback();
    }
}
