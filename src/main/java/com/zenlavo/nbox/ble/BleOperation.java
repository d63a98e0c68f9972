/*
 * Scans for BLE boxes and performs one characteristic read or write at a time on a chosen box, all
 * through a single shared instance. Scan results arrive in onLeScan, are decoded from fixed
 * advertisement byte offsets, merged by address into foundBoxes and pushed to the ScanListener. A
 * read or write first marks operationType, then either discovers services on the open link or
 * schedules a connect. From there the GATT callback and the main-looper Handler chain connect,
 * discovery, characteristic access and a timeout as delayed messages. Outcomes funnel into
 * notifyOperationResult, which clears operationType so the next operation can begin.
 */
package com.zenlavo.nbox.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.zenlavo.nbox.application.NBoxApplication;
import com.zenlavo.nbox.entity.FoundBoxBean;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 蓝牙操作工具类
 */
public class BleOperation implements BluetoothAdapter.LeScanCallback {

//===============初始化=========================================================================================

	private static BleOperation sInstance;

	/**
	 * Double-checked lazy creation. destroy() nulls sInstance, so the next call here builds a
	 * fresh instance with empty state.
	 */
	public static BleOperation getInstance() {
		if(sInstance == null) {
			synchronized (BleOperation.class) {
				if(sInstance == null) {
					sInstance = new BleOperation();
				}
			}
		}
		return sInstance;
	}

	/**
	 * Both checks are always true here, because field initializers run before the constructor
	 * body, so the manager and adapter are looked up once per instance from the application
	 * context.
	 */
	public BleOperation() {
		if(bluetoothManager == null) {
			bluetoothManager = (BluetoothManager) NBoxApplication.Companion.getInstance().getApplicationContext().getSystemService(Context.BLUETOOTH_SERVICE);
		}
		if(bluetoothAdapter == null) {
			bluetoothAdapter = bluetoothManager.getAdapter();
		}
	}

//===============扫描部分=========================================================================================
	private static final String TAG = "BleOperation";

	/**
	 * Time of the last stale-device sweep in removeStaleDevices. stop() sets it to -2 as a marker
	 * that the sweep baseline must be recomputed.
	 */
	private long lastCleanTime = 0;

	private BluetoothAdapter bluetoothAdapter = null;
	private BluetoothManager bluetoothManager = null;
	private BluetoothGatt bluetoothGatt = null;

	/**
	 * Boxes keyed by BLE address in insertion order. destroy() sets this to null, after which
	 * onLeScan drops every result.
	 */
	private LinkedHashMap<String, FoundBoxBean> foundBoxes = new LinkedHashMap<String, FoundBoxBean>();
	/**
	 * True from start() until stop(). StartScanTask checks it, so a stop during the start delay
	 * prevents the scan.
	 */
	boolean isRunning = false;
	/**
	 * Shared by start(), stop() and closeGatt(). closeGatt runs on its own thread, and the lock
	 * serialises it with the scan state changes.
	 */
	private Lock lock = new ReentrantLock();

	public boolean isScanning(){
		return isRunning;
	}

	/**
	 * Schedules the scan instead of starting it: after 2000 ms when a connection exists, whose
	 * close is queued first, otherwise after 1000 ms. Calling while already running just returns
	 * true. The result is the running flag, so it is true even if the later startLeScan fails.
	 */
	public boolean start() {
		lock.lock();
		Log.i(TAG, "start() start->"+isRunning);
		try {
			if (!isScanning()) {
				isRunning = true;
				// Drops pending close and start messages, so at most one of each is queued after
				// this call.
				mHandler.removeMessages(MSG_CLOSE_GATT);
				mHandler.removeMessages(MSG_START_SCAN);
				if(bluetoothGatt != null) {
					scheduleCloseGatt();
					mHandler.sendEmptyMessageDelayed(MSG_START_SCAN,2000);
				}else{
					mHandler.sendEmptyMessageDelayed(MSG_START_SCAN,1000);
				}
			}
			Log.i(TAG, "start() end->"+isRunning);
		} catch (Exception e) {
			Log.e(TAG, " start Exception:" + e.getMessage());
		}
		finally {
			lock.unlock();
		}
		return isRunning;
	}

	/**
	 * Cancels a pending delayed start, then posts stopLeScan to the Handler. Because the running
	 * flag is cleared under the lock, a StartScanTask already queued returns without scanning.
	 */
	public void stop() {
		lock.lock();
		try {
			if(mHandler!=null){
				mHandler.removeMessages(MSG_START_SCAN);
			}
			// Marker read by removeStaleDevices to re-baseline its sweep timer in the next scan
			// session.
			lastCleanTime = -2;
			isRunning = false;
			stopScanAsync();
		} catch (Exception e) {
			Log.e(TAG, " stop Exception:" + e.getMessage());
		}
		finally {
			lock.unlock();
		}
	}
	/**
	 * Queues the connection close before stopping the scan. The close itself runs later on a
	 * worker thread.
	 */
	public void release() {
		scheduleCloseGatt();
		stop();
	}

	public void clearFoundBoxes() {
		if(foundBoxes == null) {
			return ;
		}
		foundBoxes.clear();
	}

	/**
	 * Drops the map, both listeners and the singleton reference. The Handler queue and the GATT
	 * connection are not touched here.
	 */
	public synchronized void destroy() {
		if(foundBoxes != null) {
			foundBoxes.clear();
			foundBoxes = null;
		}
		scanListener = null;
		userCallback = null;
		sInstance = null;
	}

	/**
	 * Receives the whole found-box map each time an entry is added or changed.
	 */
	private ScanListener scanListener;
	/**
	 * When set, it receives raw GATT events. It also takes over the step after connecting, because
	 * automatic service discovery is then skipped.
	 */
	private BluetoothGattCallback userCallback;

    public void setScanListener(ScanListener listener) {
        this.scanListener = listener;
    }

	public void setCallback(BluetoothGattCallback callback) {
		userCallback = callback;
	}

    /**
     * onLeScan passes the live foundBoxes map itself, so the listener sees later changes to it.
     */
    public interface ScanListener{
        void onDevicesFound(HashMap<String, FoundBoxBean> boxes);
    }

	/**
	 * Runs the scan start as a task posted to the main looper rather than inside the message
	 * handler.
	 */
	private void postStartScan(){
		if(mHandler!=null) {
			mHandler.post(new StartScanTask());
		}
	}

	/**
	 * Cancels any pending connect and queues a single close. A connect queued after this call, as
	 * connect() does, survives because the removal has already happened.
	 */
	public void scheduleCloseGatt(){
		mHandler.removeMessages(MSG_CONNECT);
		if(!mHandler.hasMessages(MSG_CLOSE_GATT)){
			mHandler.sendEmptyMessageDelayed(MSG_CLOSE_GATT,0);
		}
	}

	private void stopScanAsync() {
		if(mHandler!=null) {
			mHandler.post(new StopScanTask());
		} else {
			new Thread(new StopScanTask());
		}
	}

	/**
	 * The adapter calls this for each advertisement that matches the service filter set in
	 * StartScanTask. A result is stored and reported only when it is new or its name or IPs
	 * changed. Repeated identical advertisements return early, so the listener is not called for
	 * every packet.
	 */
	@Override
	public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
		long currentTime = System.currentTimeMillis();
		String bleAddress = device.getAddress();
		// Returns null for anything that is not a box, so other devices are logged and dropped.
		FoundBoxBean box = this.parseAdvertisement(scanRecord);
		if (box == null) {
			Log.d(TAG, bleAddress + " | " + rssi + "  other device");
			return;
		}

		String bleName = device.getName();
		// The advertised name becomes the serial number, and it is empty when the adapter reports
		// no name.
		if (bleName == null) {
			bleName = "";
		}
		box.setFoundType(2);
		box.setBleRssi(rssi);
		box.setBleAddress(bleAddress);
		box.setBleFoundTime(currentTime);
		box.setSerialnumber(bleName);

		Log.d(TAG, bleAddress + " | " + rssi + " | " + box.getSerialnumber() +  "  nmd");
		// Local copy, so a concurrent destroy() nulling the field cannot cause a null dereference
		// after the check.
		LinkedHashMap<String, FoundBoxBean> boxes = foundBoxes;
		if (boxes == null) {
			return;
		}
		if (boxes.containsKey(bleAddress)) {
            //如果之前扫到过同样的设备则返回
			FoundBoxBean oBox = boxes.get(bleAddress);
			// The duplicate test compares name, ethip and wifiip. A change in any of them replaces
			// the entry and notifies again, while an RSSI change alone does not.
			if (oBox != null && bleName.equals(oBox.getSerialnumber()) && box.getEthip().equals(oBox.getEthip()) && box.getWifiip().equals(oBox.getWifiip())) {
				return;
			}
		}
		Log.d(TAG, "onLeScan: "+ box.getBleAddress());
		// put on an existing key replaces the value but keeps the address's original insertion
		// position.
		boxes.put(bleAddress, box);
		ScanListener listener = scanListener;
		if(listener != null) {
			listener.onDevicesFound(boxes);
		}
	}

    /**
     * Sweeps foundBoxes at most once per 20 s. It removes entries whose found time is over 20 s
     * old or lies in the future, except the address just seen. Example: after stop(), a call at
     * t=100000 sets the baseline to 90000, so no sweep. A call at t=110001 gives a gap of 20001
     * and sweeps, dropping an entry found at 85000 (age 25001).
     */
    private void removeStaleDevices(long currentTime, String bleAddress) {
        // The baseline is 10 s in the past, so the first sweep of a session comes 10 s after the
        // first call rather than 20 s.
        if (this.lastCleanTime == -2) {
            this.lastCleanTime = currentTime - 10000L;
        }

        if (currentTime - this.lastCleanTime <= 20000L) {
        } else {
            this.lastCleanTime = currentTime;
            // Addresses are collected first and removed afterwards. Removing from the map while
            // iterating its entry set would throw ConcurrentModificationException.
            ArrayList<String> retList = new ArrayList<String>();

            Iterator entryIterator = this.foundBoxes.entrySet().iterator();

            while (entryIterator.hasNext()) {
                Map.Entry<String, FoundBoxBean> deviceEntry = (Map.Entry<String, FoundBoxBean>) entryIterator.next();
                long outTime = currentTime - ((FoundBoxBean) deviceEntry.getValue()).getBleFoundTime();
                if ((outTime < 0L || outTime > 20000L) && !bleAddress.equals(deviceEntry.getKey())) {
					retList.add(deviceEntry.getKey());
                }
            }

            if (retList.size() <= 0) {
            } else {
                Iterator addressIterator = retList.iterator();

                while (addressIterator.hasNext()) {
                    String address = (String) addressIterator.next();
					foundBoxes.remove(address);
                }
            }
        }
    }

    /**
     * Reads fixed offsets, so the scan record must hold at least 29 bytes. Bytes 10–11 give the
     * vendor code, 12–13 the product code, 14 the device type and 15–16 the version. Only version
     * 1.0 with product 2056, vendor 10549 and type 1 is accepted. For example, bytes 15=1 and 16=0
     * give "1.0", while 1 and 1 give "1.1" and return null.
     */
    private FoundBoxBean parseAdvertisement(byte[] data) {
		int vendorCode = BleConstant.getInt(data[10], data[11]);
		int productCode = BleConstant.getInt(data[12], data[13]);
		int deviceType = data[14]&0xff;
		int majorVersion = data[15]&0xff;
		int minorVersion = data[16]&0xff;

		String version = majorVersion + "." + minorVersion;
		if (!"1.0".equals(version))	{
			return null;
		} else if (2056 != productCode || 10549 != vendorCode || 1 != deviceType){
			return null;
		}else{
			FoundBoxBean box = new FoundBoxBean();
			box.setVersion(version);
			// The IP fields come from bytes 21–24 and 25–28. Each group is handed to getIP in
			// reverse order, highest offset first.
			box.setEthip(BleConstant.getIP(data[24], data[23], data[22], data[21]));
			box.setWifiip(BleConstant.getIP(data[28], data[27], data[26], data[25]));
			return box;
		}
	}

//===============连接部分=========================================================================================

	private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
		// Counts as connected only when status is success and the new state is connected. Every
		// other combination counts as disconnected, including a clean transition to disconnected.
		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
			super.onConnectionStateChange(gatt, status, newState);

			StringBuffer statusDesc = new StringBuffer();
			if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothGatt.STATE_CONNECTED) {
				connectionState = BluetoothGatt.STATE_CONNECTED;
                statusDesc.append("success ");
            } else {
				connectionState = BluetoothGatt.STATE_DISCONNECTED;
				statusDesc.append("fail ( ");
				statusDesc.append(status);
				statusDesc.append(" - ");
				statusDesc.append(newState);
				statusDesc.append(" )");
            }

			// Ends the timeout armed by startRead or startWrite for the connect phase.
			// MSG_GATT_DISCOVERY_SERVICE arms a new one when discovery starts.
			mHandler.removeMessages(MSG_TIMEOUT);
			// With a user callback the event is only forwarded and nothing further is scheduled.
			// The pending operation then ends only through later GATT events or the timeout.
			if (userCallback != null) {
				Log.d(TAG, " callback: " + statusDesc.toString());
				userCallback.onConnectionStateChange(gatt, status, newState);
			} else {
				Log.d(TAG, " main: " + statusDesc.toString());
				//成功连接后，执行自动发现servies动作
				if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothGatt.STATE_CONNECTED) {
					// Discovery waits 1000 ms after the link comes up. Removing first keeps a
					// single pending discovery.
					mHandler.removeMessages(MSG_GATT_DISCOVERY_SERVICE);
					mHandler.sendEmptyMessageDelayed(MSG_GATT_DISCOVERY_SERVICE, 1000);
				} else {
					mHandler.removeMessages(MSG_GATT_DISCOVERY_SERVICE);
					//先成功断开与断开失败，均归为断开，需要关闭GATT
					scheduleCloseGatt();
					// Fails the pending operation. notifyOperationResult does nothing when no
					// operation is pending.
					notifyOperationResult(false, characteristicUuid, null);
				}
			}
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			Log.d(TAG, "" + status);
			if (userCallback != null) {
				userCallback.onServicesDiscovered(gatt, status);
			}

			// Unlike the connection event, characteristic handling proceeds here even when a user
			// callback exists.
			mHandler.removeMessages(MSG_TIMEOUT);
			if (status == BluetoothGatt.GATT_SUCCESS) {
				// Rebuilt on each successful discovery, from the three transfer services only. A
				// UUID present in two of them keeps the characteristic seen last.
				characteristicMap.clear();
				for (BluetoothGattService service : gatt.getServices()) {
					if (service.getUuid().equals(BleConstant.Service.TRANSFER_SERVICE_BOXINFO) ||
							service.getUuid().equals(BleConstant.Service.TRANSFER_SERVICE_NAME) ||
							service.getUuid().equals(BleConstant.Service.TRANSFER_SERVICE_WIFI)) {
						List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
						for (BluetoothGattCharacteristic c : characteristics) {
							characteristicMap.put(c.getUuid(), c);
						}
					}
				}
				mHandler.removeMessages(MSG_OPERATE_CHARACTERISTIC);
				// Access to the characteristic starts 600 ms after discovery.
				mHandler.sendEmptyMessageDelayed(MSG_OPERATE_CHARACTERISTIC, 600);

			} else {
				notifyOperationResult(false,characteristicUuid,null);
			}
		}

		@Override
		public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
			Log.d(TAG, "" + status);
			if (userCallback != null) {
				userCallback.onCharacteristicRead(gatt, characteristic, status);
			}

			// Only a result for the pending characteristic completes the operation, and other
			// results leave the timeout armed. Success means GATT_SUCCESS, and
			// notifyOperationResult picks the read or write callback from operationType.
			if (characteristic.getUuid().equals(characteristicUuid)) {
				mHandler.removeMessages(MSG_TIMEOUT);
				notifyOperationResult(status == BluetoothGatt.GATT_SUCCESS, characteristicUuid, characteristic);
			}
		}

		@Override
		public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
			Log.d(TAG, "" + status);
			if (userCallback != null) {
				userCallback.onCharacteristicWrite(gatt, characteristic, status);
			}

			// A write result completes the operation only when its UUID equals characteristicUuid.
			if (characteristic.getUuid().equals(characteristicUuid)) {
				mHandler.removeMessages(MSG_TIMEOUT);
				notifyOperationResult(status == BluetoothGatt.GATT_SUCCESS, characteristicUuid, characteristic);
			}
		}
	};

	/**
	 * Address of the last requested connection. The open link is reused only when this equals the
	 * new address and connectionState is connected.
	 */
	private String deviceAddress = "";
	/**
	 * Delay in ms before connecting when no connection is open. When an old connection must be
	 * closed first, 1500 ms is used instead.
	 */
	private int connectDelay = 1200;

    /**
     * Bound to the main looper, so scheduled steps and the timeout run in order on the main
     * thread, one message type per stage.
     */
    private Handler mHandler = new Handler(NBoxApplication.Companion.getInstance().getApplicationContext().getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_START_SCAN:
					postStartScan();
					break;
				case MSG_GATT_DISCOVERY_SERVICE:{
					// The timeout is armed only when discovery actually started. A refused start
					// fails the operation at once.
					if (discoverServices()) {
						Log.i(TAG, "discoverServices............... true");
						mHandler.sendEmptyMessageDelayed(MSG_TIMEOUT,TIME_OUT);
					} else {
						Log.i(TAG, "discoverServices...............  false");
						notifyOperationResult(false,characteristicUuid,null);
					}
					break;
				}
				case MSG_OPERATE_CHARACTERISTIC: {
					// The characteristic must have been collected by onServicesDiscovered. An
					// unknown UUID ends the operation as a failure.
					BluetoothGattCharacteristic ch = characteristicMap.get(characteristicUuid);
					if(ch == null){
						Log.i(TAG," MSG_GATT_DISCOVERY_SERVICE_SUCCESS-->ch is null");
						notifyOperationResult(false,characteristicUuid,null);
						return;
					}
					// With OP_NONE, as after a timeout or a new scan, nothing is accessed.
					if (operationType == OP_READ) {
						//调用读特征值
						if (readCharacteristic(ch)) {
							// Restarts the 17 s timeout for the read itself, and
							// onCharacteristicRead cancels it.
							mHandler.removeMessages(MSG_TIMEOUT);
							mHandler.sendEmptyMessageDelayed(MSG_TIMEOUT,TIME_OUT);
						} else {
							Log.i(TAG," MSG_GATT_DISCOVERY_SERVICE_SUCCESS-->readCharacteristic  false");
							notifyOperationResult(false,characteristicUuid,null);
						}
					} else if (operationType == OP_WRITE) {
						//调用写特征值
						ch.setValue(writeValue);
						// The pending value is set on the characteristic first, and the timeout
						// then covers the write response.
						if (writeCharacteristic(ch)) {
							mHandler.removeMessages(MSG_TIMEOUT);
							mHandler.sendEmptyMessageDelayed(MSG_TIMEOUT,TIME_OUT);
						} else {
							Log.i(TAG," MSG_GATT_DISCOVERY_SERVICE_SUCCESS-->writeCharacteristic  false");
							notifyOperationResult(false,characteristicUuid,null);
						}
					}
					break;
				}
				case MSG_TIMEOUT: {
					Log.i(TAG,"time out..........(MSG_TIME_OUT)");
					// Synthetic characteristic whose value is "ble_operate_timeout". Callers can
					// tell a timeout from other failures, which pass null or a real
					// characteristic.
					BluetoothGattCharacteristic ch = new BluetoothGattCharacteristic(characteristicUuid, BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
					ch.setValue("ble_operate_timeout");
					notifyOperationResult(false,characteristicUuid,ch);
					break;
				}
				// Runs the delayed connect queued by connect(). scheduleCloseGatt removes this
				// message, cancelling a connect that has not run yet.
				case MSG_CONNECT: {
					if (!connectGatt()) {
						Log.i(TAG, "doConnect().............  error");
						// A connect that cannot start goes down the disconnected path. Without a
						// user callback, that closes the connection and fails the operation.
						gattCallback.onConnectionStateChange(null, 0, BluetoothGatt.STATE_DISCONNECTED);
					}
					break;
				}
				// closeGatt takes the shared lock, so it runs on a new thread instead of holding
				// up the main looper.
				case MSG_CLOSE_GATT:
					new Thread(new Runnable() {
						@Override
						public void run() {
							closeGatt();
						}
					}).start();
					break;
			}
		}
	};
	private class StopScanTask implements Runnable {
		@Override
		public void run() {
			if(bluetoothAdapter!=null) {
				Log.i(TAG, " stop Ble Scan.......");
				bluetoothAdapter.stopLeScan(BleOperation.this);
			}
		}
	}
	private class StartScanTask implements Runnable {
		@Override
		public void run() {
			// Re-checks the flag because stop() may have run during the start delay.
			if(!isScanning()){
				return;
			}
			mHandler.removeMessages(MSG_START_SCAN);
			if(bluetoothAdapter!=null) {
				//开始扫描前清空当前操作状态
				operationType = OP_NONE;
				// The scan is filtered to one service UUID, so onLeScan only sees devices
				// advertising it.
				UUID[] uuids = new UUID[1];
				uuids[0] = BleConstant.Service.TRANSFER_SERVICE_FOUND;
				boolean ret = bluetoothAdapter.startLeScan(uuids,BleOperation.this);
				Log.i(TAG, " start Ble Scan.........."+ret);
			}
		}
	}

	private static final int MSG_START_SCAN = 2000;
	private static final int MSG_GATT_DISCOVERY_SERVICE = 2001;
	private static final int MSG_OPERATE_CHARACTERISTIC = 2002;

	private static final int MSG_CONNECT = 3001;
	private static final int MSG_CLOSE_GATT = 3002;
	private static final int MSG_TIMEOUT = 3003;

	//定义几个状态，用来区分一下当前操作
	private static final int OP_NONE = 0;
	private static final int OP_READ = 1;
	private static final int OP_WRITE = 2;

	/**
	 * Target of the pending operation, stored only after the operation was accepted.
	 */
	private UUID characteristicUuid;
	private byte[] writeValue;

	/**
	 * Set only by onConnectionStateChange and closeGatt. It decides whether a new operation reuses
	 * the link.
	 */
	private int connectionState = BluetoothGatt.STATE_DISCONNECTED;
	/**
	 * OP_NONE means nothing is pending. startRead and startWrite refuse while it holds anything
	 * else, giving one operation at a time.
	 */
	private int operationType = OP_NONE;
	/**
	 * Characteristics of the current connection by UUID. They are cleared on connect, on close and
	 * before each rebuild.
	 */
	HashMap<UUID, BluetoothGattCharacteristic> characteristicMap = new HashMap();
	/**
	 * Operation timeout in ms, restarted at each stage that waits on the remote device.
	 */
	private static final int TIME_OUT = 17000;
	/**
     * 连接
     * @return
     */
	public boolean connect(String deviceAddress) {
		// Clears per-connection state and the timeout even when it then returns false for a
		// missing adapter or address.
		characteristicMap.clear();
		mHandler.removeMessages(MSG_TIMEOUT);
		this.deviceAddress = deviceAddress;
		if (bluetoothAdapter == null || deviceAddress == null) {
			return false;
		}
		// Returns true once the connect is queued, and the real outcome arrives through
		// gattCallback. Example: with an open connection the close is queued now and the connect
		// after 1500 ms, otherwise after 1200 ms.
		long disconnectDelay = connectDelay;
		if (bluetoothGatt != null) {
			scheduleCloseGatt();
			disconnectDelay = 1500;
		}
		mHandler.sendEmptyMessageDelayed(MSG_CONNECT, disconnectDelay);
		return true;
	}

	/**
	 * 连接，通过反射调用connectGatt
	 * @return
	 */
	private boolean connectGatt() {
		// Uses autoConnect false. On API 21+ it calls the variant with a transport argument,
		// passing TRANSPORT_LE read reflectively from the device class.
		BluetoothDevice device = bluetoothAdapter.getRemoteDevice(deviceAddress);
		if (device == null) {
			return false;
		}

		boolean auto = false;
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				Method connect = device.getClass().getMethod("connectGatt", Context.class, boolean.class, BluetoothGattCallback.class, int.class);
				final Field fld_transport_le = device.getClass().getDeclaredField("TRANSPORT_LE");
				final int TRANSPORT_LE = fld_transport_le.getInt(null);
				bluetoothGatt = (BluetoothGatt) connect.invoke(device, NBoxApplication.Companion.getInstance().getApplicationContext(), auto, gattCallback, TRANSPORT_LE);
			} else {
				Method connect = device.getClass().getMethod("connectGatt", Context.class, boolean.class, BluetoothGattCallback.class);
				bluetoothGatt = (BluetoothGatt) connect.invoke(device, NBoxApplication.Companion.getInstance().getApplicationContext(), auto, gattCallback);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d(TAG, " connectGatt--------------->" + deviceAddress);
		// Succeeds only if a GATT object exists and its connect() call is accepted.
		return bluetoothGatt != null && bluetoothGatt.connect();
	}

	/**
	 * 关闭GATT
	 * @return
	 */
	private boolean closeGatt(){
		lock.lock();
		try{
			connectionState = BluetoothGatt.STATE_DISCONNECTED;
			// Without a user callback, a close queued ahead of a new connect keeps the pending operation
			// and its timeout.
			boolean keepOperation = userCallback == null && mHandler != null && mHandler.hasMessages(MSG_CONNECT);
			if (!keepOperation) {
				operationType = OP_NONE;
			}

			// Characteristics are cleared even when there is no connection, and false is returned
			// in that case.
			characteristicMap.clear();
			if (bluetoothGatt == null) {
				return false;
			}
			if(mHandler!=null) {
				if (!keepOperation) {
					mHandler.removeMessages(MSG_TIMEOUT);
				}
				// Pending discovery and characteristic steps are dropped in every case.
				mHandler.removeMessages(MSG_GATT_DISCOVERY_SERVICE);
				mHandler.removeMessages(MSG_OPERATE_CHARACTERISTIC);
			}
			// Refreshes the GATT cache, then disconnects and closes. Nulling the field makes later
			// calls see no connection.
			refreshGattCache(bluetoothGatt);
			bluetoothGatt.disconnect();
			bluetoothGatt.close();
			bluetoothGatt = null;
			Log.d(TAG," close gatt ");
		} catch (Exception e) {
			Log.e(TAG, " closeBluetoothGatt Exception:" + e.getMessage());
			return false;
		}
		finally {
			lock.unlock();
		}
		return true;
	}
	/**
	 * 刷新
	 * @param gatt
	 * @return
	 */
	public boolean refreshGattCache(BluetoothGatt gatt) {
		// Calls the non-public refresh method reflectively. It returns false when gatt is null,
		// the method is missing or the call throws.
		if (gatt != null) {
			try {
				BluetoothGatt localBluetoothGatt = gatt;
				Method localMethod = localBluetoothGatt.getClass().getMethod("refresh");
				if (localMethod != null) {
					boolean bool = ((Boolean) localMethod.invoke(gatt)).booleanValue();
					return bool;
				}
			} catch (Exception localException) {
				localException.printStackTrace();
			}
		}
		return false;
	}
	/**
	 * 判断蓝牙是否可用。
	 * @return
	 */
	public boolean isBluetoothEnabled() {
		return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
	}

//===============读写部分=========================================================================================

    /**
     * 监听蓝牙操作的结果
     */
    public interface BleCallback {
		/**
		 * Called at most once per read: false on failure or timeout, with a null, real or
		 * timeout-marker characteristic.
		 */
		public void onReadResult(boolean success, UUID characteristicUuid, BluetoothGattCharacteristic characteristic);

		public void onWriteResult(boolean success, UUID characteristicUuid, BluetoothGattCharacteristic characteristic);
	}

    /**
     * 蓝牙操作监听
     */
	private BleCallback operationCallback;

    /**
     * 执行蓝牙读操作
     * @param address			待读的设备的地址
     * @param characteristic	要读的characteristic
     * @param callback			操作完成后调用此回调
     * @param reTryTimes		重试次数。启动操作失败时触发重试。
     */
	public boolean readWithRetry(String address, UUID characteristic, BleCallback callback, int reTryTimes) {

        // Retries immediately and recursively while startRead refuses, so a count of n allows up
        // to n+1 attempts. Only a refused start counts as failure here, and later GATT failures
        // reach the callback instead.
        if (TextUtils.isEmpty(address)) {
			return false;
		}

		boolean ret = sInstance.startRead(address, characteristic, callback);

		if (reTryTimes == 0 || ret) {
			return ret;
		}

		return readWithRetry(address, characteristic, callback, reTryTimes - 1);
	}

    /** 执行蓝牙写操作
     * @param address 蓝牙地址
     * @param characteristic 要写的characteristic
     * @param value 要写入的值
     * @param callback 操作完成后调用此回调
     * @param reTryTimes 重试次数。启动操作失败时触发重试。
     */
	public boolean writeWithRetry(String address, UUID characteristic, byte[] value, BleCallback callback, int reTryTimes) {
		if (TextUtils.isEmpty(address)) {
			return false;
		}
		// Same retry rule as reads, applied to startWrite.
		boolean ret = sInstance.startWrite(address, characteristic, value, callback);
		if (reTryTimes == 0 || ret) {
			return ret;
		}
		return writeWithRetry(address, characteristic, value, callback, reTryTimes - 1);
	}

    /**
     * 蓝牙读命令
     * @param address
     * @param characteristic
     * @param callback
     * @return
     */
	public boolean startRead(String address, UUID characteristic, BleCallback callback) {
		// Refuses while another operation is pending. operationType is set before prepareRead and
		// reset if preparation fails, so the result is true only when it still reads OP_READ.
		if (operationType != OP_NONE) {
			return false;
		}
		operationType = OP_READ;
		if (!prepareRead(address, characteristic, callback)) {
			operationType = OP_NONE;
		} else {
			// Arms the timeout for the connect or discovery phase. Address, target and callback
			// are stored only when preparation succeeded.
			mHandler.removeMessages(MSG_TIMEOUT);
			mHandler.sendEmptyMessageDelayed(MSG_TIMEOUT,TIME_OUT);
			deviceAddress = address;
			characteristicUuid = characteristic;
			operationCallback = callback;
		}
		boolean result = (operationType == OP_READ);
		return result;
	}

	/**
	 * Reuses the link when the same address is connected and starts discovery at once. Otherwise
	 * it queues a connect, after which discovery follows only when no user callback is set.
	 */
	private boolean prepareRead(String address, UUID characteristic, BleCallback callback) {
		//此处判断是否连接成功
		if (deviceAddress.equals(address) && (connectionState == BluetoothGatt.STATE_CONNECTED)) {
			//已经连接成功则发现servies
			return discoverServices();
		}
		//否则，连接
		return connect(address);
	}

	public boolean startWrite(String address, UUID characteristic, byte[] value, BleCallback callback) {
		if (operationType != OP_NONE) {
			return false;
		}

		operationType = OP_WRITE;
		if(!prepareWrite(address, characteristic, value, callback)) {
			operationType = OP_NONE;
		} else {
			mHandler.removeMessages(MSG_TIMEOUT);
			mHandler.sendEmptyMessageDelayed(MSG_TIMEOUT,TIME_OUT);
			deviceAddress = address;
			characteristicUuid = characteristic;
			writeValue = value;
			operationCallback = callback;
		}

		boolean result = (operationType == OP_WRITE);
		return result;
	}

	/**
	 * Same choice as prepareRead. startWrite stores the value and callback, not this method.
	 */
	private boolean prepareWrite(String address, UUID characteristic, byte[] value, BleCallback callback) {
		if (deviceAddress.equals(address) && (connectionState == BluetoothGatt.STATE_CONNECTED)) {
			return discoverServices();
		}
		return connect(address);
	}
    /**
     * 执行蓝牙发现服务动作
     * @return
     */
	private boolean discoverServices(){
        Log.i(TAG,"");
		return bluetoothGatt != null && bluetoothGatt.discoverServices();
	}
    /**
     * 执行蓝牙读取动作
     */
	private boolean readCharacteristic(BluetoothGattCharacteristic characteristic) {
		return bluetoothGatt != null && bluetoothGatt.readCharacteristic(characteristic);
	}
    /**
     * 执行蓝牙写入动作
     * @param characteristic
     * @return
     */
	private boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        Log.i(TAG,"");
		return bluetoothGatt != null && bluetoothGatt.writeCharacteristic(characteristic);
	}

    /**
     * 通知单次蓝牙操作的结果
     * @param success
     * @param characteristicUuid
     * @param characteristic
     */
	private void notifyOperationResult(boolean success, UUID characteristicUuid, BluetoothGattCharacteristic characteristic) {

		// operationType is reset before the callback runs, so the callback can start the next read
		// or write straight away. The callback is chosen by operationType, not by the GATT event
		// that produced the result.
		if (operationType == OP_READ) {
			operationType = OP_NONE;
			if (operationCallback != null) {
				operationCallback.onReadResult(success, characteristicUuid, characteristic);
			}
		} else if (operationType == OP_WRITE) {
			operationType = OP_NONE;
			if (operationCallback != null) {
				operationCallback.onWriteResult(success, characteristicUuid, characteristic);
			}
		} else {
			// With nothing pending, a late timeout or failure is dropped without calling anyone.
			operationType = OP_NONE;
		}
	}
}
