// Stand-in for the packet class of the MWS stream client (com.lanlefen.libmws, a proprietary native
// library that is not served; the original ships it under the obfuscated name b.c). One coded audio
// or video unit with the times and VU levels the app's decoders read. MwsFrame extends it.
package com.lanlefen.libmws.frame;

public class MwsPacket {
    protected byte[] data = new byte[0];
    protected int size;
    private long ptsUs;
    private long mwsTimestamp;
    private long arriveTimeUs;
    private int vuMeterL;
    private int vuMeterR;

    public MwsPacket() {
    }

    public byte[] getData() {
        return data;
    }

    public int getSize() {
        return size;
    }

    /** Presentation time handed to the decoder, in microseconds. */
    public long getPtsUs() {
        return ptsUs;
    }

    public void setPtsUs(long ptsUs) {
        this.ptsUs = ptsUs;
    }

    /** The box's own timestamp of the frame, in milliseconds. */
    public long getMwsTimestamp() {
        return mwsTimestamp;
    }

    public void setMwsTimestamp(long mwsTimestamp) {
        this.mwsTimestamp = mwsTimestamp;
    }

    /** Local arrival time, in microseconds. */
    public void setArriveTimeUs(long arriveTimeUs) {
        this.arriveTimeUs = arriveTimeUs;
    }

    public int getVuMeterL() {
        return vuMeterL;
    }

    public void setVuMeterL(int vuMeterL) {
        this.vuMeterL = vuMeterL;
    }

    public int getVuMeterR() {
        return vuMeterR;
    }

    public void setVuMeterR(int vuMeterR) {
        this.vuMeterR = vuMeterR;
    }
}
