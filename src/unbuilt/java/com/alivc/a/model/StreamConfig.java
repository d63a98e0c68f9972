/*
 * Mutable holder of frame width, height, rotation and a VideoTrack.
 */
package com.alivc.a.model;

import com.alivc.live.VideoTrack;

public class StreamConfig {

	public int frameWidth;

	public int frameHeight;

	public int rotation;

	public VideoTrack format;
}
