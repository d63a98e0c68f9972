/*
 * Defines int codes grouped by range: 100–105 for player status, 1–4 for connection state, 201–203
 * for stream data, 301 and 401 for receive-rate and internal-error reports, 1, 4 and 5 for frame
 * types, and 2002–2003 for frame-arrival and audio-level messages. Values repeat across groups
 * (MWS_CONNECTING and frame_video_idr are both 1), so a code only has meaning within its own
 * group.
 */
package com.zenlavo.nbox.streamsdk.constant;

/**
 * 用于标识流播放的状态
 */
public class StreamPlayerConstant {
    // 未启动的状态
    public static final int PLAYER_STATUS_INIT = 100;
    // 播放中的状态
    public static final int PLAYER_STATUS_PLAY = 101;
    // 暂停的状态
    public static final int PLAYER_STATUS_PAUSE = 102;
    // 停止的状态
    public static final int PLAYER_STATUS_STOP = 103;
    // 错误的状态
    public static final int PLAYER_STATUS_ERROR = 104;
    // 拉流中
    public static final int PLAYER_STATUS_LOADING = 105;

    // 正在连接
    public static final int MWS_CONNECTING = 1;
    // 连接成功
    public static final int MWS_ONLINE = 2;
    public static final int MWS_WAITTING = 3;
    public static final int MWS_BUFFERING = 4;


    public static final int MWS_FORMAT_CHANGED = 201;
    // 视频帧数据
    public static final int MWS_VIDEO_FRAME = 202;
    // 声音帧数据
    public static final int MWS_AUDIO_FRAME = 203;


    public static final int MWS_RECV_BPS = 301;


    public static final int MWS_INTERNAL_ERROR = 401;

    // 关键帧
    public static final int frame_video_idr = 1;
    public static final int frame_video_p = 4;
    public static final int frame_audio_aac = 5;

    public static final int MSG_VIDEO_FRAME_ARRIVE = 2002;
    // 音频电平
    public static final int MWS_AUDIO_VUMETER = 2003;
}
