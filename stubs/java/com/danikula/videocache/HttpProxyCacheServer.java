// Stand-in for AndroidVideoCache's HttpProxyCacheServer (not served by the registry). The app only
// creates one per application; no member of it is called.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {
    public HttpProxyCacheServer(Context context) {
    }
}
