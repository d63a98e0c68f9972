/*
 * Callbacks that a channel makes on each registered listener, covering session readiness, received
 * data and responses.
 */
package com.tencent.api.channel;

public interface ChannelListener {

    void onSessionReady();

    void onDataReceived(String serviceId, byte[] data);

    void onResponse(ChannelResult result, String data);

}
