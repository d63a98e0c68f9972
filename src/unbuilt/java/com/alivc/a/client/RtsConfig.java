package com.alivc.a.client;

import org.webrtc.alirtcInterface.o;

/**
 * 和推流相关的配置
 */
public class RtsConfig {

    /**
     * 推流地址
     */
    public String url;

    /**
     * 是否推送本地视频
     */
    public boolean publishVideo;

    /**
     * 是否推送本地音频
     */
    public boolean publishAudio;

    /**
     * 是否订阅对端视频
     */
    public boolean subscribeVideo;

    /**
     * 是否订阅对端音频
     */
    public boolean subscribeAudio;

    /**
     * 信令
     */
    public o signal;
}
