/*
 * Mutable holder of five int settings and a long timestamp, printed by toString in declaration
 * order.
 */
package com.alivc.a.model;

public class ParamBundle {

	public int bitrate;

	public int fps;

	public int gopSize;

	public int profile;

	public int quality;

	public long timestamp;
	
	@Override
	public String toString() {

		StringBuffer buffer = new StringBuffer();

		buffer.append("{");
		// Labels are generic, not field names: bitrate 800 and fps 15 print as {param1=800,
		// param2=15, ...}.
		buffer.append("param1=").append(bitrate).append(", ");
		buffer.append("param2=").append(fps).append(", ");
		buffer.append("param3=").append(gopSize).append(", ");
		buffer.append("param4=").append(profile).append(", ");
		buffer.append("param5=").append(quality).append(", ");
		buffer.append("param6=").append(timestamp).append("}");

		return buffer.toString();
	}
}
