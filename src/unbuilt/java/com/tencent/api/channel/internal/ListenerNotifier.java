package com.tencent.api.channel.internal;

import com.tencent.api.channel.ChannelListener;
import java.util.ArrayList;
import java.util.List;

final class ListenerNotifier implements Runnable {

    final ChannelImpl channel;

    ListenerNotifier(ChannelImpl c) {
        channel = c;
    }

    @Override
    public final void run() {
        // Copy first so listeners may modify the registry while being notified
        List<ChannelListener> l = new ArrayList<ChannelListener>();
        l.addAll(channel.registry.listeners);
        // A listener removed after the copy is still notified in this pass; one added after it is
        // not.
        for (ChannelListener ln : l)
            ln.onSessionReady();
    }
}
