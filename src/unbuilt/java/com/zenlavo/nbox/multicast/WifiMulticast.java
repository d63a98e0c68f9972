/*
 * Listens on a Wi-Fi multicast group for JSON announcements and keeps a map of found entries,
 * keyed by serial number. start() bumps a session counter and launches a receive thread that takes
 * the multicast lock, opens and joins the socket, then loops on receive(). Each packet goes to
 * sendCallBack(), which parses it, drops repeats and hands the whole map to the registered
 * callback. stop() clears the flag and tears the socket down on another thread. The socket, lock
 * and group address are fields shared between these threads.
 */
package com.zenlavo.nbox.multicast;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zenlavo.nbox.application.NBoxApplication;
import com.zenlavo.nbox.entity.FoundBoxBean;
import com.zenlavo.nbox.util.GsonUtil;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class WifiMulticast {
    private final String TAG = "WifiMulticast" ;
    private android.net.wifi.WifiManager.MulticastLock mMulticastLock; // 组播锁
    private MulticastSocket mMulticastSocket;   // 广播套接字
    private InetAddress mInetAddress;
    /**
     * This is a single shared object; destory() nulls it, so the next getInstance() builds a fresh
     * one with an empty map.
     */
    private static WifiMulticast instance;

    /**
     * Because it is static, every instance shares it; it serialises map updates and callback calls
     * made from sendCallBack.
     */
    private static Lock dataLock = new ReentrantLock();

    private final int MULTICAST_PORT = 2538;
    private final String MULTICAST_GROUP_IP = "239.255.255.250";

    private LinkedHashMap<String, FoundBoxBean> multiList = new LinkedHashMap<String, FoundBoxBean>();
    private boolean mIsReceive = false;
    /**
     * This is incremented on each start(), and a receive thread remembers its value so that, on
     * exit, it tears down the socket only if no newer start() has replaced it.
     */
    private int mSession = 0;

    private OnWifiFoundBoxCallBack mCallBack;

    public static WifiMulticast getInstance() {
        if (instance == null) {
            synchronized(WifiMulticast.class) {
                if (instance == null) {
                    instance = new WifiMulticast();
                }
            }
        }
        return instance;
    }


    /**
     * This always returns true, and a call while already receiving leaves the running thread alone
     * instead of starting a second one.
     */
    public synchronized boolean start() {
        if (!mIsReceive) {
            mIsReceive = true;
            mSession++;
            receiveMulticast();
        }
        Log.i(TAG, "start(), mIsReceive:" + mIsReceive);
        return mIsReceive;
    }

    public boolean isStart()
    {
        return mIsReceive;
    }

    public synchronized void stop()
    {
        this.mIsReceive = false;

        // Closing the socket makes a receive() that is blocked in the receive thread throw, which
        // ends that thread's loop.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try
                {
                    if( mMulticastSocket != null && !mMulticastSocket.isClosed())
                    {
                        mMulticastSocket.leaveGroup(mInetAddress);
                        mMulticastSocket.disconnect();
                        mMulticastSocket.close();
                        mMulticastLock.release();
                        mMulticastLock = null;
                    }
                } catch (Exception e) {
                    if (mMulticastSocket != null) {
                        mMulticastSocket.close();
                    }
                    if (mMulticastLock != null && mMulticastLock.isHeld()) {
                        mMulticastLock.release();
                    }
                    mMulticastLock = null;
                    mMulticastSocket = null;
                    Log.e(TAG, "stop() Exception：", e);
                }

            }
        });
        thread.start();

        Log.i(TAG, "stop() end");
    }


    public synchronized void destory()
    {
        if( multiList != null ) {
            multiList.clear();
            multiList = null;
        }
        mCallBack = null;
        mIsReceive = false;
        instance = null;
    }

    // 开启组播接收监听
    private void receiveMulticast()
    {
        Log.w(TAG, "receiveMulticast() start");
        // The session is captured so the exit check below can tell whether this thread still owns
        // the shared socket fields. After stop() then start(), an old thread ending late sees
        // session 1 against mSession 2 and leaves the new socket open.
        final int session = mSession;

        Thread thread = new Thread(new Runnable() {
            public void run() {
                try {
                    // 1.获取wifi的管理
                    android.net.wifi.WifiManager wifiManager = (android.net.wifi.WifiManager) NBoxApplication.Companion.getMApplication().getApplicationContext()
                            .getSystemService(Context.WIFI_SERVICE);
                    // 2.创建一个组播锁的对象
                    mMulticastLock = wifiManager.createMulticastLock("multicast.test");
                    mMulticastLock.acquire();

                    mMulticastSocket = new MulticastSocket(MULTICAST_PORT); // 端口号，监听多播数据

                    NetworkInterface nif = NetworkInterface.getByName("wlan0");
                    mMulticastSocket.setNetworkInterface(nif);

                    mInetAddress = InetAddress.getByName(MULTICAST_GROUP_IP); // 给定组播组地址

                    // 3.加入到一个组播组
                    mMulticastSocket.joinGroup(mInetAddress);

                    // 4.拿到接收的数据（数据包）
                    byte[] buf = new byte[512];

                    while( mIsReceive ) {
                        // Zeroing the buffer first keeps bytes from a longer earlier packet out of
                        // a shorter one; a 100-byte packet leaves 412 zero bytes, which trim()
                        // below strips.
                        Arrays.fill(buf, (byte)0);

                        // 创建一个数据包
                        DatagramPacket dataPacket = new DatagramPacket(buf, buf.length);
                        // 接收数据包
                        mMulticastSocket.receive(dataPacket);
                        // stop() may clear the flag while receive() is blocked, so a packet that
                        // arrives then is dropped rather than reported.
                        if( !mIsReceive )
                        {
                            break;
                        }

                        final String packetData = new String(buf).trim();
                        Log.d(TAG, "run: " + dataPacket.getAddress().getHostAddress());
                        sendCallBack(packetData, dataPacket.getAddress().getHostAddress());
                    }
                } catch (Exception e) {
                    Log.w(TAG, "receiveMulticast() run Exception：" + e.toString());
                }

                // Every exit of the current session, by error or cleared flag, releases the
                // socket and the multicast lock.
                synchronized (WifiMulticast.this) {
                    if (session == mSession) {
                        stop();
                    }
                }
            }
        });
        thread.start();
    }

    public void sendCallBack(String packetData, String address)
    {
        dataLock.lock();

        try
        {
            // Packets that are empty, that do not parse to a bean, or that carry no serial number
            // are ignored.
            if( !TextUtils.isEmpty(packetData))
            {
                FoundBoxBean bean = GsonUtil.gson2Bean(packetData, FoundBoxBean.class);
                if( bean != null )
                {
                    String sn = bean.getSerialnumber();

                    if( ! TextUtils.isEmpty(sn) ) {
                        bean.setPacketAddress(address);
                        // 已存在列表中
                        if( multiList.containsKey(sn)) {
                            FoundBoxBean oldBean = multiList.get(sn);

                            // An entry reported again with the same serial, ethip, wifiip and
                            // boxname is a repeat and returns without a callback; the finally
                            // block still releases the lock.
                            if( oldBean != null && sn.equals(oldBean.getSerialnumber())&&
                                    bean.getEthip().equals(oldBean.getEthip()) &&
                                    bean.getWifiip().equals(oldBean.getWifiip()) &&
                                    bean.getBoxname().equals(oldBean.getBoxname()) ) {
                                return;
                            }

                            // Removing before putting moves the updated entry to the end of the
                            // insertion-ordered map; for example, entries A then B, with A's
                            // wifiip changed, become B then A.
                            multiList.remove(sn);
                        }
                        Log.d(TAG, "WLAN findbox -->" + bean.toString());
                        multiList.put(sn, bean);
                        if (mCallBack != null) {
                            // The callback receives the map field itself and runs on the receive
                            // thread while dataLock is still held.
                            mCallBack.OnWifiFoundBox(multiList);
                        }
                    }
                }
            }
        } catch ( Exception e ) {
            e.printStackTrace();
            Log.w(TAG, "sendCallBack() Exception：" + e.toString());
        } finally {
            dataLock.unlock() ;
        }
    }

    public void setOnFoundBoxCallBack(OnWifiFoundBoxCallBack callBack)
    {
        this.mCallBack = callBack;
    }


    public interface OnWifiFoundBoxCallBack {
        void OnWifiFoundBox(HashMap<String, FoundBoxBean> list);
    }
}
