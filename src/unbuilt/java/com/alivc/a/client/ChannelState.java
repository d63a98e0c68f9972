/*
 * Per-channel status that the client classes read and write. It holds the channel id, join and
 * publish progress, an enabled flag and the stream config that CameraController copies for each
 * setup.
 */
package com.alivc.a.client;

import com.alivc.live.EngineConfig;
import com.alivc.common.util.DebugUtil;

public class ChannelState {

    public enum JoinState {
        idle,
        channelJoining,
        channelJoined,
        channelLeaving;
    }

    public enum PublishState {
        idle,
        publishing,
        published,
        publishStopping,
        ;
    }

    public enum SubscribeState {
        idle,
        subscribing,
        subscribed,
        unSubscribing
    }

    public String channelId = null;
    public JoinState channelState = JoinState.idle;
    public PublishState publishState = PublishState.idle;
    public EngineConfig streamConfig = null;
    public boolean enabled = false;

    public ChannelState(EngineConfig config) {
        streamConfig = config;
        // Debug tracing is switched on exactly when a config is supplied.
        DebugUtil.setDebugEnabled(config != null);
    }

}
