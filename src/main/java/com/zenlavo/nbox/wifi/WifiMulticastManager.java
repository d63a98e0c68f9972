/*
 * Discovers boxes on the local Wi-Fi network by listening for UDP multicast announcements on the
 * wlan0 interface. start() launches a receive thread that holds a Wi-Fi multicast lock and passes
 * each datagram to handlePacket, which parses it into a FoundBoxBean and records it by serial
 * number. The listener set with setCallback gets the whole map whenever a box is new or its name
 * or addresses change. stop() clears the receiving flag and closes the socket on a separate
 * thread, which unblocks receive() and ends the loop. A session counter stops a finished thread
 * from tearing down the socket of a later start().
 */
package com.zenlavo.nbox.wifi;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import com.zenlavo.nbox.application.NBoxApplication;
import com.zenlavo.nbox.entity.FoundBoxBean;
import com.zenlavo.nbox.util.JsonUtil;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class WifiMulticastManager {

    public WifiMulticastManager() {
    }

    private static WifiMulticastManager instance;
    /**
     * Creates the shared manager on the first call; after release() sets instance to null, the
     * next call builds a fresh manager.
     */
    public static WifiMulticastManager getInstance(){
        if (instance == null) {
            synchronized (WifiMulticastManager.class) {
                if (instance == null) {
                    instance = new WifiMulticastManager();
                }
            }
        }
        return instance;
    }

    private final String TAG = "WifiMulticast";
    private final int port = 2538;
    private final String groupIp = "239.255.255.250";
    /**
     * The socket, lock and group address are written by the receive thread and read by the
     * teardown thread started in stop().
     */
    private MulticastSocket multicastSocket;
    private WifiManager.MulticastLock multicastLock;
    private InetAddress groupAddress;
    /**
     * Maps serial number to the latest bean, in the order each box was first seen or last changed,
     * because a changed box is removed and then put back at the end.
     */
    private LinkedHashMap<String, FoundBoxBean> foundBoxes = new LinkedHashMap<>();
    /**
     * Static, so it serializes handlePacket calls across every instance of the class.
     */
    private static Lock lock = new ReentrantLock();
    private FoundBoxListener callback;
    /**
     * The receive loop checks this after every datagram; clearing it alone does not wake a blocked
     * receive(), which is why stop() also closes the socket.
     */
    private boolean isReceiving = false;
    /**
     * Incremented once for each receive thread, so a thread can tell whether it is still the
     * newest.
     */
    private int session = 0;

    public synchronized boolean start() {
        // Calling start() while already receiving launches no thread and just returns true.
        if (!isReceiving) {
            isReceiving = true;
            receiveMulticast2();
        }
        Log.i(TAG, "start(), mIsReceive:" + isReceiving);
        return isReceiving;
    }

    public boolean isReceiving() {
        return isReceiving;
    }

    public synchronized void stop(){
        isReceiving = false;
        // Teardown runs on its own thread; closing the socket makes the blocked receive() in the
        // receive thread throw, which ends that thread's loop.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (multicastSocket != null && !multicastSocket.isClosed()) {
                        multicastSocket.leaveGroup(groupAddress);
                        multicastSocket.disconnect();
                        multicastSocket.close();
                    }
                    if (multicastLock != null && multicastLock.isHeld()) {
                        multicastLock.release();
                        multicastLock = null;
                    }
                } catch (Exception e) {
                    if (multicastSocket != null) {
                        multicastSocket.close();
                    }
                    if (multicastLock != null && multicastLock.isHeld()) {
                        multicastLock.release();
                    }
                    multicastLock = null;
                    multicastSocket = null;
                    Log.e(TAG, "stop() Exception：", e);
                }
            }
        }).start();

        Log.i(TAG, "stop() end");
    }

    public synchronized void release() {
        if (foundBoxes != null) {
            foundBoxes.clear();
            foundBoxes = null;
        }
        callback = null;
        isReceiving = false;
        instance = null;
    }

    private void receiveMulticast2() {
        Log.w(TAG, "receiveMulticast() start");
        // Captured before the thread starts; the final check compares it with session to see
        // whether a newer start() has run since.
        final int mySession = ++session;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    WifiManager wifi = (WifiManager) NBoxApplication.Companion.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    // Android Wi-Fi drops incoming multicast packets unless an app holds a
                    // multicast lock, so the lock is acquired before the socket joins the group.
                    multicastLock = wifi.createMulticastLock("multicast.test");
                    multicastLock.acquire();
                    multicastSocket = new MulticastSocket(port);
                    // Ties group membership to the wlan0 interface, so announcements are received
                    // from Wi-Fi and not from another network.
                    multicastSocket.setNetworkInterface(NetworkInterface.getByName("wlan0"));
                    groupAddress = InetAddress.getByName(groupIp);
                    multicastSocket.joinGroup(groupAddress);

                    // A datagram longer than 512 bytes is cut to the buffer size.
                    int size = 512;
                    byte[] buffer = new byte[size];
                    while (isReceiving) {
                        // Zeroing the buffer stops a short packet from carrying over trailing
                        // bytes from the previous, longer one.
                        Arrays.fill(buffer, (byte)0);
                        DatagramPacket dp = new DatagramPacket(buffer, size);
                        multicastSocket.receive(dp);
                        // Checking again after receive() returns drops a packet that arrives just
                        // as stop() runs.
                        if (isReceiving) {
                            // trim() strips the trailing zero characters left over from the
                            // zero-filled buffer.
                            final String packetBody = new String(buffer).trim();
                            Log.d(TAG, "run: " + dp.getAddress().getHostAddress());
                            handlePacket(packetBody, dp.getAddress().getHostAddress());
                        } else {
                            break;
                        }
                    }

                } catch (Exception e) {
                    Log.w(TAG, "receiveMulticast() run Exception：" + e.toString());
                }

                // Reached when the loop ends or receive() throws, for example after stop() closes
                // the socket. This frees the socket and the multicast lock.
                // A newer start() owns the shared fields, so only the current session tears down.
                synchronized (WifiMulticastManager.this) {
                    if (mySession == session) {
                        stop();
                    }
                }
            }
        }).start();
    }

    /**
     * Holds lock through the whole parse, compare and update. Bodies that are empty, that parse to
     * null or that lack a serial number are ignored, and an exception is logged rather than thrown
     * to the receive loop.
     */
    public void handlePacket(String body, String address) {
        lock.lock();
        try {
            if (!TextUtils.isEmpty(body)){
                FoundBoxBean foundBox = JsonUtil.fromJson(body, FoundBoxBean.class);
                if (foundBox == null) {
                    return;
                }
                String serialnumber = foundBox.getSerialnumber();
                if (TextUtils.isEmpty(serialnumber)) {
                    return;
                }

                foundBox.setPacketAddress(address);

                // 同一序列号且地址和名称都没变时不重复回调
                if (foundBoxes.containsKey(serialnumber)) {
                    FoundBoxBean baseBox = foundBoxes.get(serialnumber);
                    if (baseBox != null && serialnumber.equals(baseBox.getSerialnumber())
                            && foundBox.getEthip().equals(baseBox.getEthip())
                            && foundBox.getWifiip().equals(baseBox.getWifiip())
                            && foundBox.getBoxname().equals(baseBox.getBoxname())) {
                        return;
                    } else {
                        // Removing before put moves a changed box to the end of the order; for
                        // example, with {A, B} stored and A renamed, the map becomes {B, A}.
                        foundBoxes.remove(serialnumber);
                    }
                }
                Log.d(TAG, "WLAN findbox -->" + foundBox.toString());
                foundBoxes.put(serialnumber, foundBox);
                if (callback != null) {
                    // The callback runs on the receive thread while lock is held, and it gets the
                    // manager's live map, not a copy.
                    callback.onFoundBoxesChanged(foundBoxes);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.w(TAG, "sendCallBack() Exception：" + e.toString());
        } finally {
            lock.unlock();
        }
    }

    public void setCallback(FoundBoxListener callback) {
        this.callback = callback;
    }

    public interface FoundBoxListener{
        /**
         * Receives the manager's own LinkedHashMap, typed as HashMap, so iteration still follows
         * the discovery order.
         */
        void onFoundBoxesChanged(HashMap<String, FoundBoxBean> foundBoxes);
    }
}
