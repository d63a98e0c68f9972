/*
 * Scans for Bluetooth LE advertisers of one service, parses each matching scan record into a
 * FoundBoxBean keyed by MAC address, and reports the map to a scan listener. It also runs one GATT
 * read or write at a time. read() or write() claims operationType and then connects or rediscovers
 * services. A chain of mHandler messages then follows the GATT callbacks: connect, discover
 * services one second after connecting, collect characteristics, then read or write 600 ms later.
 * The result reaches the caller through doOperationCallBack, and a 17-second MSG_TIME_OUT ends any
 * step that stalls.
 */
package com.zenlavo.nbox.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.zenlavo.nbox.application.MyApplication;
import com.zenlavo.nbox.entity.FoundBoxBean;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The instance itself is the LeScanCallback handed to startLeScan and stopLeScan, so scan results
 * arrive in onLeScan.
 */
public class BleOperation implements BluetoothAdapter.LeScanCallback {
    private static final String TAG = "BLEPlugin";

    /**
     * operationType takes one of these values. NONE means idle, and read() and write() refuse to
     * start while it holds anything else.
     */
    private final static int OPERATION_TYPE_NONE=0;
    private final static int OPERATION_TYPE_READ=1;
    private final static int OPERATION_TYPE_WRITE=2;

    /**
     * destory clears this, so the next getInstance call builds a fresh instance.
     */
    private static BleOperation mInstance;
    private BluetoothManager mBluetoothManager = null;
    private BluetoothAdapter mBluetoothAdapter = null;
    private BluetoothGatt mBluetoothGatt = null;
    private OnBleScanCallBack mBleSacnCallBack;
    /**
     * When set, the internal GATT callback forwards every event here. On connection changes it
     * then skips its own discover-or-close handling.
     */
    private BluetoothGattCallback mBluetoothGattCallback;
    /**
     * Set by read() or write() only after the request was started, and invoked once by
     * doOperationCallBack.
     */
    private OnOperationCharacteristicCallBack operationCallBack;

    /**
     * a map store the found box list. key: mac value:broadcast data info
     */
    private LinkedHashMap<String, FoundBoxBean> bleFindBoxList = new LinkedHashMap<String, FoundBoxBean>();

    // last offline check time.
    private long lastTime = 0;
    /**
     * Set by start and cleared by stop. StartScanRunnable checks it, so a scan queued before stop
     * never starts.
     */
    boolean start = false;//是否开启了扫描
    /**
     * Guards start, stop and closeBluetoothGatt. It is reentrant, so nested locking on one thread
     * does not deadlock.
     */
    private Lock bleLock = new ReentrantLock();

    /**
     * The adapter comes from the application context's BluetoothManager. Later code checks
     * mBluetoothAdapter for null before using it.
     */
    public BleOperation() {
        if (mBluetoothManager == null) {
            mBluetoothManager = (BluetoothManager) MyApplication.getContext().getSystemService(Context.BLUETOOTH_SERVICE);
        }
        if (mBluetoothAdapter == null) {
            mBluetoothAdapter = mBluetoothManager.getAdapter();
        }
    }

    /**
     * Lazily creates the shared instance, rechecking inside the class lock so two racing first
     * calls build only one.
     */
    public static BleOperation getInstance() {
        if (null == mInstance) {
            synchronized (BleOperation.class) {
                if (null == mInstance)
                    mInstance = new BleOperation();
            }
        }
        return mInstance;
    }

    public void setOnBleScanCallBack(OnBleScanCallBack callback) {
        mBleSacnCallBack = callback;
    }

    public void setBluetoothGattCallback(BluetoothGattCallback callback) {
        this.mBluetoothGattCallback = callback;
    }

    public interface OnBleScanCallBack {
        void OnBleFoundBox(HashMap<String, FoundBoxBean> map);
    }

    /**
     * Default wait before connecting when no GATT is open. connect raises it to 1500 ms when a
     * close must run first.
     */
    private int DELAY_TIME =1200;

    public boolean isStart() {
        return start;
    }

    /**
     * Does nothing if scanning is already on. Otherwise it schedules the scan 2000 ms out when a
     * GATT must be closed first, or 1000 ms out otherwise. It returns the start flag, which is
     * true once the flag has been set.
     */
    public boolean start() {
        bleLock.lock();
        Log.i(TAG, "start() start->" + start);
        try {
            if (!isStart()) {
                start = true;
                // A queued disconnect is dropped here, and sendCloseBluetoothGattMsg queues it
                // again below if a GATT is still open.
                mHandler.removeMessages(MSG_GATT_DISCONNECT_BLE);
                mHandler.removeMessages(MSG_RESTART_BLE_SCAN);
                //判断是否要使用bluetoothgatt
                if (mBluetoothGatt != null){
                    sendCloseBluetoothGattMsg();
                    // The extra second gives the background close time to finish before scanning
                    // restarts.
                    mHandler.sendEmptyMessageDelayed(MSG_RESTART_BLE_SCAN, 2000);
                }else{
                    mHandler.sendEmptyMessageDelayed(MSG_RESTART_BLE_SCAN, 1000);
                }
            }
            Log.i(TAG, "start() end->" + start);
        } catch (Exception e) {
            Log.e(TAG, " start Exception:" + e.getMessage());
        } finally {
            bleLock.unlock();
        }
        return start;
    }

    /**
     * stop ble
     */
    public void stop() {
        // Cancels any pending scan restart, clears the start flag and queues the scan stop.
        bleLock.lock();
        try {
            if(mHandler != null) {
                mHandler.removeMessages(MSG_RESTART_BLE_SCAN);
            }
            {
                // The value -2 tells checkBleOffLine to restart its sweep window.
                lastTime = -2;
                start = false;
                // The stop is posted to mHandler, so it runs after any StartScanRunnable already
                // posted.
                stopScanning();
            }
        } catch (Exception e) {
            Log.e(TAG, " stop Exception:" + e.getMessage());
        } finally {
            bleLock.unlock();
        }
    }

    /**
     * Queues the GATT close before stopping the scan.
     */
    public void stopBlueTooth(){
        sendCloseBluetoothGattMsg();
        stop();
    }
    /**
     * 清空缓存的数据
     */
    public void clearScanCache(){
        // The map may be null after destory.
        if(null != bleFindBoxList){
            bleFindBoxList.clear();
        }
    }


    /**
     * Drops the map and both listeners. After this, onLeScan returns early because the map is
     * null.
     */
    public synchronized void destory(){
        if(null != bleFindBoxList){
            bleFindBoxList.clear();
            bleFindBoxList = null;
        }

        mBleSacnCallBack = null;
        mBluetoothGattCallback = null;
        mInstance = null;
    }


    /**
     * Message codes handled by mHandler. Each one is removed or checked before it is queued again,
     * so no step runs twice.
     */
    private static final int MSG_RESTART_BLE_SCAN = 2000;

    private static final int MSG_GATT_DISCOVER_SERVICES = 2001;
    private static final int MSG_GATT_DISCOVERY_SERVICE_SUCCESS = 2002;
    private static final int MSG_GATT_CONNECT_BLE = 3001;
    private static final int MSG_GATT_DISCONNECT_BLE = 3002;
    private static final int MSG_TIME_OUT = 3003;

    /**
     * ble event handler
     */
    private Handler mHandler = new Handler(MyApplication.getContext().getMainLooper()) {
                                   // Built on the main looper, so every step below and every
                                   // posted scan runnable runs one at a time on the main thread.
                                   @Override
                                   public void handleMessage(android.os.Message msg) {
                                       switch (msg.what) {
                                           case MSG_RESTART_BLE_SCAN:
                                               startScanning();
                                               break;
                                           case MSG_GATT_DISCOVER_SERVICES: {
                                               if (discoverServices()) {
                                                   Log.i(TAG, "discoverServices............... true");
                                                   // A timeout of 5000*3+2000 = 17000 ms waits for
                                                   // onServicesDiscovered, which removes it.
                                                   mHandler.sendEmptyMessageDelayed(MSG_TIME_OUT, 5000 * 3 + 2000);
                                               } else {
                                                   Log.i(TAG, "discoverServices...............  false");
                                                   // Ends the current operation as a failure and resets
                                                   // operationType.
                                                   doOperationCallBack(false, currentUUid, null);
                                               }
                                           }
                                           break;
                                           case MSG_GATT_DISCOVERY_SERVICE_SUCCESS: {
                                               // Looks up the target UUID among the characteristics
                                               // onServicesDiscovered gathered. If the service did
                                               // not offer it, the operation fails.
                                               BluetoothGattCharacteristic ch= charsList.get(currentUUid);
                                               if(ch == null){
                                                   Log.i(TAG, " MSG_GATT_DISCOVERY_SERVICE_SUCCESS-->ch is null");
                                                   doOperationCallBack(false, currentUUid, null);
                                                   // A return here has the same effect as break, since
                                                   // nothing follows the switch.
                                                   return;
                                               }
                                               if(operationType== OPERATION_TYPE_READ){
                                                   if(readCharacteristic(ch))
                                                   {
                                                       mHandler.removeMessages(MSG_TIME_OUT);
                                                       mHandler.sendEmptyMessageDelayed(MSG_TIME_OUT, 5000 * 3 + 2000);
                                                   }else{
                                                       Log.i(TAG, " MSG_GATT_DISCOVERY_SERVICE_SUCCESS-->readCharacteristic  false");
                                                       doOperationCallBack(false, currentUUid, null);
                                                   }
                                               }else if(operationType==OPERATION_TYPE_WRITE)
                                               {
                                                   // The bytes stored by write() are placed on the
                                                   // cached characteristic just before the write
                                                   // request.
                                                   ch.setValue(currentValue);
                                                   if(writeCharacteristic(ch))
                                                   {
                                                       mHandler.removeMessages(MSG_TIME_OUT);
                                                       mHandler.sendEmptyMessageDelayed(MSG_TIME_OUT, 5000 * 3 + 2000);
                                                   }else{
                                                       Log.i(TAG, " MSG_GATT_DISCOVERY_SERVICE_SUCCESS-->writeCharacteristic  false");
                                                       doOperationCallBack(false, currentUUid, null);
                                                   }
                                               }
                                           }
                                           break;
                                           case MSG_GATT_CONNECT_BLE: {
                                               if (!doConnect()) {
                                                   Log.i(TAG, "doConnect().............  error");
                                                   // A failed connect is fed through the internal
                                                   // callback as status 0 and state 0. That is not a
                                                   // connected state, so the callback marks the link
                                                   // disconnected. With no external callback set, it
                                                   // also queues a close and fails the operation.
                                                   mBleCallback.onConnectionStateChange(null, 0, 0);
                                               }
                                           }
                                           break;
                                           case MSG_GATT_DISCONNECT_BLE: {
                                               // Close runs on its own thread, so disconnect, close
                                               // and waiting on bleLock do not block the main
                                               // looper.
                                               new Thread(new Runnable() {
                                                   @Override
                                                   public void run() {
                                                       closeBluetoothGatt();
                                                   }
                                               }).start();
                                           }
                                           break;
                                           case MSG_TIME_OUT: {
                                               Log.i(TAG, "time out..........(MSG_TIME_OUT)");
                                               // On timeout the caller gets a throwaway
                                               // characteristic with the current UUID and the text
                                               // "ble_operate_timeout". Other failures pass null or
                                               // the real characteristic instead.
                                               BluetoothGattCharacteristic char2 = new BluetoothGattCharacteristic(currentUUid, BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
                                               char2.setValue("ble_operate_timeout");
                                               doOperationCallBack(false, currentUUid, char2);
                                           }
                                           break;

                                       }
                                   }
                               };

    private class StartScanRunnable implements Runnable {
        @Override
        public void run() {
            // Stops a scan that was queued before stop() ran.
            if (!isStart()) {
                return;
            }
            mHandler.removeMessages(MSG_RESTART_BLE_SCAN);
            if (mBluetoothAdapter != null) {
                // Starting a scan resets operationType to idle without calling the operation
                // callback.
                operationType=OPERATION_TYPE_NONE;
                // Only advertisers of TRANSFER_SERVICE_FOUND are reported.
                UUID[] uuids = new UUID[] { BleConstant.Service.TRANSFER_SERVICE_FOUND };
                boolean bool = mBluetoothAdapter.startLeScan(uuids, BleOperation.this);
                Log.i(TAG, " start Ble Scan.........."+bool);

            }
        }
    }

    /**
     * Cancels any queued connect and queues a single immediate disconnect. The hasMessages check
     * keeps it from queuing twice.
     */
    public void sendCloseBluetoothGattMsg(){
        mHandler.removeMessages(MSG_GATT_CONNECT_BLE);
        if(!mHandler.hasMessages(MSG_GATT_DISCONNECT_BLE)) {
            mHandler.sendEmptyMessageDelayed(MSG_GATT_DISCONNECT_BLE, 0);
        }
    }

    private void startScanning() {
        if (mHandler != null) {
            mHandler.post(new StartScanRunnable());
        }
    }

    private void stopScanning() {
        // The stop is posted so it is ordered after any queued start.
        if (mHandler != null) {
            mHandler.post(new StopScanRunnable());
        } else {
            new Thread(new StopScanRunnable());
        }
    }

    private class StopScanRunnable implements Runnable {
        @Override
        public void run() {
            if (mBluetoothAdapter != null){
                Log.i(TAG, " stop Ble Scan.......");
                mBluetoothAdapter.stopLeScan(BleOperation.this);
            }
        }
    }

    /**
     * Runs for each advertisement. Records that fail readScanRecode are logged and ignored. The
     * device name, or "" when it is null, becomes the serial number, and the map entry is keyed by
     * MAC address.
     */
    @Override
    public void onLeScan(BluetoothDevice device, int rssi, final byte[] scanRecord) {
        final long newTime = System.currentTimeMillis();
        final String addr = device.getAddress();

        // readScanRecode reads fixed offsets up to index 28, so the record must be at least 29
        // bytes long.
        FoundBoxBean box = readScanRecode(scanRecord);
        if(box == null) {
            Log.d(TAG,addr+" | "+rssi + "  other device");
            return;
        }
        String name = device.getName();
        if(name == null){
            name = "";
        }
        box.setFoundType(2);
        box.setBleRssi(rssi);
        box.setBleAddress(addr);
        box.setBleFoundTime(newTime);
        box.setSerialnumber(name);

        Log.d(TAG,addr+" | "+rssi+" | "+box.getSerialnumber() + "  nmd");

        //update list
        if (bleFindBoxList == null) {
            return;
        }
        // If the stored box has the same serial number, Ethernet IP and Wi-Fi IP, the method
        // returns without notifying the listener. The stored bean keeps its older RSSI and found
        // time. Any change replaces the entry and notifies. For example, a box whose Wi-Fi IP
        // changes is reported again, while repeated identical adverts are not.
        if (bleFindBoxList.containsKey(addr)) {
            FoundBoxBean tempBox = bleFindBoxList.get(addr);
            if(tempBox == null) {
                bleFindBoxList.put(addr, box);
            }
            else if(name.equals(tempBox.getSerialnumber())
                    && box.getEthip().equals(tempBox.getEthip())
                    && box.getWifiip().equals(tempBox.getWifiip()) ) {
                return;
            }
            bleFindBoxList.put(addr, box);
        }
        else {
            bleFindBoxList.put(addr, box);
        }

        if (mBleSacnCallBack != null) {
            // The listener gets the live map rather than a copy. A LinkedHashMap is passed where a
            // HashMap is expected because it extends HashMap.
            mBleSacnCallBack.OnBleFoundBox(bleFindBoxList);
        }
    }

    /**
     * Sweeps at most once every 20 s. It removes boxes whose last sighting is more than 20000 ms
     * old or lies in the future, but always keeps addr. Trace: after stop, a call at t=100000
     * moves lastTime to 90000, a 10000 ms gap, so nothing is swept. A call at 110001 gives a gap
     * of 20001 and sweeps. A box seen at 95000 (d=15001) stays, while one seen at 85000 (d=25001)
     * is removed.
     */
    private void checkBleOffLine(long newTime,String addr) {

        if (lastTime == -2) {
            lastTime = newTime - 10000;
        }

        if ((newTime - lastTime) > 20000) {
            lastTime = newTime;

            // Keys are collected first and removed afterwards, because removing while iterating
            // entrySet would throw ConcurrentModificationException.
            ArrayList<String> rmv_list = new ArrayList<>();

            for (Map.Entry<String, FoundBoxBean> item : bleFindBoxList.entrySet()) {
                long d = (newTime - item.getValue().getBleFoundTime());
                if ((d >= 0 && d <= 20000) || addr.equals(item.getKey())) {
                    continue;
                }
                rmv_list.add(item.getKey());
            }

            if (rmv_list.size() > 0) {
                for (String key : rmv_list) {
                    bleFindBoxList.remove(key);
                }
            }
        }
    }

    /**
     * Bytes 10-11 give the vendor id and bytes 12-13 the product id, both through
     * BleConstant.getInt. Byte 14 is the device type, and bytes 15 and 16 read as unsigned form
     * the version text, so 1 and 0 give "1.0". A box is built only when all four match the
     * expected values; otherwise the result is null. The Ethernet IP comes from bytes 24 down to
     * 21, and the Wi-Fi IP from bytes 28 down to 25.
     */
    private FoundBoxBean readScanRecode(byte[] scanRecord) {
        int vendorId = BleConstant.getInt(scanRecord[10], scanRecord[11]);
        int productId = BleConstant.getInt(scanRecord[12], scanRecord[13]);
        int deviceType = (scanRecord[14]&0xFF);
        StringBuilder sb =new StringBuilder();
        sb.append((scanRecord[15]&0xFF));
        sb.append(".");
        sb.append((scanRecord[16]&0xFF));
        String version = sb.toString();
        if(!"1.0".equals(version)
                || 2056 != productId || 10549 != vendorId
                || 1 != deviceType) {
            return null;
        }
        FoundBoxBean box = new FoundBoxBean();
        box.setVersion(version);
        box.setEthip(BleConstant.getIP(scanRecord[24],scanRecord[23],scanRecord[22],scanRecord[21]));
        box.setWifiip(BleConstant.getIP(scanRecord[28],scanRecord[27],scanRecord[26],scanRecord[25]));
        return box;
    }

    /**
     * Returns false when no GATT is open. Otherwise it returns whether the platform accepted the
     * request; the data itself arrives in onCharacteristicRead.
     */
    private boolean readCharacteristic(BluetoothGattCharacteristic ch) {
        if (mBluetoothGatt == null) {
            return false;
        }
        return mBluetoothGatt.readCharacteristic(ch);
    }

    /**
     * Only starts discovery. Results arrive in onServicesDiscovered.
     */
    private boolean discoverServices() {
        Log.i(TAG, "");
        if (mBluetoothGatt == null) {
            return false;
        }
        return mBluetoothGatt.discoverServices();
    }


    private boolean writeCharacteristic(BluetoothGattCharacteristic ch) {
        Log.i(TAG, "");
        if (mBluetoothGatt == null) {
            return false;
        }
        return mBluetoothGatt.writeCharacteristic(ch);
    }

    private String currentAddress = "";
    private int mBluetoothGattConnectState = 0;

    /**
     * Clears cached characteristics and the pending timeout, then stores the target address. It
     * returns true once the connect message is queued; the real outcome comes through
     * mBleCallback. When a GATT is open, the close (delay 0) is queued before the connect at 1500
     * ms. closeBluetoothGatt then sees a pending connect and keeps the new operation's state.
     */
    public boolean connect(final String address) {
        charsList.clear();
        // read() and write() post a fresh timeout after this returns true.
        mHandler.removeMessages(MSG_TIME_OUT);

        currentAddress = address;
        if (mBluetoothAdapter == null || address == null) {
            return false;
        }

        long delay=DELAY_TIME;

        if (mBluetoothGatt != null) {
            sendCloseBluetoothGattMsg();
            delay=1500;
        }
        mHandler.sendEmptyMessageDelayed(MSG_GATT_CONNECT_BLE, delay);
        return true;
    }

    /**
     * Connects to currentAddress with autoConnect false. On API 21 and later, reflection passes
     * the TRANSPORT_LE constant so the link uses LE transport; older versions use the
     * three-argument form. Reflection exceptions are printed and ignored, and success requires a
     * non-null GATT whose connect() also returns true.
     */
    private boolean doConnect()
    {
        final BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(currentAddress);
        if (device == null) {
            return false;
        }
        try {
                if (android.os.Build.VERSION.SDK_INT>= 21) {
                    Method connectGatt = device.getClass().getMethod("connectGatt", Context.class, boolean.class, BluetoothGattCallback.class, int.class);
                    int TRANSPORT_LE = device.getClass().getDeclaredField("TRANSPORT_LE").getInt(null);
                    mBluetoothGatt = (BluetoothGatt) connectGatt.invoke(device, MyApplication.getContext(), false, mBleCallback, TRANSPORT_LE);
                } else {
                    Method connectGatt = device.getClass().getMethod("connectGatt", Context.class, boolean.class, BluetoothGattCallback.class);
                    mBluetoothGatt = (BluetoothGatt) connectGatt.invoke(device, MyApplication.getContext(), false, mBleCallback);
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, " connectGatt--------------->" + currentAddress);
        return (mBluetoothGatt != null) && mBluetoothGatt.connect();
    }

    /**
     * The target of the operation in progress. read() and write() set these only after the request
     * has started.
     */
    private UUID currentUUid;
    private byte[] currentValue;
    private int operationType=OPERATION_TYPE_NONE;

    /**
     * Characteristics from the box-info, name and Wi-Fi services, keyed by UUID. They are filled
     * on discovery and cleared on connect and close.
     */
    HashMap<UUID, BluetoothGattCharacteristic> charsList = new HashMap<UUID,BluetoothGattCharacteristic>();

    // Implements callback methods for GATT events that the app cares about.
    private final BluetoothGattCallback mBleCallback = new BluetoothGattCallback() {

        // The link counts as connected only for GATT_SUCCESS together with STATE_CONNECTED. Either
        // way the pending timeout is removed. Follow-up steps are posted to mHandler so they run
        // on the main looper.
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            StringBuffer sb = new StringBuffer();
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED){
                mBluetoothGattConnectState = BluetoothProfile.STATE_CONNECTED;
                sb.append("success ");
            }else{
				mBluetoothGattConnectState = BluetoothProfile.STATE_DISCONNECTED;
                sb.append("fail ( ").append(status).append(" - ").append(newState).append(" )");
            }

            mHandler.removeMessages(MSG_TIME_OUT);
            if (mBluetoothGattCallback != null) {
                Log.d(TAG," callback: "+sb.toString());
                mBluetoothGattCallback.onConnectionStateChange(gatt,status,newState);
            } else {
                Log.d(TAG," main: "+sb.toString());
                // The values 0 and 2 are GATT_SUCCESS and STATE_CONNECTED.
                if (status == 0 && newState == 2) {
                    //连接成功后一秒去调服务
                    mHandler.removeMessages(MSG_GATT_DISCOVER_SERVICES);
                    // Service discovery starts one second after connecting. No timeout is pending
                    // during that second until the discover step posts one.
                    mHandler.sendEmptyMessageDelayed(MSG_GATT_DISCOVER_SERVICES, 1000);
                }
                else{
                    mHandler.removeMessages(MSG_GATT_DISCOVER_SERVICES);
                    // Any other outcome closes the GATT and fails the current operation.
                    sendCloseBluetoothGattMsg();
                    doOperationCallBack(false, currentUUid,null);
                }
            }

        }

        // Forwards to the external callback but, unlike the connection path, still runs its own
        // handling. On success it refills charsList from the three known services and posts the
        // read or write step 600 ms later; any other status fails the operation.
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            Log.d(TAG, "" + status);
            if (mBluetoothGattCallback != null) {
                mBluetoothGattCallback.onServicesDiscovered(gatt,status);
            }

            mHandler.removeMessages(MSG_TIME_OUT);
            if(status == BluetoothGatt.GATT_SUCCESS) {
                charsList.clear();
                BluetoothGattCharacteristic tempCh;
                for(BluetoothGattService se: gatt.getServices()){
                    if(se.getUuid().equals(BleConstant.Service.TRANSFER_SERVICE_BOXINFO) ||
                            se.getUuid().equals(BleConstant.Service.TRANSFER_SERVICE_NAME) ||
                            se.getUuid().equals(BleConstant.Service.TRANSFER_SERVICE_WIFI)
                            ){
                        for(BluetoothGattCharacteristic item: se.getCharacteristics()) {
                            tempCh = item;
                            charsList.put(tempCh.getUuid(),tempCh);
                        }
                    }
                }
                mHandler.removeMessages(MSG_GATT_DISCOVERY_SERVICE_SUCCESS);
                mHandler.sendEmptyMessageDelayed(MSG_GATT_DISCOVERY_SERVICE_SUCCESS, 600);
            }else {
                doOperationCallBack(false, currentUUid, null);
            }

        }

        // Every read is forwarded, but only one whose UUID matches currentUUid finishes the
        // operation. The result is true only for GATT_SUCCESS.
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            Log.d(TAG, "" + status);
            if (mBluetoothGattCallback != null) {
                mBluetoothGattCallback.onCharacteristicRead(gatt, characteristic, status);
            }

            if(characteristic.getUuid().equals(currentUUid)){
                mHandler.removeMessages(MSG_TIME_OUT);
                doOperationCallBack((status == BluetoothGatt.GATT_SUCCESS), currentUUid,characteristic);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Mirrors onCharacteristicRead for writes.
            Log.d(TAG, "" + status);
            if (mBluetoothGattCallback != null) {
                mBluetoothGattCallback.onCharacteristicWrite(gatt,characteristic,status);
            }

            if(characteristic.getUuid().equals(currentUUid)){
                mHandler.removeMessages(MSG_TIME_OUT);
                doOperationCallBack((status==BluetoothGatt.GATT_SUCCESS),currentUUid,characteristic);
            }

        }
    };

    /**
     * close connection
     */
    private boolean closeBluetoothGatt() {

        // State is reset even when no GATT is open, so a stale connected flag or operation type
        // never remains, unless a queued connect already carries a newer operation. refresh runs
        // before close because it needs the open gatt.
        bleLock.lock();
        try {
            // A queued connect means a newer read or write has already posted its own timeout, so
            // that timeout is kept along with operationType.
            boolean connectPending = mHandler != null && mHandler.hasMessages(MSG_GATT_CONNECT_BLE);
            mBluetoothGattConnectState = BluetoothProfile.STATE_DISCONNECTED;
            if (!connectPending) {
                operationType = OPERATION_TYPE_NONE;
            }
            charsList.clear();
            // State has already been reset, so returning false here only means nothing was open.
            if (mBluetoothGatt == null) {
                return false;
            }
            if (mHandler != null){
                if (!connectPending) {
                    mHandler.removeMessages(MSG_TIME_OUT);
                }
                mHandler.removeMessages(MSG_GATT_DISCOVER_SERVICES);
                mHandler.removeMessages(MSG_GATT_DISCOVERY_SERVICE_SUCCESS);
            }

            refreshDeviceCache(mBluetoothGatt);
            mBluetoothGatt.disconnect();
            mBluetoothGatt.close();
            // Clearing the reference lets start and connect see that no GATT is open and use their
            // shorter delays.
            mBluetoothGatt = null;
            Log.d(TAG, " close gatt ");
            return true;
        } catch(Exception e) {
            Log.e(TAG, " closeBluetoothGatt Exception:" + e.getMessage());
            return false;
        }
        finally {
            bleLock.unlock();
        }
    }

    /**
     * 反射获得BluetoothGatt中refresh方法来清除缓存
     */
    public boolean refreshDeviceCache(BluetoothGatt gatt){
        // Calls the hidden refresh method by reflection and returns its result. It returns false
        // for a null gatt or any exception.
        try {
            if (gatt != null)
            {
                Method refresh = gatt.getClass().getMethod("refresh");
                if (refresh != null)
                {
                    return (boolean)(Boolean) refresh.invoke(gatt);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    public boolean isEnable()
    {
        // True only when an adapter exists and Bluetooth is on.
        return (mBluetoothAdapter != null) && mBluetoothAdapter.isEnabled();
    }

    /**
     * Retries at once by recursion, making up to retry+1 calls to read(). For example, retry 2
     * allows three calls. A retry happens only when read() refuses synchronously, such as when
     * another operation is running or the address is null.
     */
    public boolean readCharacteristic(String address, UUID uuid, OnOperationCharacteristicCallBack callback,int retry) {
        if(TextUtils.isEmpty(address)) {return false;}
        boolean flag = mInstance.read(address,uuid,callback);
        if(retry == 0 || flag)return flag;
        else return readCharacteristic(address, uuid, callback,retry-1);
    }

    public boolean writeCharacteristic(String address,UUID uuid,byte[] data,OnOperationCharacteristicCallBack callback,int retry) {
        if(TextUtils.isEmpty(address)) {return false;}
        boolean flag = mInstance.write(address,uuid,data,callback);
        if(retry == 0 || flag)return flag;
        else return writeCharacteristic(address, uuid, data, callback,retry-1);
    }

    /**
     * Claims READ before starting, so an overlapping call is refused. If the request cannot be
     * started, it resets to NONE. On success it posts the 17-second timeout and records address,
     * UUID and callback. The handler steps run later on the main looper, so these values are in
     * place before they are used. Returns true only if the read started.
     */
    public boolean read(String address,UUID uuid,OnOperationCharacteristicCallBack callback){
        if(operationType!=OPERATION_TYPE_NONE) return false;
        operationType=OPERATION_TYPE_READ;
        if(!readCharacteristic(address,uuid,callback)){
            operationType=OPERATION_TYPE_NONE;
        }else{
            mHandler.removeMessages(MSG_TIME_OUT);
            mHandler.sendEmptyMessageDelayed(MSG_TIME_OUT, 5000 * 3 + 2000);
            currentAddress=address;
            currentUUid=uuid;
            operationCallBack=callback;
        }
        return operationType==OPERATION_TYPE_READ?true:false;
    }

    private boolean readCharacteristic(String address, UUID uuid,OnOperationCharacteristicCallBack callback) {
        // Reconnects if the address differs or the link is down. Otherwise it rediscovers services
        // directly, and onServicesDiscovered then triggers the read.
        if(!currentAddress.equals(address) || mBluetoothGattConnectState != BluetoothGatt.STATE_CONNECTED) {
            return connect(address);
        }else{
            //如果已经连接到服务 直接读取信息
            return discoverServices();
        }
    }

    /**
     * Works like read() but also stores the bytes, which are applied in the
     * MSG_GATT_DISCOVERY_SERVICE_SUCCESS step.
     */
    public boolean write(String address,UUID uuid,byte[] date,OnOperationCharacteristicCallBack callback) {
        if(operationType!=OPERATION_TYPE_NONE) return false;
        operationType=OPERATION_TYPE_WRITE;
        if(!writeCharacteristic(address,uuid,date,callback)){
            operationType=OPERATION_TYPE_NONE;
        }else{
            mHandler.removeMessages(MSG_TIME_OUT);
            mHandler.sendEmptyMessageDelayed(MSG_TIME_OUT, 5000 * 3 + 2000);
            currentAddress=address;
            currentUUid=uuid;
            currentValue=date;
            operationCallBack=callback;
        }
        return operationType==OPERATION_TYPE_WRITE?true:false;
    }

    private boolean writeCharacteristic(String address,UUID uuid,byte[] date,OnOperationCharacteristicCallBack callback) {
        // Uses the same connect-or-rediscover choice as the read path.
        if(!currentAddress.equals(address) || mBluetoothGattConnectState != BluetoothGatt.STATE_CONNECTED) {
            return connect(address);
        }else{
            //如果已经连接到服务 直接写入信息
            return  discoverServices();
        }
    }

    /**
     * Resets operationType before invoking the callback, so the callback may start the next
     * operation at once. When no operation is active, a late or repeated completion only resets
     * the state and calls nothing.
     */
    private void doOperationCallBack(boolean result,UUID uuid,BluetoothGattCharacteristic characteristic){
        Log.d(TAG,"doOperationCallBack: doOperationCallBack");
        if(operationType==OPERATION_TYPE_READ){
            operationType = OPERATION_TYPE_NONE;
            if(operationCallBack != null) operationCallBack.OnRead(result,uuid,characteristic);
        }else if(operationType==OPERATION_TYPE_WRITE){
            operationType = OPERATION_TYPE_NONE;
            if(operationCallBack != null) operationCallBack.OnWrite(result,uuid,characteristic);
        }else {
            operationType = OPERATION_TYPE_NONE;
        }
    }

    /**
     * The characteristic is null on early failures, the real one on completion, or a synthetic one
     * carrying the timeout text.
     */
    public interface OnOperationCharacteristicCallBack {
        void OnRead(boolean result,UUID uuid,BluetoothGattCharacteristic characteristic);
        void OnWrite(boolean result,UUID uuid,BluetoothGattCharacteristic characteristic);
    }

}
