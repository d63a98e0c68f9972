/*
 * Callbacks that report warnings with a reason and description, coded messages, and an audio meter
 * level.
 */
package com.zenlavo.nbox.streamsdk.player.listener;

public interface OnNotifyUiListener {
    public void OnWorning(int code, String reason, String description);
    public void OnMessage(int type, int code,String reason);
    public void onAudioVumeter(int i);
}
