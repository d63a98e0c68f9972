/*
 * Mutable holder of a codec name, five int fields and a VideoTrack.
 */
package com.alivc.a.model;

import com.alivc.live.VideoTrack;

public class VideoSize {

	public String codecName;

	public int bitrate;

	public int frameRate;

	public int width;

	public int height;

	public int rotation;

	public VideoTrack format;
}
