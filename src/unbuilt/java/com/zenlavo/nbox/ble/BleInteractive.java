/*
 * Runs a request/response exchange with a box over BLE GATT. It connects with retries, writes one
 * command spread across several transfer characteristics, then polls characteristics until the box
 * answers, and reports each outcome as a Message on the supplied Handler. A public operation
 * records its kind in mWhatType; if the link is down it schedules a reconnect, and
 * bleConnectSuccess later replays the recorded operation. initBleWrite fills keyMap (the write
 * order) and valuesMap (the payload per characteristic) and draws fresh index bytes, then
 * startBleWrite and OnWrite step through the writes. The last write starts a delayed read that
 * feeds the OnRead/checkReadBuffer chain. This class only posts timers and results and never
 * handles messages itself, so the Handler's owner decides what CONNECT_BLE_RECONNECT,
 * MSG_READ_CHARACTERISTIC_DELAY and MSG_START_PING do.
 */
package com.zenlavo.nbox.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.zenlavo.nbox.application.NBoxApplication;
import com.zenlavo.nbox.util.MD5;
import com.zenlavo.nbox.util.NetWorkUtil;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.UUID;

/**
 * Implements BleOperation's read/write completion callbacks; this instance is passed as the
 * callback to every write and read it starts.
 */
public class BleInteractive implements BleOperation.OnOperationCharacteristicCallBack {

    private static final String TAG = "BLEPlugin";
    // 成功
    public static final int RET_SUCCEED = 0;
    // 正在执行
    public static final int RET_RUNNING = 2;
    /**
     * Error codes carried in arg1 of result messages; statuses reported by the device are also
     * passed through as arg1 unchanged, so both share this space.
     */
    public static final int RET_FAIL = -1002;
    public static final int RET_ERR_BLE = -1001;
    public static final int RET_ERR_PASSWD = -1;
    public static final int RET_ERR_PARAM = -10;
    public static final int RET_ERR_DEVICE = -4;
    public static final int RET_ERR_TIMEOUT = -12;
    public static final int RET_ERR_NOTFOUND = -14;
    public static final int RET_WIFI_EMPTY = -20;

    /**
     * Receives every timer and result message posted by this class.
     */
    protected Handler mHandler;
    /**
     * Connect attempts since the last reset; connectBle gives up at MAX_TIMES, and a successful
     * connect sets it to 3 so a later drop reports an error instead of retrying.
     */
    private int mCurrentTimes = 0;

    /**
     * 蓝牙各种连接状态
     */
    private int mBleConnetStatus = BLE_STATE_DISCONNECTED;
    /**
     * Pending or current operation: bleConnectSuccess switches on it to resume work after a
     * connect, OnWrite sends it as arg1 on a failed write, and a value of 0 or below (TYPE_UNKNOW)
     * allows the ping.
     */
    private int mWhatType = TYPE_GET_BOX_STATUS;
    private static final int BLE_STATE_DISCONNECTED = 3;
    private static final int BLE_STATE_CONNECTING = 2;
    private static final int BLE_STATUS_CONNECTED = 1;
    private static final int TYPE_GET_BOX_STATUS = 1;
    private static final int TYPE_OPEN_AP = 2;
    private static final int TYPE_GET_AP_INFO = 3;
    private static final int TYPE_PWD_AUTH = 4;
    private static final int TYPE_CONFIG_WIFI = 5;

    private static final int TYPE_UNKNOW = -1;
    /**
     * Message codes posted to mHandler; CONNECT_BLE_RECONNECT serves both as the 15 s connect
     * watchdog and as the scheduled retry.
     */
    public static final int CONNECT_BLE_RECONNECT = 2002;
    public static final int CONNECT_BLE_ERROR = 2000;
    public static final int CONNECT_BLE_SUCCESS = 2001;
    public static final int GET_BOX_STATUS_SUCCESS = 2003;
    public static final int GET_BOX_STATUS_FAIL = 2004;
    public static final int CONNECT_BLE_OPEN_AP = 2005;
    public static final int CONNECT_BLE_GET_AP_INFO = 2006;
    public static final int BLE_CHARACTER_READ_RESULT = 2007;
    public static final int BLE_CHARACTER_WRITE_RESULT = 2008;
    public static final int MSG_READ_CHARACTERISTIC_DELAY = 2009;
    public static final int MSG_PAIR_DEVICE_RESULT = 2010;
    public static final int MSG_CONFIG_WIFI_RESULT = 2011;
    public static final int MSG_START_PING = 2012;
    /**
     * Attempt limit shared by connectBle and onConnectionStateChange.
     */
    private static final int MAX_TIMES = 3;

    /**
     * Device identifier passed to every BleOperation call.
     */
    protected String boxBean;

    public BleInteractive(Handler handler, String bean) {
        mHandler = handler;
        boxBean = bean;
    }

    /**
     * Restarts the link. It cancels pending polls and retries and marks the link CONNECTING, so
     * public operations neither write nor start another reconnect. It then asks BleOperation to
     * close the current GATT and schedules CONNECT_BLE_RECONNECT after delay ms. With no handler
     * it only marks the link down.
     */
    public synchronized void sendConnectBleMsg(int delay) {
        if (mHandler != null) {
            removeReadCharacteristicMsg();
            mHandler.removeMessages(CONNECT_BLE_RECONNECT);
            mBleConnetStatus = BLE_STATE_CONNECTING;
            BleOperation.getInstance().sendCloseBluetoothGattMsg();
            mHandler.sendEmptyMessageDelayed(CONNECT_BLE_RECONNECT, delay);
            Log.d(TAG, "sendConnectBleMsg() BlueTooth after " + delay + "ms...");
        } else {
            mBleConnetStatus = BLE_STATE_DISCONNECTED;
        }
    }

    /**
     * Makes one connect attempt, counted in mCurrentTimes; once three attempts have been made
     * since the last reset, it reports CONNECT_BLE_ERROR with RET_ERR_BLE instead of connecting.
     */
    public void connectBle() {
        Log.d(TAG, " connectBle() BlueTooth bleTimes:" + mCurrentTimes + " mWhatType:" + mWhatType);
        removeReadCharacteristicMsg();
        mHandler.removeMessages(CONNECT_BLE_RECONNECT);
        if (mCurrentTimes >= MAX_TIMES) {
            mBleConnetStatus = BLE_STATE_DISCONNECTED;
            sendOperateMessage(CONNECT_BLE_ERROR, RET_ERR_BLE, 0);
        } else {
            // Watchdog: if no connection-state callback cancels it within 15 s,
            // CONNECT_BLE_RECONNECT fires. The counter is bumped before connecting so the failure
            // branch of the callback sees this attempt.
            mHandler.sendEmptyMessageDelayed(CONNECT_BLE_RECONNECT, 15000);
            mCurrentTimes++;
            // The callback must be registered before connect so that the resulting state change
            // reaches this instance.
            BleOperation.getInstance().setBluetoothGattCallback(bluetoothGattCallback);
            boolean connect = BleOperation.getInstance().connect(boxBean);
            if (!connect) {
                mBleConnetStatus = BLE_STATE_DISCONNECTED;
                sendOperateMessage(CONNECT_BLE_ERROR, RET_ERR_BLE, 0);
            }

        }
    }

    /**
     * 连接成功后处理
     */
    public void bleConnectSuccess(Bundle param) {
        // Replays the operation recorded before the reconnect. PWD_AUTH needs device_pwd and
        // CONFIG_WIFI needs wifi_name and wifi_pwd in a non-null param; any other type starts the
        // ping.
        switch (mWhatType) {
            case TYPE_GET_BOX_STATUS:
                Log.d(TAG, "bleConnectSuccess() BlueTooth  TYPE_GET_BOX_STATUS");
                getBoxStatus(0);
                break;
            case TYPE_GET_AP_INFO:
                Log.d(TAG, "bleConnectSuccess() BlueTooth  TYPE_GET_AP_INFO");
                obtianApInfo(0);
                break;
            case TYPE_OPEN_AP:
                Log.d(TAG, "bleConnectSuccess() BlueTooth  TYPE_OPEN_AP");
                openDeviceAP(0);
                break;
            case TYPE_PWD_AUTH:
                String pwd = param.getString("device_pwd");
                Log.d(TAG, "bleConnectSuccess() BlueTooth   TYPE_PWD_AUTH");
                devicePwdAuth(pwd, 0);
                break;
            case TYPE_CONFIG_WIFI:
                String wifiPwd = param.getString("wifi_pwd");
                String wifiName = param.getString("wifi_name");
                Log.d(TAG, "bleConnectSuccess() BlueTooth   wifiName:" + wifiName);
                configWifi(wifiName, wifiPwd, 0);
                break;

            default:
                startBlePingCharacteristic();
                break;
        }
    }

    /**
     * The request is 4 bytes: 2 command bytes, then the 2 random index bytes, which the box echoes
     * at offsets 6–7 of its buffer 4 reply. It does not set mWhatType. While the link is
     * CONNECTING nothing is sent.
     */
    public void getBoxStatus(long delay) {
        removeReadCharacteristicMsg();
        Log.d(TAG, "getBoxStatus() BlueTooth");
        if (mBleConnetStatus == BLE_STATUS_CONNECTED) {
            // initBleWrite must run first: it clears both maps and draws the new index bytes that
            // are then copied into the payload.
            initBleWrite();
            byte[] value = new byte[4];
            System.arraycopy(BleConstant.requestBleStatus, 0, value, 0, 2);
            System.arraycopy(indexByte, 0, value, 2, 2);
            valuesMap.put(BleConstant.Characteristic.CHAR_TRANSFER_BUFFER0, value);
            // A positive delay defers only the write; the payload is already built and stored.
            if (delay > 0) {
                mHandler.postDelayed(new Thread() {
                    @Override
                    public void run() {
                        startBleWrite();
                    }
                }, delay);
            } else {
                startBleWrite();
            }
        } else if (mBleConnetStatus == BLE_STATE_DISCONNECTED) {
            mCurrentTimes = 0;
            sendConnectBleMsg(500);
        }
    }

    /**
     * Uses the same 4-byte layout as getBoxStatus; in the reply from buffer 4, status 2 keeps
     * polling every second.
     */
    public void openDeviceAP(long delay) {
        removeReadCharacteristicMsg();
        Log.d(TAG, "openDeviceAP() BlueTooth");
        mWhatType = TYPE_OPEN_AP;
        if (mBleConnetStatus == BLE_STATUS_CONNECTED) {
            initBleWrite();
            byte[] value = new byte[4];
            System.arraycopy(BleConstant.requestBleOpenAP, 0, value, 0, 2);
            System.arraycopy(indexByte, 0, value, 2, 2);
            valuesMap.put(BleConstant.Characteristic.CHAR_TRANSFER_BUFFER0, value);
            if (delay > 0) {
                mHandler.postDelayed(new Thread() {
                    @Override
                    public void run() {
                        startBleWrite();
                    }
                }, delay);
            } else {
                startBleWrite();
            }
        } else if (mBleConnetStatus == BLE_STATE_DISCONNECTED) {
            mCurrentTimes = 0;
            sendConnectBleMsg(500);
        }
    }

    /**
     * Starts a chain of three reads: buffer 4 gives the security type, buffer 2 the AP name and
     * buffer 3 the password, all kept for the getters.
     */
    public void obtianApInfo(long delay) {
        Log.d(TAG, "obtianApInfo() BlueTooth");
        removeReadCharacteristicMsg();
        mWhatType = TYPE_GET_AP_INFO;
        if (mBleConnetStatus == BLE_STATUS_CONNECTED) {
            initBleWrite();
            byte[] value = new byte[4];
            System.arraycopy(BleConstant.requestBleApInfo, 0, value, 0, 2);
            System.arraycopy(indexByte, 0, value, 2, 2);
            valuesMap.put(BleConstant.Characteristic.CHAR_TRANSFER_BUFFER0, value);
            if (delay > 0) {
                mHandler.postDelayed(new Thread() {
                    @Override
                    public void run() {
                        startBleWrite();
                    }
                }, delay);
            } else {
                startBleWrite();
            }
        } else if (mBleConnetStatus == BLE_STATE_DISCONNECTED) {
            mCurrentTimes = 0;
            sendConnectBleMsg(500);
        }
    }


    /**
     * Sends the hex MD5 of pwd as raw bytes together with a separate index packet; here keyMap
     * writes buffer 4 (the index packet) first and buffer 0 (the hash) second.
     */
    public void devicePwdAuth(String pwd, long delay) {
        Log.d(TAG, "devicePwdAuth() BlueTooth");
        removeReadCharacteristicMsg();
        mWhatType = TYPE_PWD_AUTH;
        if (mBleConnetStatus == BLE_STATUS_CONNECTED) {
            initBleWrite();
            // first buffer
            keyMap.put(0, BleConstant.Characteristic.CHAR_TRANSFER_BUFFER4);
            keyMap.put(1, BleConstant.Characteristic.CHAR_TRANSFER_BUFFER0);
            // md5
            String md5pwd = MD5.getMD5Code(pwd);
            // Each pair of hex characters becomes one byte, so a 32-character digest gives 2 + 16
            // = 18 bytes. For example, the pair "a3" decodes to 163, whose byteValue is -93.
            byte[] value = new byte[2 + md5pwd.length() / 2];
            System.arraycopy(BleConstant.requestBleAuth, 0, value, 0, 2);
            for (int i = 0; i < md5pwd.length() / 2; i++) {
                String high = md5pwd.substring(i * 2, i * 2 + 1);
                String low = md5pwd.substring(i * 2 + 1, i * 2 + 2);
                Integer code = Integer.decode("0x" + high + low);
                value[2 + i] = code.byteValue();
            }
            valuesMap.put(BleConstant.Characteristic.CHAR_TRANSFER_BUFFER0, value);
            // second buffer
            Log.d(TAG, "devicePwdAuth() BlueTooth " + indexByte[0] + "-" + indexByte[1]);
            // Buffer 4 carries the index bytes that the auth reply must echo at offsets 6–7.
            byte[] value1 = new byte[4];
            System.arraycopy(BleConstant.requestBleAuth, 0, value1, 0, 2);
            System.arraycopy(indexByte, 0, value1, 2, 2);
            valuesMap.put(BleConstant.Characteristic.CHAR_TRANSFER_BUFFER4, value1);
            if (delay > 0) {
                mHandler.postDelayed(new Thread() {
                    @Override
                    public void run() {
                        startBleWrite();
                    }
                }, delay);
            } else {
                startBleWrite();
            }
        } else if (mBleConnetStatus == BLE_STATE_DISCONNECTED) {
            mCurrentTimes = 0;
            sendConnectBleMsg(500);
        }
    }


    /**
     * Spreads the SSID and password across buffers 0–4. Buffer 0 holds the header with security,
     * index and ipv4 bytes; buffers 1–2 hold the name; buffer 3 holds password bytes 0–17; buffer
     * 4 holds a header plus password bytes 18–33.
     */
    public void configWifi(String wifiName, String wifiPwd, long delay) {
        Log.d(TAG, "configWifi() BlueTooth  " + wifiName + "| ble:" + mBleConnetStatus);
        removeReadCharacteristicMsg();
        // An empty name is rejected before mWhatType changes, so the recorded operation stays as
        // it was.
        if (TextUtils.isEmpty(wifiName)) {
            sendOperateMessage(MSG_CONFIG_WIFI_RESULT, RET_ERR_PARAM, 0);
            return;
        }
        mWhatType = TYPE_CONFIG_WIFI;
        if (mBleConnetStatus == BLE_STATUS_CONNECTED) {
            // An empty password is sent as a single NUL byte, which splitByteArray pads into an
            // 18-byte zero chunk.
            if (wifiPwd == null || "".equals(wifiPwd)) {
                wifiPwd = "\0";
            }
            initBleWrite();
            // data to byte array
            ArrayList<byte[]> wifiByte = splitByteArray(wifiName.getBytes());
            ArrayList<byte[]> pwdByte = splitByteArray(wifiPwd.getBytes());
            // buffer bind - 先发送wifi名字和第一部分密码再发送剩余部分
            keyMap.put(1, BleConstant.Characteristic.CHAR_TRANSFER_BUFFER1);
            keyMap.put(2, BleConstant.Characteristic.CHAR_TRANSFER_BUFFER2);
            keyMap.put(3, BleConstant.Characteristic.CHAR_TRANSFER_BUFFER3);
            keyMap.put(4, BleConstant.Characteristic.CHAR_TRANSFER_BUFFER4);
            // config 1
            byte[] value = new byte[18];
            System.arraycopy(BleConstant.requestBleWifi, 0, value, 0, 2);

            Log.d(TAG, "configWifi: " + wifiName);
            // The security type comes from the phone's current Wi-Fi through NetWorkUtil, not from
            // wifiName; a result outside 0–3 leaves bytes 2–3 zero.
            Context applicationContext = NBoxApplication.Companion.getApplicationContext();
            WifiManager wifiService = (WifiManager) applicationContext.getSystemService(Context.WIFI_SERVICE);
            int security1 = NetWorkUtil.getSecurity(wifiService);
            switch (security1) {
                case 0://none
                    Log.d(TAG, "configWifi: none");
                    System.arraycopy(BleConstant.security_none, 0, value, 2, 2);
                    break;
                case 1://wep
                    Log.d(TAG, "configWifi: wep");
                    System.arraycopy(BleConstant.security_wep, 0, value, 2, 2);
                    break;
                case 2://psk
                    Log.d(TAG, "configWifi: psk");
                    System.arraycopy(BleConstant.security_psk, 0, value, 2, 2);
                    break;
                case 3://2psk
                    Log.d(TAG, "configWifi: 2psk");
                    System.arraycopy(BleConstant.security_2psk, 0, value, 2, 2);
                    break;
            }
            // Buffer 0 layout: bytes 0–1 command, 2–3 security, 4–5 index, 6–7 the
            // BleConstant.ipv4 bytes, 8–17 zero.
            System.arraycopy(indexByte, 0, value, 4, 2);
            System.arraycopy(BleConstant.ipv4, 0, value, 6, 2);
            for (int i = 8; i < 8 + 10; i++) {
                value[i] = 0;
            }
            valuesMap.put(BleConstant.Characteristic.CHAR_TRANSFER_BUFFER0, value);
            // config wifi name
            valuesMap.put(BleConstant.Characteristic.CHAR_TRANSFER_BUFFER1, wifiByte.get(0));
            valuesMap.put(BleConstant.Characteristic.CHAR_TRANSFER_BUFFER2, wifiByte.get(1));
            // config pwd1,pwd2
            valuesMap.put(BleConstant.Characteristic.CHAR_TRANSFER_BUFFER3, pwdByte.get(0));
            byte[] value1 = new byte[18];
            System.arraycopy(BleConstant.requestBleWifi, 0, value1, 0, 2);
            // Only 16 bytes of the second 18-byte password chunk fit after the 2-byte header, so
            // password bytes 34–35 are not sent.
            System.arraycopy(pwdByte.get(1), 0, value1, 2, 16);
            valuesMap.put(BleConstant.Characteristic.CHAR_TRANSFER_BUFFER4, value1);

            Log.d(TAG, "configWifi: " + delay);
            if (delay > 0) {
                mHandler.postDelayed(new Thread() {
                    @Override
                    public void run() {
                        Log.d(TAG, "run: 2");
                        startBleWrite();
                    }
                }, delay);
            } else {
                Log.d(TAG, "configWifi: 3");
                startBleWrite();
            }
        } else if (mBleConnetStatus == BLE_STATE_DISCONNECTED) {

            Log.d(TAG, "configWifi: 1");
            mCurrentTimes = 0;
            sendConnectBleMsg(500);
        }
    }

    /**
     * 拼成18位一个数组
     */
    private ArrayList<byte[]> splitByteArray(byte[] value) {
        // Always returns two zero-padded 18-byte chunks holding bytes 0–17 and 18–35 of value;
        // bytes beyond 36 are dropped. A 20-byte input fills chunk one and leaves chunk two with
        // bytes 18–19 followed by 16 zeros.
        ArrayList<byte[]> reps = new ArrayList<byte[]>();
        int len = value.length;
        byte[] value1 = new byte[18];
        byte[] value2 = new byte[18];
        for (int i = 0; i < len; i++) {
            if (i < 18) {
                value1[i] = value[i];
            } else if (i < 36) {
                value2[i - 18] = value[i];
            }
        }
        reps.add(value1);
        reps.add(value2);
        return reps;
    }

    /**
     * Write sequence: key n is the characteristic written at step n; initBleWrite rebuilds it for
     * each operation.
     */
    private SparseArray<UUID> keyMap;
    /**
     * Two random bytes drawn per operation; replies must echo them, and a mismatch is reported as
     * a failure, which ties each reply to the current request.
     */
    private byte indexByte[] = new byte[2];
    /**
     * Payload per characteristic; startBleWrite skips any keyMap entry that has no payload here.
     */
    private HashMap<UUID, byte[]> valuesMap = new HashMap<>();
    /**
     * Next keyMap key to write.
     */
    private int position;

    /**
     * Resets the shared write state; every operation calls it before filling payloads, so entries
     * left by a previous operation are discarded.
     */
    private void initBleWrite() {
        if (keyMap == null) {
            keyMap = new SparseArray<>();
        } else {
            keyMap.clear();
        }
        // send first data
        keyMap.put(0, BleConstant.Characteristic.CHAR_TRANSFER_BUFFER0);
        // random 2byte
        new SecureRandom().nextBytes(indexByte);
        // values
        if (valuesMap != null) {
            valuesMap.clear();
        } else {
            valuesMap = new HashMap<>();
        }
        position = 0;
    }

    /**
     * 执行多个写操作
     */
    private void startBleWrite() {
        // Writes one characteristic and advances position. On success OnWrite starts the next
        // write, so only one write is in flight. Keys with no payload are skipped by recursing.
        UUID key = keyMap.get(position++);
        if (!valuesMap.containsKey(key)) {
            startBleWrite();
            return;
        }
        boolean ret = BleOperation.getInstance().writeCharacteristic(boxBean, key, valuesMap.get(key), this, 3);
        if (!ret) {
            sendConnectBleMsg(CONNECT_BLE_ERROR);
        }
    }

    /**
     * Only one delayed read is pending at a time, because scheduling a new one cancels the
     * previous one; the UUID travels in obj to the Handler's owner.
     */
    private void readCharacteristicDelayed(UUID uuid, long delay) {
        Message message = new Message();
        message.what = MSG_READ_CHARACTERISTIC_DELAY;
        message.obj = uuid;
        mHandler.removeMessages(MSG_READ_CHARACTERISTIC_DELAY);
        mHandler.sendMessageDelayed(message, delay);
    }

    /**
     * Reads at once; if BleOperation refuses the read, the exchange ends with CONNECT_BLE_ERROR
     * and RET_ERR_BLE.
     */
    public void readCharacteristic(UUID uuid) {
        boolean result = BleOperation.getInstance().readCharacteristic(boxBean, uuid, this, 3);
        if (!result) {
            Log.d(TAG, "readCharacteristic() BlueTooth  3 times fail....");
            sendOperateMessage(CONNECT_BLE_ERROR, RET_ERR_BLE, 0);
        }
    }

    /**
     * 蓝牙回调
     */
    @Override
    public void OnWrite(boolean success, UUID uuid, BluetoothGattCharacteristic characteristic) {
        // A failed write stops the sequence and reports BLE_CHARACTER_WRITE_RESULT with the
        // operation type in arg1 and RET_FAIL in arg2.
        if (!success) {
            Message m = new Message();
            m.what = BLE_CHARACTER_WRITE_RESULT;
            m.arg1 = mWhatType;
            m.arg2 = RET_FAIL;
            mHandler.sendMessage(m);
        } else {
            // Every operation uses keys numbered from 0 with no gaps, so comparing position with
            // size tells whether writes remain.
            if (position < keyMap.size()) {
                startBleWrite();
            } else {
                // 设置wifi时时间稍微长点2S,其他操作较快
                if (mWhatType == TYPE_CONFIG_WIFI) {
                    readCharacteristicDelayed(BleConstant.Characteristic.CHAR_TRANSFER_BUFFER0, 2000);
                } else {
                    readCharacteristicDelayed(BleConstant.Characteristic.CHAR_TRANSFER_BUFFER4, 100);
                }
            }
        }
    }

    @Override
    public void OnRead(boolean success, UUID uuid, BluetoothGattCharacteristic characteristic) {
        Log.d(TAG, "OnRead() BlueTooth " + uuid.toString() + " success:" + success);
        // Only buffers 0, 2, 3 and 4 are handled; the ping's buffer 1 read ends here with no
        // effect.
        if (!BleConstant.Characteristic.CHAR_TRANSFER_BUFFER0.equals(uuid) &&
            !BleConstant.Characteristic.CHAR_TRANSFER_BUFFER2.equals(uuid) &&
            !BleConstant.Characteristic.CHAR_TRANSFER_BUFFER3.equals(uuid) &&
            !BleConstant.Characteristic.CHAR_TRANSFER_BUFFER4.equals(uuid)) {
            return;
        }

        if (success) {
            byte[] buffer = characteristic.getValue();
            // A failed read, or one shorter than the 2-byte header, is retried after 1 s.
            if (buffer != null && buffer.length >= 2) {
                if (BleConstant.Characteristic.CHAR_TRANSFER_BUFFER0.equals(uuid)) { // wifi配置结果
                    checkReadBuffer0(uuid, buffer);
                } else if (BleConstant.Characteristic.CHAR_TRANSFER_BUFFER2.equals(uuid)) { // Ap 名字
                    checkReadBuffer2(uuid, characteristic, buffer);
                } else if (BleConstant.Characteristic.CHAR_TRANSFER_BUFFER3.equals(uuid)) { // Ap 密码
                    checkReadBuffer3(uuid, characteristic, buffer);
                } else if (BleConstant.Characteristic.CHAR_TRANSFER_BUFFER4.equals(uuid)) {
                    checkReadBuffer4(uuid, characteristic, buffer);
                }
            } else {
                readCharacteristicDelayed(uuid, 1000);
            }

        } else {
            readCharacteristicDelayed(uuid, 1000);
        }

    }

    private void checkReadBuffer0(UUID uuid, byte[] buffer) {
        // Buffer 0 holds the Wi-Fi acknowledgement: a header, then the echoed index at offsets
        // 2–3. A match moves on to the status in buffer 4; any other header keeps polling every
        // second.
        if (buffer[0] == BleConstant.responseBleWifi[0] && buffer[1] == BleConstant.responseBleWifi[1]) {
            if (buffer[2] == indexByte[0] && buffer[3] == indexByte[1]) {
                readCharacteristic(BleConstant.Characteristic.CHAR_TRANSFER_BUFFER4);
            } else {
                Log.d(TAG, "checkReadBuffer0() BlueTooth config wifi read error!");
                sendOperateMessage(MSG_CONFIG_WIFI_RESULT, RET_FAIL, 0);
            }
        } else {
            readCharacteristicDelayed(uuid, 1000);
        }
    }

    /**
     * The AP name is the string from offset 2 with its NUL padding removed, and it is stored even
     * when empty. An empty name fails the AP-info exchange; otherwise the password is read from
     * buffer 3.
     */
    private void checkReadBuffer2(UUID uuid, BluetoothGattCharacteristic characteristic, byte[] buffer) {
        if (buffer[0] == BleConstant.responseBleApInfo[0] && buffer[1] == BleConstant.responseBleApInfo[1]) {
            String apName = characteristic.getStringValue(2);
            // 去除16进制0
            apName = apName.replace("\0", "");
            this.apName = apName;
            if (TextUtils.isEmpty(apName)) {
                sendOperateMessage(CONNECT_BLE_GET_AP_INFO, RET_FAIL, 0);
            } else {
                readCharacteristic(BleConstant.Characteristic.CHAR_TRANSFER_BUFFER3);
            }
        } else {
            readCharacteristicDelayed(uuid, 1000);
        }
    }

    /**
     * Last step of the AP-info chain: stores the password and reports CONNECT_BLE_GET_AP_INFO,
     * with success only when the password is non-empty.
     */
    private void checkReadBuffer3(UUID uuid, BluetoothGattCharacteristic characteristic, byte[] buffer) {
        if (buffer[0] == BleConstant.responseBleApInfo[0] && buffer[1] == BleConstant.responseBleApInfo[1]) {
            String apPwd = characteristic.getStringValue(2);
            // 去除16进制0
            apPwd = apPwd.replace("\0", "");
            this.apPassword = apPwd;
            if (TextUtils.isEmpty(apPwd)) {
                sendOperateMessage(CONNECT_BLE_GET_AP_INFO, RET_FAIL, 0);
            } else {
                // second success
                sendOperateMessage(CONNECT_BLE_GET_AP_INFO, RET_SUCCEED, 0);
            }
        } else {
            readCharacteristicDelayed(uuid, 1000);
        }
    }

    /**
     * Dispatches on the 2-byte reply header to the operation that produced it. Status, open-AP and
     * auth replies put a 4-byte status at offsets 2–5 and the index at 6–7. AP-info replies put a
     * 2-byte security type at 2–3 and the index at 4–5.
     */
    private void checkReadBuffer4(UUID uuid, BluetoothGattCharacteristic characteristic, byte[] buffer) {
        Log.d(TAG, "checkReadBuffer4: " + Arrays.toString(buffer));
        if (buffer[0] == BleConstant.responseBleStatus[0] && buffer[1] == BleConstant.responseBleStatus[1]) {
            if (buffer[6] == indexByte[0] && buffer[7] == indexByte[1]) {
                int status = BleConstant.getInt(buffer[2], buffer[3], buffer[4], buffer[5]);
                sendOperateMessage(GET_BOX_STATUS_SUCCESS, status, 0);
            } else {
                sendOperateMessage(GET_BOX_STATUS_FAIL, RET_FAIL, 0);
            }

        } else if (buffer[0] == BleConstant.responseBleOpenAP[0] && buffer[1] == BleConstant.responseBleOpenAP[1]) {
            if (buffer[6] == indexByte[0] && buffer[7] == indexByte[1]) {
                int status = BleConstant.getInt(buffer[2], buffer[3], buffer[4], buffer[5]);
                // Status 2 (the value of RET_RUNNING) means still working, so buffer 4 is polled
                // again in 1 s; any other status goes to the Handler as arg1.
                if (status == 2) {
                    readCharacteristicDelayed(uuid, 1000);
                } else {
                    sendOperateMessage(CONNECT_BLE_OPEN_AP, status, 0);
                }
            } else {
                sendOperateMessage(CONNECT_BLE_OPEN_AP, RET_FAIL, 0);
            }

        } else if (buffer[0] == BleConstant.responseBleApInfo[0] && buffer[1] == BleConstant.responseBleApInfo[1]) {
            if (buffer[4] == indexByte[0] && buffer[5] == indexByte[1]) {
                apSecurityType = BleConstant.getInt(buffer[2], buffer[3]);
                readCharacteristic(BleConstant.Characteristic.CHAR_TRANSFER_BUFFER2);
            } else {
                sendOperateMessage(CONNECT_BLE_GET_AP_INFO, RET_FAIL, 0);
            }

        } else if (buffer[0] == BleConstant.responseBleAuth[0] && buffer[1] == BleConstant.responseBleAuth[1]) {
            if (buffer[6] == indexByte[0] && buffer[7] == indexByte[1]) {
                int status = BleConstant.getInt(buffer[2], buffer[3], buffer[4], buffer[5]);
                // 0 reports RET_SUCCEED, 2 keeps polling, and any other value is passed on as the
                // result.
                if (status == 0) {
                    sendOperateMessage(MSG_PAIR_DEVICE_RESULT, RET_SUCCEED, 0);
                } else if (status == 2) {
                    readCharacteristicDelayed(uuid, 1000);
                } else {
                    sendOperateMessage(MSG_PAIR_DEVICE_RESULT, status, 0);
                }
            } else {
                sendOperateMessage(MSG_PAIR_DEVICE_RESULT, RET_FAIL, 0);
            }

        } else if (buffer[0] == BleConstant.responseBleWifi[0] && buffer[1] == BleConstant.responseBleWifi[1]) {
            // This branch checks no index, because buffer 0 already checked it. The IP sits in
            // bytes 6–9 and is passed to getIP in reverse order, byte 9 first.
            int status = BleConstant.getInt(buffer[2], buffer[3], buffer[4], buffer[5]);
            Log.d(TAG, "checkReadBuffer4: state:" + status);
            if (status == 0) {
                String ip = BleConstant.getIP(buffer[9], buffer[8], buffer[7], buffer[6]);
                Log.d(TAG, "BlueTooth config wifi read success! ip:" + ip);
                if (TextUtils.isEmpty(ip)) {
                    //第一次读取可能没获取到还需要在读一次
                    readCharacteristicDelayed(uuid, 2000);
                } else {
                    // On success the IP string travels in obj.
                    sendOperateMessage(MSG_CONFIG_WIFI_RESULT, RET_SUCCEED, ip, 0);
                }
            } else if (status == 2) {
                //第一次读取可能还在运行需要在读一次
                readCharacteristicDelayed(uuid, 2000);
                Log.d(TAG, "BlueTooth config wifi read running!");

            } else {
                Log.d(TAG, "BlueTooth config wifi read fail! state:" + status);
                sendOperateMessage(MSG_CONFIG_WIFI_RESULT, status, 0);
            }
        } else {
            // An unknown header is treated as not ready yet and is read again in 1 s.
            readCharacteristicDelayed(uuid, 1000);
        }
    }


    private void sendOperateMessage(int what, int arg1, long delay) {
        sendOperateMessage(what, arg1, null, delay);
    }

    /**
     * Cancels the connect watchdog and any unsent message with the same what, so the Handler sees
     * only the newest result of each kind.
     */
    private void sendOperateMessage(int what, int arg1, Object obj, long delay) {
        Message message = new Message();
        message.what = what;
        message.arg1 = arg1;
        message.obj = obj;
        mHandler.removeMessages(CONNECT_BLE_RECONNECT);
        mHandler.removeMessages(what);
        mHandler.sendMessageDelayed(message, delay);
    }

    /**
     * 蓝牙状态回调
     */
    private BluetoothGattCallback bluetoothGattCallback = new BluetoothGattCallback() {

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Any state change cancels the watchdog set in connectBle.
            mHandler.removeMessages(CONNECT_BLE_RECONNECT);
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothGatt.STATE_CONNECTED) {
                mBleConnetStatus = BLE_STATUS_CONNECTED;
                mHandler.removeMessages(CONNECT_BLE_SUCCESS);
                // 1S后通知连接成功
                mCurrentTimes = 3;
                mHandler.sendEmptyMessageDelayed(CONNECT_BLE_SUCCESS, 1000);
            } else {
                // A failed or dropped connection is retried after 1 s while attempts remain.
                if (mCurrentTimes >= MAX_TIMES) {
                    mBleConnetStatus = BLE_STATE_DISCONNECTED;
                    Log.d(TAG, "BlueTooth onConnectionStateChange()  bletimes:" + mCurrentTimes + " mWhatType:" + mWhatType);
                    BleOperation.getInstance().sendCloseBluetoothGattMsg();
                    sendOperateMessage(CONNECT_BLE_ERROR, RET_ERR_TIMEOUT, 0);
                } else {
                    sendConnectBleMsg(1000);
                }
            }
        }
    };


    /**
     * Stops the retry timer and the polls; the connection state itself is left unchanged.
     */
    public void onPause() {
        mHandler.removeMessages(CONNECT_BLE_RECONNECT);
        removeReadCharacteristicMsg();
    }

    public void onResume() {
    }

    /**
     * Reads buffer 1 and posts MSG_START_PING for 5 s later, only while connected and with no
     * operation active (mWhatType of 0 or below).
     */
    public void startBlePingCharacteristic() {
        removeReadCharacteristicMsg();
        if (mBleConnetStatus == BLE_STATUS_CONNECTED && mWhatType <= 0) {
            BleOperation.getInstance().readCharacteristic(boxBean, BleConstant.Characteristic.CHAR_TRANSFER_BUFFER1, this, 3);
            mHandler.sendEmptyMessageDelayed(MSG_START_PING, 5000);
        }
    }

    /**
     * Cancels both polling timers; every operation calls it first, so queued reads from an earlier
     * exchange are dropped.
     */
    public void removeReadCharacteristicMsg() {
        mHandler.removeMessages(MSG_START_PING);
        mHandler.removeMessages(MSG_READ_CHARACTERISTIC_DELAY);
    }

    /**
     * Marks no operation as active, which is what startBlePingCharacteristic requires, and posts
     * MSG_START_PING after 3 s.
     */
    public void operationFinishPing() {
        removeReadCharacteristicMsg();
        mWhatType = TYPE_UNKNOW;
        // 3S后正常恢复
        mHandler.sendEmptyMessageDelayed(MSG_START_PING, 3000);
    }


    /**
     * Detaches the GATT callback so later connection changes no longer reach this instance.
     */
    public void onDestroy() {
        BleOperation.getInstance().setBluetoothGattCallback(null);
    }

    /**
     * Filled by the AP-info chain: the security type comes from buffer 4, the name from buffer 2
     * and the password from buffer 3.
     */
    private int apSecurityType;
    private String apName = "";
    private String apPassword = "";

    public int getApSecurityType() {
        return apSecurityType;
    }

    public String getApName() {
        return apName;
    }

    public String getApPassword() {
        return apPassword;
    }
}
