/*
 * Holds one snapshot of real-time audio, video and connection statistics as plain text values,
 * filled through setters and read back through getters with no processing in between. Every field
 * is a String, so counts, bitrates, sizes and times arrive already formatted, and nothing here
 * parses, validates or relates one value to another. Fields start as null and stay so until set.
 * toString joins every field into one readable line, so a whole snapshot can be logged at once.
 * There is no locking, so a producer filling an instance and a consumer reading it must coordinate
 * themselves.
 */
package org.webrtc.stats;

public class CollectStatus {
    /**
     * Like every field in this class it is text and null by default; a value such as "host" is
     * stored exactly as passed, so a later comparison needs equals with the same spelling and
     * case.
     */
    private String RemoteCandidateType;
    //实际编码码率
    private String ActualEncBitrate;
    /**
     * Nothing links this to ActualEncBitrate; the two are set independently, so any gap between
     * target and actual is visible only to whoever reads both.
     */
    private String TargetEncBitrate;
    private String LocalCandidateType;
    //audio在已过去的sendStats周期内，发送的包个数（以上行为准）
    private String AudioPacketsSend;
    private String VideoSendBitrate;
    private String VideoInputHeight;
    private String MediaType;
    private String VideoInputWidth;
    private String ConnSendBitrate;
    private String TransportType;
    private String VideoSendWidth;
    private String VideoPacketsSend;
    private String VideoSendCodec;
    //可用网络上行带宽(音视频上行汇总值)
    private String AvailableBandWidth;
    private String AudioInputLevel;
    private String AudioPacketsSendLost;
    /**
     * Unlike most fields this one starts lowercase, so it shares its name with the setter
     * parameter, which is why setVideoSendHeight must assign through this.
     */
    private String videoSendHeight;
    //video在已过去的sendStats周期内，丢失的包个数（以上行为准）
    private String VideoPacketsSendLost;
    //总的往返传输时延
    private String RoundTripTime;
    private String VideoInputFps;
    //编码帧率
    private String VideoSendFps;
    // 音视频频道的id
    private String feedId;
    private String AudioSendBitrate;
    private String AudioSendCodec;
    private String ConnReceiveBitrate;;

    /**
     * 远端IP地址类型，host（内网）、srfl（外网）、prfl
     * @return
     */
    public String getRemoteCandidateType() {
        // Returns the stored reference itself, so a caller sees null for any value no setter has
        // filled yet.
        return RemoteCandidateType;
    }

    /**
     * 设置远端IP地址类型
     * @param remoteCandidateType
     */
    public void setRemoteCandidateType(String remoteCandidateType) {
        // Stores the reference as given, with no trimming, null check or format check, so the
        // getter returns exactly this object, null included.
        RemoteCandidateType = remoteCandidateType;
    }

    /**
     * 实际编码码率
     * @return
     */
    public String getActualEncBitrate() {
        return ActualEncBitrate;
    }

    /**
     * 设置实际编码码率
     * @param actualEncBitrate
     */
    public void setActualEncBitrate(String actualEncBitrate) {
        ActualEncBitrate = actualEncBitrate;
    }

    /**
     * 目标编码码率
     * @return
     */
    public String getTargetEncBitrate() {
        return TargetEncBitrate;
    }

    /**
     * 设置目标编码码率
     * @param targetEncBitrate
     */
    public void setTargetEncBitrate(String targetEncBitrate) {
        TargetEncBitrate = targetEncBitrate;
    }
    /**
     * 本地IP地址类型，host（内网）、srfl（外网）、prfl
     * @return
     */
    public String getLocalCandidateType() {
        return LocalCandidateType;
    }

    /**
     * 设置本地IP地址类型
     * @param localCandidateType
     */
    public void setLocalCandidateType(String localCandidateType) {
        LocalCandidateType = localCandidateType;
    }
    /**
     * audio在已过去的sendStats周期内，发送的包个数（以上行为准）
     * @return
     */
    public String getAudioPacketsSend() {
        return AudioPacketsSend;
    }
    /**
     * 设置 audio在已过去的sendStats周期内，发送的包个数（以上行为准）
     * @param audioPacketsSend
     */
    public void setAudioPacketsSend(String audioPacketsSend) {
        AudioPacketsSend = audioPacketsSend;
    }

    /**
     * video在已过去的sendStats周期内的发送码率
     * @return
     */
    public String getVideoSendBitrate() {
        return VideoSendBitrate;
    }

    /**
     * 设置 video在已过去的sendStats周期内的发送码率
     * @param videoSendBitrate
     */
    public void setVideoSendBitrate(String videoSendBitrate) {
        VideoSendBitrate = videoSendBitrate;
    }

    /**
     * 视频采集帧高度
     * @return
     */
    public String getVideoInputHeight() {
        return VideoInputHeight;
    }

    /**
     * 设置 视频采集帧高度
     * @param videoInputHeight
     */
    public void setVideoInputHeight(String videoInputHeight) {
        VideoInputHeight = videoInputHeight;
    }

    /**
     * 媒体类型（audio/video/sharescreen/upstream/downstream）。
     * (媒体类型为：upstream/downstream时是统计该条流的上行或下行带宽)
     * @return
     */
    public String getMediaType() {
        return MediaType;
    }

    /**
     * 设置 媒体类型（audio/video/sharescreen/upstream/downstream）。
     * @param mediaType
     */
    public void setMediaType(String mediaType) {
        // Only records the label: changing it does not clear or reinterpret ConnSendBitrate or
        // ConnReceiveBitrate, so whoever fills the snapshot must keep those values in step with
        // the type set here.
        MediaType = mediaType;
    }

    /**
     * 视频采集帧宽度
     * @return
     */
    public String getVideoInputWidth() {
        return VideoInputWidth;
    }

    /**
     * 设置 视频采集帧宽度
     * @param videoInputWidth
     */
    public void setVideoInputWidth(String videoInputWidth) {
        VideoInputWidth = videoInputWidth;
    }

    /**
     * 累计上行码率。
     * (当MediaType是upstream时，该值是udp协议栈发送的所有码流（上行带宽）；否则是发送的音频/视频码流)
     * @return
     */
    public String getConnSendBitrate() {
        return ConnSendBitrate;
    }

    /**
     * 设置 累计上行码率。
     * @param connSendBitrate
     */
    public void setConnSendBitrate(String connSendBitrate) {
        ConnSendBitrate = connSendBitrate;
    }

    /**
     * 当前传输网络类型：udp or tcp
     * @return
     */
    public String getTransportType() {
        return TransportType;
    }
    /**
     * 设置 当前传输网络类型：udp or tcp
     * @param transportType
     */
    public void setTransportType(String transportType) {
        TransportType = transportType;
    }

    /**
     * 视频编码帧宽度
     * @return
     */
    public String getVideoSendWidth() {
        return VideoSendWidth;
    }

    /**
     * 设置 视频编码帧宽度
     * @param videoSendWidth
     */
    public void setVideoSendWidth(String videoSendWidth) {
        // Encoded width is kept apart from VideoInputWidth and no check ties them, so a capture
        // width of "1280" with an encoded width of "640" is stored as two unrelated strings.
        VideoSendWidth = videoSendWidth;
    }

    /**
     * video在已过去的sendStats周期内，发送的包个数（以上行为准）
     * @return
     */
    public String getVideoPacketsSend() {
        return VideoPacketsSend;
    }

    /**
     * 设置 video在已过去的sendStats周期内，发送的包个数（以上行为准）
     * @param videoPacksetsSend
     */
    public void setVideoPacketsSend(String videoPacksetsSend) {
        // Overwrites the previous count rather than adding to it, so each call replaces the value
        // for the period.
        VideoPacketsSend = videoPacksetsSend;
    }

    /**
     * 视频编码器
     * @return
     */
    public String getVideoSendCodec() {
        return VideoSendCodec;
    }

    /**
     * 设置 视频编码器
     * @param videoSendCodec
     */
    public void setVideoSendCodec(String videoSendCodec) {
        VideoSendCodec = videoSendCodec;
    }

    /**
     * 可用网络上行带宽(音视频上行汇总值)
     * @return
     */
    public String getAvailableBandWidth() {
        return AvailableBandWidth;
    }

    /**
     * 设置 可用网络上行带宽(音视频上行汇总值)
     * @param availableBandWidth
     */
    public void setAvailableBandWidth(String availableBandWidth) {
        // Stored as a single value as passed; the class does not sum AudioSendBitrate and
        // VideoSendBitrate to produce it.
        AvailableBandWidth = availableBandWidth;
    }

    /**
     * audio音频的采集级别
     * @return
     */
    public String getAudioInputLevel() {
        return AudioInputLevel;
    }

    /**
     * 设置 audio音频的采集级别
     * @param audioInputLevel
     */
    public void setAudioInputLevel(String audioInputLevel) {
        AudioInputLevel = audioInputLevel;
    }

    /**
     * audio在已过去的sendStats周期内，丢失的包个数（以上行为准）
     * @return
     */
    public String getAudioPacketsSendLost() {
        return AudioPacketsSendLost;
    }

    /**
     * 设置 audio在已过去的sendStats周期内，丢失的包个数（以上行为准）
     * @param audioPacketsSendLost
     */
    public void setAudioPacketsSendLost(String audioPacketsSendLost) {
        AudioPacketsSendLost = audioPacketsSendLost;
    }

    /**
     * 视频编码帧高度
     * @return
     */
    public String getVideoSendHeight() {
        return videoSendHeight;
    }

    /**
     * 设置 视频编码帧高度
     * @param videoSendHeight
     */
    public void setVideoSendHeight(String videoSendHeight) {
        // The this prefix is required here: parameter and field share the name videoSendHeight,
        // and a bare assignment would only write the parameter to itself, leaving the field null.
        this.videoSendHeight = videoSendHeight;
    }

    /**
     * video在已过去的sendStats周期内，丢失的包个数（以上行为准）
     * @return
     */
    public String getVideoPacketsSendLost() {
        return VideoPacketsSendLost;
    }

    /**
     * 设置 video在已过去的sendStats周期内，丢失的包个数（以上行为准）
     * @param videoPacksetsSendLost
     */
    public void setVideoPacketsSendLost(String videoPacksetsSendLost) {
        // There is no check against VideoPacketsSend: a lost count of "5" beside a sent count of
        // "3" is accepted, because both are plain text and never compared.
        VideoPacketsSendLost = videoPacksetsSendLost;
    }

    /**
     * 总的往返传输时延
     * @return
     */
    public String getRoundTripTime() {
        return RoundTripTime;
    }

    /**
     * 设置 总的往返传输时延
     * @param roundTripTime
     */
    public void setRoundTripTime(String roundTripTime) {
        // Units are whatever the caller writes into the string; the class adds none, so "120" and
        // "120ms" are both stored unchanged.
        RoundTripTime = roundTripTime;
    }

    /**图像采集帧率
     * @return
     */
    public String getVideoInputFps() {
        return VideoInputFps;
    }

    /**
     * 设置 图像采集帧率
     * @param videoInputFps
     */
    public void setVideoInputFps(String videoInputFps) {
        VideoInputFps = videoInputFps;
    }

    /**
     * 编码帧率
     * @return
     */
    public String getVideoSendFps() {
        return VideoSendFps;
    }

    /**
     * 设置 编码帧率
     * @param videoSendFps
     */
    public void setVideoSendFps(String videoSendFps) {
        VideoSendFps = videoSendFps;
    }

    /**
     * 视频编码器平均响应时间，单位：毫秒
     * @return
     */
    public String getVideoEncodedMs() {
        return videoEncodedMs;
    }

    /**
     * 设置 视频编码器平均响应时间，单位：毫秒
     * @param videoEncodedMs
     */
    public void setVideoEncodedMs(String videoEncodedMs) {
        // Needs this for the same reason as setVideoSendHeight, since the field has the same name
        // as the parameter.
        this.videoEncodedMs = videoEncodedMs;
    }

    /**
     * Declared after its accessors; Java resolves fields anywhere in the class body, so the
     * methods above still read and write it, and it starts null like the rest.
     */
    private String videoEncodedMs;

    /**
     * 音/视频频道id
     * @return
     */
    public String getFeedId() {
        return feedId;
    }

    /**
     * 设置 音/视频频道id
     * @param feedId
     */
    public void setFeedId(String feedId) {
        // Also assigns through this, since the lowercase field and the parameter have the same
        // name.
        this.feedId = feedId;
    }
    /**
     * 音频发送码率
     * @return
     */
    public String getAudioSendBitrate() {
        return AudioSendBitrate;
    }

    /**
     * 设置 音频发送码率
     * @param audioSendBitrate
     */
    public void setAudioSendBitrate(String audioSendBitrate) {
        AudioSendBitrate = audioSendBitrate;
    }

    /**
     * 音频编码器
     * @return
     */
    public String getAudioSendCodec() {
        return AudioSendCodec;
    }

    /**
     * 设置 音频编码器
     * @param audioSendCodec
     */
    public void setAudioSendCodec(String audioSendCodec) {
        AudioSendCodec = audioSendCodec;
    }

    /**
     * 累计下行码率。
     * (当MediaType是upstream时，该值是udp协议栈的接收码率（下行带宽)，否则是收到的音频/视频码流)
     * @return
     */
    public String getConnReceiveBitrate() {
        return ConnReceiveBitrate;
    }

    /**
     * 设置 累计下行码率。
     * @param connReceiveBitrate
     */
    public void setConnReceiveBitrate(String connReceiveBitrate) {
        ConnReceiveBitrate = connReceiveBitrate;
    }

    /**
     * Builds the line by plain concatenation in a fixed order, wrapping each value in single
     * quotes; an unset field appears as RoundTripTime='null', while one set to "35" gives
     * RoundTripTime='35'.
     */
    @Override
    public String toString() {
        // Keys are written out by hand rather than taken from field names, so renaming a field
        // leaves its key unchanged; for instance VideoPacketsSend is printed under the key
        // VideoPacksetsSend, and videoSendHeight under VideoSendHeight.
        return "CollectStatus{" +
                "RemoteCandidateType='" + RemoteCandidateType + '\'' +
                ", ActualEncBitrate='" + ActualEncBitrate + '\'' +
                ", TargetEncBitrate='" + TargetEncBitrate + '\'' +
                ", LocalCandidateType='" + LocalCandidateType + '\'' +
                ", AudioPacketsSend='" + AudioPacketsSend + '\'' +
                ", VideoSendBitrate='" + VideoSendBitrate + '\'' +
                ", VideoInputHeight='" + VideoInputHeight + '\'' +
                ", MediaType='" + MediaType + '\'' +
                ", VideoInputWidth='" + VideoInputWidth + '\'' +
                ", ConnSendBitrate='" + ConnSendBitrate + '\'' +
                ", TransportType='" + TransportType + '\'' +
                ", VideoSendWidth='" + VideoSendWidth + '\'' +
                ", VideoPacksetsSend='" + VideoPacketsSend + '\'' +
                ", VideoSendCodec='" + VideoSendCodec + '\'' +
                ", AvailableBandWidth='" + AvailableBandWidth + '\'' +
                ", AudioInputLevel='" + AudioInputLevel + '\'' +
                ", AudioPacketsSendLost='" + AudioPacketsSendLost + '\'' +
                ", VideoSendHeight='" + videoSendHeight + '\'' +
                ", VideoPacketsSendLost='" + VideoPacketsSendLost + '\'' +
                ", RoundTripTime='" + RoundTripTime + '\'' +
                ", VideoInputFps='" + VideoInputFps + '\'' +
                ", VideoSendFps='" + VideoSendFps + '\'' +
                ", VideoEncodedMs='" + videoEncodedMs + '\'' +
                ", FeedId='" +feedId + '\'' +
                ", AudioSendBitrate='" +AudioSendBitrate + '\'' +
                ", AudioSendCodec='" +AudioSendCodec + '\'' +
                ", ConnReceiveBitrate='" +ConnReceiveBitrate + '\'' +
                '}';
    }
}
