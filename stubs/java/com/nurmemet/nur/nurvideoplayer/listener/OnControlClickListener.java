// Stand-in for NurVideoPlayer's OnControlClickListener: player control button callbacks; only the members this app calls.
package com.nurmemet.nur.nurvideoplayer.listener;

/**
 * Implemented by DeviceDetailActivity. The app never hands one to a player, so the stand-in
 * NurVideoView has no control bar that calls it.
 */
public interface OnControlClickListener {
    /** The full-screen button was tapped. */
    void onScreenControlClick();

    /** The volume button was tapped. */
    void onVolumeControlClick();

    /** The player's back button was tapped. */
    void onBackBtnClick();
}
