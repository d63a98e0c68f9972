/*
 * Shows a video stream in an OpenGL ES 2.0 view and turns touch gestures into volume steps or into
 * moving the view by changing its margins. Each time the surface is created, it makes an external
 * texture, wraps it in a SurfaceTexture and a Surface, and passes that Surface to the shared
 * StreamPlayer through setSurface. When a frame arrives, a flag is set, and onDrawFrame on the GL
 * thread reads that flag to pull in the newest image before drawing. Most listener setters pass
 * straight to the StreamPlayer singleton. The start listener is held back until the first frame is
 * drawn. Touch events are copied and handled in a task posted to the view's queue.
 */
package com.zenlavo.nbox.streamsdk.player.display;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.widget.RelativeLayout;

import com.zenlavo.nbox.streamsdk.api.StreamPlayerCallBack;
import com.zenlavo.nbox.streamsdk.player.StreamPlayer;
import com.zenlavo.nbox.streamsdk.player.StreamPlayerCallBackInfo;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 视频显示面板
 * **/
public class StreamVideoView extends GLSurfaceView implements SurfaceTexture.OnFrameAvailableListener, GLSurfaceView.Renderer , StreamPlayerCallBackInfo {
    private static final String TAG = "StreamVideoView";

    private Surface mSurface;
    private SurfaceTexture mSurfaceTexture;
    private GLDrawer2D mDirectDrawer;

    /**
     * Texture name from GLDrawer2D.initTex; it stays -1 until the first onSurfaceCreated.
     */
    private int mTextureID = -1;
    /**
     * Set by onFrameAvailable and cleared by onDrawFrame on the GL thread; volatile because those
     * callbacks run on different threads.
     */
    private volatile boolean requesrUpdateTex = false;
    /**
     * Model-view-projection matrix; it is reset to identity in the constructor and again on every
     * surface size change.
     */
    private final float[] mMvpMatrix = new float[16];
    /**
     * Texture transform copied from the SurfaceTexture each time a new image is latched; frames
     * without a new image reuse it unchanged.
     */
    private final float[] mStMatrix = new float[16];

    /**
     * 构造方法
     * @param context 上下文
     * @param set 如果使用xml设置，在这里会有控件尺寸上的属性值
     */
    public StreamVideoView(Context context, AttributeSet set) {
        super(context, set);
        //设置音频服务
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // Must come before setRenderer, which starts the GL thread. No render mode is set, so
        // GLSurfaceView keeps its default of drawing continuously.
        setEGLContextClientVersion(2); // select GLES 2.0
        setRenderer(this);
        Matrix.setIdentityM(mMvpMatrix, 0);
    }

    /**
     * Values for setMoveDirection; they choose which margin pairs a drag may change.
     */
    public static final int DIRECTION_NONE = 0; //不可移动
    public static final int DIRECTION_LAR = 1; // 左右可移动
    public static final int DIRECTION_TAB = 2; //上下可移动
    public static final int DIRECTION_ALL = 3; //全可移动

    //视图的移动方向
    private  int moveDirection = DIRECTION_NONE;

    /**设置视图的移动方向*/
    public void setMoveDirection(int direction){
        // The value is not checked; any number other than 1, 2 or 3 behaves like DIRECTION_NONE.
        this.moveDirection = direction;
    }

    //-----------------------------------------------------------------
    // Surface生命周期

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // The old texture and Surface are released only after the new Surface has gone to the
        // player, so the player is switched over before its previous output disappears. This also
        // runs whenever the EGL context is recreated.
        final SurfaceTexture oldSurfaceTexture = mSurfaceTexture;
        final Surface oldSurface = mSurface;
        mTextureID = GLDrawer2D.initTex();
        mSurfaceTexture = new SurfaceTexture(mTextureID);
        mSurfaceTexture.setOnFrameAvailableListener(this);
        mSurface = new Surface(mSurfaceTexture);
        StreamPlayer.getInstance().setSurface(mSurface);
        if (oldSurface != null) {
            oldSurface.release();
        }
        if (oldSurfaceTexture != null) {
            oldSurfaceTexture.release();
        }
        // Built here with the new context current; onSurfaceChanged and onDrawFrame depend on it,
        // and GLSurfaceView calls this method before either of them.
        mDirectDrawer = new GLDrawer2D();
        Log.d("StreamVideoView", "Video-->onSurfaceCreated() ");
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // The viewport covers the whole surface, and the matrix goes back to identity on each
        // resize.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glViewport(0, 0, width, height);
        Matrix.setIdentityM(mMvpMatrix, 0);
        mDirectDrawer.setMatrix(mMvpMatrix, 0);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // The view is cleared to transparent black on every frame, before anything is drawn.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_STENCIL_BUFFER_BIT);
        // updateTexImage must run on the thread whose context owns the texture, which is why the
        // image is latched here and not in onFrameAvailable.
        if (requesrUpdateTex) {
            // The flag is cleared before latching, so a frame that arrives during the update sets
            // it again and is picked up on the next draw.
            requesrUpdateTex = false;
            mSurfaceTexture.updateTexImage();
            mSurfaceTexture.getTransformMatrix(mStMatrix);
                //通知播放回调播放开始
                if (onStartListener != null) {
                    onStartListener.OnStart();
                    StreamPlayer.getInstance().setOnStartListener(onStartListener);
                    //获取播放视频尺寸调整
                    StreamPlayer.getInstance().onVideoSizeChange();
                    onStartListener = null;
                }

        }
        // Draws on every frame, even without a new image, using the last latched texture and
        // matrix.
        mDirectDrawer.draw(mTextureID, mStMatrix);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture st) {
        // Only requests a render and sets the flag here; the texture itself is updated later in
        // onDrawFrame.
        requestRender();
        requesrUpdateTex = true;
    }

    //-----------------------------------------------------------------
    /**
     * 设置流地址
     * @param streamUrl
     * 流地址
     */
    public void setSource(String streamUrl) {
        // Drops any pending frame flag, so nothing is latched until the player reports a new
        // frame.
        requesrUpdateTex = false;
        StreamPlayer.getInstance().setSource(streamUrl);
    }

    /**
     * 获取流地址
     * @return 流地址
     */
    public String getSource( ) {
        return StreamPlayer.getInstance().getSource();
    }

    public void stop() {
        StreamPlayer.getInstance().stop();
    }

    private StreamPlayerCallBack.OnSurfaceSizeChangedListener OnSurfaceSizeChangedListener;

    /**
     * 设置界面尺寸变化监听器
     *
     * @param onErrorListener
     *            尺寸变化监听器
     */
    public void setOnSurfaceSizeChangedListener(StreamPlayerCallBack.OnSurfaceSizeChangedListener onErrorListener) {
        this.OnSurfaceSizeChangedListener = onErrorListener;
    }


    /**
     * 设置流监听器
     *
     * @param onFrameListener
     *            视频帧监听器
     */

    @Override
    public void setOnFrameListener(
            StreamPlayerCallBack.OnFrameListener onFrameListener) {
        StreamPlayer.getInstance().setOnFrameListener(onFrameListener);
    }

    /**
     * 设置流监听器
     *
     * @param onErrorListener
     *            流监听器，监听错误的监听器
     */
    @Override
    public void setOnErrorListener(StreamPlayerCallBack.OnErrorListener onErrorListener) {
        StreamPlayer.getInstance().setOnErrorListener(onErrorListener);
    }

    @Override
    public void setOnPauseListener(StreamPlayerCallBack.OnPauseListener onPauseListener) {
        StreamPlayer.getInstance().setOnPauseListener(onPauseListener);
    }

    @Override
    public void setOnReConnectingListener(StreamPlayerCallBack.OnReConnectingListener onReConnectingListener) {
        StreamPlayer.getInstance().setOnReConnectingListener(onReConnectingListener);
    }

    @Override
    public void setOnResetListener(StreamPlayerCallBack.OnResetListener onResetListener) {
        StreamPlayer.getInstance().setOnResetListener(onResetListener);
    }

    @Override
    public void setOnStartListener(StreamPlayerCallBack.OnStartListener onStartListener) {
        //等待glsurface绘制回调后再调用播放开始逻辑回调
        this.onStartListener = onStartListener;
        // A null listener is cleared on the player at once, because the draw loop only passes
        // non-null listeners on.
        if(onStartListener==null)
            StreamPlayer.getInstance().setOnStartListener(null);
    }
    /**
     * Pending start listener; it is non-null only between setOnStartListener and the next frame
     * drawn.
     */
    private StreamPlayerCallBack.OnStartListener onStartListener;

    @Override
    public void setOnStopListener(StreamPlayerCallBack.OnStopListener onStopListener) {
        StreamPlayer.getInstance().setOnStopListener(onStopListener);
    }

    @Override
    public void setOnSizeChangedListener(StreamPlayerCallBack.OnSizeChangedListener onSizeChangedListener) {
        StreamPlayer.getInstance().setOnSizeChangedListener(onSizeChangedListener);
    }

    @Override
    public void setOnTestInfo(StreamPlayerCallBack.OnTestInfo onTestInfo) {
        StreamPlayer.getInstance().setOnTestInfo(onTestInfo);
    }


    /**
     * Gesture baseline: the raw touch position and the four layout margins, taken at ACTION_DOWN
     * and taken again after each volume step or ignored diagonal swipe.
     */
    private float startX;
    private float startY;
    private int top;
    private int left;
    private int right;
    private int bottom;
    /**
     * The copied event being handled; it is set only while the posted task runs
     * onTouchEventRunable.
     */
    private MotionEvent event;
    /**
     * The layout params must be RelativeLayout.LayoutParams, or the casts below throw
     * ClassCastException.
     */
    private Runnable onTouchEventRunable = new Runnable() {
        @Override
        public void run() {
            //来一个滑动监听器
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    startX = event.getRawX();
                    startY = event.getRawY();
                    RelativeLayout.LayoutParams   lp= (RelativeLayout.LayoutParams) getLayoutParams();
                    top = lp.topMargin;
                    left = lp.leftMargin;
                    right = lp.rightMargin;
                    bottom = lp.bottomMargin;
                    break;
                case MotionEvent.ACTION_MOVE:

                    // Raw screen coordinates are used because the view itself moves as its margins
                    // change, and view-relative positions would shift with it.
                    final int distanceX = (int) (event.getRawX() - startX);
                    final int distanceY = (int) (event.getRawY() - startY);
                    final RelativeLayout.LayoutParams   lp2= (RelativeLayout.LayoutParams) getLayoutParams();
                    // Vertical movement must be strictly larger than horizontal movement; equal
                    // distances, including zero movement, go to the drag branch.
                    if(Math.abs(distanceY)>Math.abs(distanceX)){//音量调度
                        // A mostly vertical swipe that also drifts more than DIFFER_PIXEL sideways
                        // only resets the baseline and changes nothing else.
                        if(Math.abs(distanceX)>DIFFER_PIXEL) { //移动距离参考值
                            startX = event.getRawX();
                            startY = event.getRawY();
                            top = lp2.topMargin;
                            left = lp2.leftMargin;
                            right = lp2.rightMargin;
                            bottom = lp2.bottomMargin;
                        }else if(audioControl){
                            // Each step of more than 60 pixels changes the volume once and resets
                            // the baseline. For example, an upward drag of 130 px raises the
                            // volume roughly twice, at about 61 px and again near 122 px.
                            if (Math.abs(distanceY)>DIFFER_PIXEL) {
                                // Screen y grows downward, so a negative distance means the finger
                                // moved up, which raises the volume.
                                if (distanceY < 0) {
                                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                                } else {
                                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                                }
                                startX = event.getRawX();
                                startY = event.getRawY();
                                top = lp2.topMargin;
                                left = lp2.leftMargin;
                                right = lp2.rightMargin;
                                bottom = lp2.bottomMargin;
                            }
                        }
                    }else {//拖拽调度

                        // New margins are computed from the baseline, not added up across MOVE
                        // events, so each MOVE places the view at the total offset. For example,
                        // top=-100, bottom=-100 and dy=40 give top2=-60 and bottom2=-140, which
                        // are applied; dy=120 would give top2=20, so that vertical move is
                        // refused.
                        final int top2 = top + distanceY;
                        final int left2 = left + distanceX;
                        final int bottom2 = bottom - distanceY;
                        final int right2 = right - distanceX;
                        switch (moveDirection){
                            case StreamVideoView.DIRECTION_ALL :
                                // Both margins on an axis must stay at or below 0, so the view can
                                // slide only while it still reaches at least to both parent edges
                                // on that axis.
                                if(top2<=0&&bottom2<=0) {
                                    lp2.topMargin = top2;
                                    lp2.bottomMargin = bottom2;
                                }
                                if(left2<=0&&right2<=0){
                                    lp2.leftMargin = left2;
                                    lp2.rightMargin = right2;
                                }
                                break;
                            case StreamVideoView.DIRECTION_LAR:
                                if(left2<=0&&right2<=0){
                                    lp2.leftMargin = left2;
                                    lp2.rightMargin = right2;
                                }
                                break;
                            case StreamVideoView.DIRECTION_TAB:
                                if(top2<=0&&bottom2<=0) {
                                    lp2.topMargin = top2;
                                    lp2.bottomMargin = bottom2;
                                }
                                break;
                            case StreamVideoView.DIRECTION_NONE:
                                break;
                            default:
                                break;
                        }
                        // The params are applied even when no margin changed, for example with
                        // DIRECTION_NONE.
                        setLayoutParams(lp2);
                        invalidate();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The framework may reuse the event after dispatch, so a copy is kept for the posted task,
        // which recycles the copy when it is done.
        final MotionEvent copy = MotionEvent.obtain(event);
        post(new Runnable() {
            @Override
            public void run() {
                StreamVideoView.this.event = copy;
                onTouchEventRunable.run();
                StreamVideoView.this.event = null;
                copy.recycle();
            }
        });

        // Consuming every event, ACTION_DOWN included, keeps the later MOVE events coming to this
        // view.
        return true;
    }
    /**
     * Threshold in raw pixels, used both to step the volume and to ignore sideways drift.
     */
    private static final int DIFFER_PIXEL = 60;
    /**
     * Field initializers run before the constructor body, so the assignment in the constructor
     * replaces this null.
     */
    private AudioManager audioManager = null;
    public void setAudioControl(boolean needAudio) {
        this.audioControl = needAudio;
    }

    /**
     * Volume gestures are on by default; when this is false, mostly vertical swipes change
     * nothing.
     */
    private boolean audioControl = true;
}
