/*
 * Mutable holder of seven public long fields and one float, with no behavior.
 */
package com.alivc.a.model;

public class NetworkStats {

	public long bytesSent;
	
	public long bytesReceived;
	
	public long packetsSent;
	
	public long packetsReceived;
	
	public long packetsLost;
	
	public long rttMillis;

	public long jitterMillis;
	
	public float lossRate;
}
