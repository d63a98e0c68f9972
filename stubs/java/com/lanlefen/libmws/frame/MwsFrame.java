// Stand-in for the frame class of the MWS stream client (com.lanlefen.libmws, a proprietary native
// library that is not served). Built from the two buffers of a frame callback: the header is read
// as the library's own MwsFrameInfo reads it (little-endian int type, int size, long timestamp in
// ms), and the payload is copied out of data.
package com.lanlefen.libmws.frame;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class MwsFrame extends MwsPacket {

    public MwsFrame(ByteBuffer metadata, ByteBuffer data) {
        ByteBuffer header = metadata.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        header.getInt(); // frame type
        int headerSize = header.getInt();
        setMwsTimestamp(header.getLong());
        size = Math.min(Math.max(headerSize, 0), data.remaining());
        this.data = new byte[size];
        data.get(this.data, 0, size);
    }
}
