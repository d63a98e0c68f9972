// Stand-in for the callback interface of the MWS stream client (com.lanlefen.libmws, a proprietary
// native library that is not served). The client calls these from its own thread while a session
// runs; the stand-in client (jni.LibMwsApi) reaches no box, so it never calls them.
package com.lanlefen.libmws.callback;

import java.nio.ByteBuffer;

public interface MwsClientCallback {
    /** Status or event: 1 reconnecting, 2 online, 3/4 buffering, 301 receive rate, 401 error, 2002 started, 2003 VU. */
    void OnMwsCallBack(int what, int arg1, int arg2);

    /** Stream format: 11 little-endian ints, the video fields then the audio fields. */
    void OnMwsFormatChanged(ByteBuffer config);

    /** One coded video access unit: frame header in metadata, payload in data. */
    void OnMwsVideoFrame(ByteBuffer metadata, ByteBuffer data);

    /** One AAC (ADTS) frame with the left and right VU levels. */
    void OnMwsAudioFrame(ByteBuffer metadata, ByteBuffer data, int vuMeterL, int vuMeterR);
}
