// Stand-in for the JNI entry of the MWS stream client (com.lanlefen.libmws, a proprietary native
// library with its .so, not served). It keeps the client's life cycle (create, run until stopped,
// destroy) but speaks no protocol: no box is reachable here, so a running client delivers no format,
// frame or status callback, and mwsRunClient returns once the client is stopped or destroyed.
package com.lanlefen.libmws.jni;

import com.lanlefen.libmws.callback.MwsClientCallback;

import java.util.HashSet;
import java.util.Set;

public class LibMwsApi {

    private static final LibMwsApi INSTANCE = new LibMwsApi();

    public static LibMwsApi getInstance() {
        return INSTANCE;
    }

    private static final class Client {
        final String address;
        final MwsClientCallback callback;
        int bufferSize;
        boolean stopped;

        Client(String address, MwsClientCallback callback) {
            this.address = address;
            this.callback = callback;
        }
    }

    /** Create, run and destroy come from one thread per session; stop comes from any thread. */
    private final ThreadLocal<Client> threadClient = new ThreadLocal<>();
    private final Set<Client> clients = new HashSet<>();

    private LibMwsApi() {
    }

    /** Creates the client for this thread's session; false when there is no address or callback. */
    public boolean mwsCreateClient(String address, MwsClientCallback callback) {
        if (address == null || address.isEmpty() || callback == null) {
            return false;
        }
        Client client = new Client(address, callback);
        synchronized (clients) {
            clients.add(client);
        }
        threadClient.set(client);
        return true;
    }

    /** Frames the client holds before it hands them on. */
    public void mwsSetBufferSize(int frames) {
        Client client = threadClient.get();
        if (client != null) {
            synchronized (clients) {
                client.bufferSize = frames;
            }
        }
    }

    /** Blocks for the session: until mwsStopClient or mwsDestoryClient, or the thread is interrupted. */
    public void mwsRunClient() {
        Client client = threadClient.get();
        if (client == null) {
            return;
        }
        synchronized (clients) {
            while (!client.stopped && clients.contains(client)) {
                try {
                    clients.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    /** Stops every running client; their mwsRunClient calls return. */
    public void mwsStopClient() {
        synchronized (clients) {
            for (Client client : clients) {
                client.stopped = true;
            }
            clients.notifyAll();
        }
    }

    /** Frees this thread's client. */
    public void mwsDestoryClient() {
        Client client = threadClient.get();
        threadClient.remove();
        if (client != null) {
            synchronized (clients) {
                client.stopped = true;
                clients.remove(client);
                clients.notifyAll();
            }
        }
    }
}
