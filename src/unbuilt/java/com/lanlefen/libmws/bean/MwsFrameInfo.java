/*
 * Holds one received media frame: its type, payload size and bytes, a remote timestamp, local and
 * receive times, two audio meter values and an extra object. The parsing constructor reads a
 * header from one buffer and copies the payload from a second buffer. The plain setters let
 * callers fill in the fields that parsing leaves at zero.
 */
package com.lanlefen.libmws.bean;

import com.lanlefen.libmws.utils.ByteBufferUtils;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public class MwsFrameInfo {
	private int type;
	private int size;
	private long mwsTimestampMs;
	private long localTimestampUs;
	private byte[] data;
	private long receiveTimeUs;//接收时本地时间
	private int audioVuMeter1;
	private int audioVuMeter2;
	private Object extendObj;

	public MwsFrameInfo() {
	}

	/**
	 * Reads type, size and mwsTimestampMs from buffer in that order. localTimestampUs,
	 * receiveTimeUs and both meters stay zero until they are set.
	 */
	public MwsFrameInfo(ByteBuffer buffer, ByteBuffer data) {
		type = ByteBufferUtils.getInt(buffer);
		size = ByteBufferUtils.getInt(buffer);
		mwsTimestampMs = ByteBufferUtils.getLong(buffer);
		// For example, a size of 100 with only 60 bytes remaining throws before any allocation. On
		// success, data's position moves forward by size.
		if (size < 0 || size > data.remaining()) {
			throw new BufferUnderflowException();
		}
		this.data = new byte[size];
		data.get(this.data, 0, size);
	}

	public int getType() {
		return type;
	}

	public byte[] getData() {
		return data;
	}

	public int getSize() {
		return size;
	}

	public long getLocalTimestampUs() {
		return localTimestampUs;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setLocalTimestampUs(long localTimestampUs) {
		this.localTimestampUs = localTimestampUs;
	}

	public long getMwsTimestampMs() {
		return mwsTimestampMs;
	}

	public long getReceiveTimeUs() {
		return receiveTimeUs;
	}

	public void setReceiveTimeUs(long receiveTimeUs) {
		this.receiveTimeUs = receiveTimeUs;
	}

	public int getAudioVuMeter1() {
		return audioVuMeter1;
	}

	public void setAudioVuMeter1(int audioVuMeter1) {
		this.audioVuMeter1 = audioVuMeter1;
	}

	public int getAudioVuMeter2() {
		return audioVuMeter2;
	}

	public void setAudioVuMeter2(int audioVuMeter2) {
		this.audioVuMeter2 = audioVuMeter2;
	}

	public Object getExtendObj() {
		return extendObj;
	}

	public void setExtendObj(Object extendObj) {
		this.extendObj = extendObj;
	}
}
