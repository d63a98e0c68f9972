/*
 * Watches connectivity broadcasts and reports them through two optional listeners, and also offers
 * static checks of the current state. The constructor prepares a filter for the
 * connectivity-change action, and register and unregister attach the shared receiver to the
 * application context. Each broadcast reads the wifi, mobile and active network states afresh.
 * Connection callbacks and network-type callbacks are decided independently within the same
 * broadcast. Listeners may be set or replaced at any time, because the receiver reads the fields
 * as each broadcast arrives.
 */
package com.alivc.common.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkMonitor {
    private static final String TAG = NetworkMonitor.class.getSimpleName();
    private ConnectionListener connectionListener;
    private Context mContext;
    private IntentFilter intentFilter = new IntentFilter();
    /**
     * Set only when a connection listener is present and there is no active network. The next
     * connected broadcast passes it to onReconnected and clears it, so only the first reconnection
     * after a loss reports true.
     */
    private boolean wasDisconnected = false;
    private NetworkTypeListener typeListener = null;
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Types 1 and 0 are ConnectivityManager's wifi and mobile types. A missing entry
            // leaves that state UNKNOWN, which every check below treats as not connected.
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(1);
            NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(0);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            NetworkInfo.State wifiState = NetworkInfo.State.UNKNOWN;
            NetworkInfo.State mobileState = NetworkInfo.State.UNKNOWN;
            if (wifiInfo != null) {
                wifiState = wifiInfo.getState();
            }
            if (mobileInfo != null) {
                mobileState = mobileInfo.getState();
            }
            // Only a null active network counts as a loss. An active network that exists but is
            // neither connected nor connecting fires neither callback and leaves the flag as it
            // was.
            if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
                if (networkInfo == null && NetworkMonitor.this.connectionListener != null) {
                    NetworkMonitor.this.wasDisconnected = true;
                    NetworkMonitor.this.connectionListener.onDisconnected();
                }
            } else if (NetworkMonitor.this.connectionListener != null) {
                // Runs on every broadcast that finds the network connected or connecting, not only
                // after a loss; the flag tells the listener which case applies.
                NetworkMonitor.this.connectionListener.onReconnected(NetworkMonitor.this.wasDisconnected);
                NetworkMonitor.this.wasDisconnected = false;
            }
            // Wifi CONNECTED with mobile not CONNECTED gives onWifiConnected, and the reverse
            // gives onMobileConnected. Neither CONNECTED gives onAllDisconnected, while both
            // CONNECTED fails every test and fires no type callback.
            if (NetworkInfo.State.CONNECTED != wifiState && NetworkInfo.State.CONNECTED == mobileState) {
                if (NetworkMonitor.this.typeListener != null) {
                    NetworkMonitor.this.typeListener.onMobileConnected();
                }
            } else if (NetworkInfo.State.CONNECTED == wifiState && NetworkInfo.State.CONNECTED != mobileState) {
                if (NetworkMonitor.this.typeListener != null) {
                    NetworkMonitor.this.typeListener.onWifiConnected();
                }
            } else {
                NetworkInfo.State state = NetworkInfo.State.CONNECTED;
                if (state != wifiState && state != mobileState && NetworkMonitor.this.typeListener != null) {
                    NetworkMonitor.this.typeListener.onAllDisconnected();
                }
            }
        }
    };

    public interface NetworkTypeListener {
        void onAllDisconnected();

        void onMobileConnected();

        void onWifiConnected();
    }

    /**
     * The boolean is true when a loss was seen since the last reconnection.
     */
    public interface ConnectionListener {
        void onDisconnected();

        void onReconnected(boolean z);
    }

    public void setNetworkTypeListener(NetworkTypeListener typeListener) {
        this.typeListener = typeListener;
    }

    public NetworkMonitor(Context context) {
        // Register and unregister both use this application context, so the receiver's
        // registration does not depend on the context passed in.
        this.mContext = context.getApplicationContext();
        this.intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
    }

    public void setConnectionListener(ConnectionListener connectionListener) {
        this.connectionListener = connectionListener;
    }

    public void register() {
        try {
            this.mContext.registerReceiver(this.receiver, this.intentFilter);
        } catch (Exception unused) {
        }
    }

    /**
     * Android throws when asked to unregister a receiver that is not registered. That exception is
     * swallowed here, so an extra call has no visible effect.
     */
    public void unregister() {
        try {
            this.mContext.unregisterReceiver(this.receiver);
        } catch (Exception unused) {
        }
    }

    /**
     * Both conditions are required: wifi or mobile must report CONNECTED, and the active network
     * must be connected or connecting. For example, wifi CONNECTED with no active network gives
     * false, and mobile only CONNECTING also gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService("connectivity");
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(1);
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(0);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        NetworkInfo.State wifiState = NetworkInfo.State.UNKNOWN;
        NetworkInfo.State mobileState = NetworkInfo.State.UNKNOWN;
        if (wifiInfo != null) {
            wifiState = wifiInfo.getState();
        }
        if (mobileInfo != null) {
            mobileState = mobileInfo.getState();
        }
        NetworkInfo.State state = NetworkInfo.State.CONNECTED;
        if (state == wifiState || state == mobileState) {
            return networkInfo != null && networkInfo.isConnectedOrConnecting();
        }
        return false;
    }

    /**
     * Checks only the mobile type, so it can return true while wifi is connected as well.
     */
    public static boolean isMobileConnected(Context context) {
        NetworkInfo mobileInfo = ((ConnectivityManager) context.getApplicationContext().getSystemService("connectivity")).getNetworkInfo(0);
        NetworkInfo.State mobileState = NetworkInfo.State.UNKNOWN;
        if (mobileInfo != null) {
            mobileState = mobileInfo.getState();
        }
        return NetworkInfo.State.CONNECTED == mobileState;
    }
}
