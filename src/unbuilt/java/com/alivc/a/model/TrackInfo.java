/*
 * Mutable holder of a track id, a TrackKind and three int fields.
 */
package com.alivc.a.model;

import com.alivc.live.constants.TrackKind;

public class TrackInfo {

	public String trackId;
	
	public TrackKind kind;

	public int sampleRate;

	public int channels;
	
	public int bitsPerSample;
}
