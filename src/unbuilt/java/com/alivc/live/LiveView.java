/*
 * Passes the context, plus layout attributes when inflated from XML, straight to the superclass
 * constructors.
 */
package com.alivc.live;

import android.content.Context;
import android.util.AttributeSet;

public class LiveView extends org.webrtc.c.a_2 {
    public LiveView(Context context) {
        super(context);
    }

    public LiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
