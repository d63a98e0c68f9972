/*
 * Runs one request/response exchange at a time with a box over BLE and reports each outcome as a
 * message to mHandler, with the result code in arg1. A request method records operationType and,
 * if connected, builds a fresh nonce and an ordered set of characteristic writes. The writes are
 * sent one by one through the BleOperation singleton, each onWriteResult triggering the next.
 * After the last write, a delayed MSG_READ_RETRY names the characteristic to poll, and
 * onReadResult hands each reply to a check method that validates it and reports or keeps polling.
 * If disconnected, the request only schedules MSG_CONNECT_TIMEOUT; connectBle2 does the actual
 * connect and onBleConnectSuccess replays the recorded request.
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Random;
import java.util.UUID;

/**
 * BLE communication with Box
 */
public class BleBoxConfig implements BleOperation.BleCallback {
    private static final String TAG = "BLEPlugin";

    /**
     * Message "what" codes posted to mHandler; result messages carry a result or error code in
     * arg1, and the Wi-Fi success message also carries the IP string in obj.
     */
    public static final int MSG_CONNECT_TIMEOUT = 2002;
    public static final int MSG_CONNECT_RESULT = 2000;
    public static final int MSG_CONNECTED = 2001;

    public static final int MSG_STATUS_RESULT = 2003;
    public static final int MSG_STATUS_ERROR = 2004;

    public static final int MSG_AP_RESULT = 2005;

    public static final int MSG_SSID_RESULT = 2006;

    public static final int MSG_STEP_DONE = 2007;
    public static final int MSG_WRITE_FAILED = 2008;
    public static final int MSG_READ_RETRY = 2009;
    public static final int MSG_OPEN_AP_RESULT = 2010;
    public static final int MSG_WIFI_CONFIG_RESULT = 2011;
    public static final int MSG_OPERATION_TIMEOUT = 2012;

    // 互斥状态
    private static final int STATE_CONNECTED = 1;
    private static final int STATE_CONNECTING = 2;
    private static final int STATE_DISCONNECTED = 3;

    /**
     * Values for operationType; TYPE_NONE (set by abortOperation) sends onBleConnectSuccess to
     * requestFallbackRead, which only acts when operationType is zero or below.
     */
    private static final int TYPE_NONE = -1;
    private static final int TYPE_GET_BOX_STATUS = 1;
    private static final int TYPE_OPEN_AP = 2;
    private static final int TYPE_GET_AP_INFO = 3;
    private static final int TYPE_DEVICE_PWD = 4;
    private static final int TYPE_CONFIG_WIFI = 5;

    /**
     * Cap on connect attempts counted by connectBle2 and checked by the GATT callback before it
     * retries.
     */
    private static final int MAX_RETRY_COUNT = 3;

    /**
     * Result codes read from the box's replies; RESULT_RUNNING means the box is still working, so
     * the reply is polled again instead of being reported.
     */
    public static final int ERROR_UNKNOWN = -1;
    public static final int RESULT_OK = 0;
    public static final int RESULT_RUNNING = 2;

    public static final int ERROR_BLE_WRITE = -4;
    public static final int ERROR_EMPTY_SSID = -10;
    public static final int ERROR_CONNECT_FAILED = -12;
    public static final int ERROR_DEVICE_BUSY = -14;
    public static final int ERROR_AUTH = -20;

    /**
     * Errors raised locally, kept far from the small codes the box itself returns.
     */
    public static final int ERROR_BLE_UNAVAILABLE = -1001;
    public static final int ERROR_BLE_READ = -1002;


    protected String deviceAddress;

    protected Handler mHandler;

    private int connectAttempts = 0;
    private int bleState = STATE_DISCONNECTED;
    /**
     * Starts as TYPE_GET_BOX_STATUS, so a connection made before any request is made replays a
     * status query.
     */
    private int operationType = TYPE_GET_BOX_STATUS;

    /**
     * Maps write order (0, 1, 2...) to the characteristic to write; position is the next index to
     * send.
     */
    private SparseArray<UUID> uuidSequence;
    private int position;

    /**
     * Filled by the AP-info read chain and read through the getters once MSG_SSID_RESULT reports
     * RESULT_OK.
     */
    private int wifiIndex = 0;
    private String boxSn = "";
    private String boxKey = "";

    private BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Any state change, success or not, ends the pending connect timeout.
            mHandler.removeMessages(MSG_CONNECT_TIMEOUT);
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothGatt.STATE_CONNECTED) {
                bleState = STATE_CONNECTED;
                // Success posts MSG_CONNECTED one second later, and setting connectAttempts to the
                // cap makes a later drop report failure instead of reconnecting.
                mHandler.removeMessages(MSG_CONNECTED);
                connectAttempts = MAX_RETRY_COUNT;
                mHandler.sendEmptyMessageDelayed(MSG_CONNECTED, 1000);
            } else if (connectAttempts >= MAX_RETRY_COUNT) {
                // Attempts are used up: close the GATT and report ERROR_CONNECT_FAILED once.
                bleState = STATE_DISCONNECTED;
                Log.d(TAG, "BlueTooth onConnectionStateChange()  bletimes:" + connectAttempts + " mWhatType:" + operationType);
                BleOperation.getInstance().scheduleCloseGatt();
                sendResult(MSG_CONNECT_RESULT, ERROR_CONNECT_FAILED, 0);
            } else {
                // Attempts remain, so close and reconnect after one second through the
                // MSG_CONNECT_TIMEOUT path.
                scheduleConnect(1000);
            }
        }
    };

    public BleBoxConfig(Handler mHandler, String bluetoothAddress) {
        this.mHandler = mHandler;
        deviceAddress = bluetoothAddress;
    }

    /**
     * Never connects directly. It closes any GATT, sets STATE_CONNECTING and posts
     * MSG_CONNECT_TIMEOUT after delayMs. The CONNECTING state stops the request methods from
     * scheduling a second connect, since they only do so from STATE_DISCONNECTED.
     */
    public synchronized void scheduleConnect(int delayMs) {
        if (mHandler != null) {
            cancelPendingMessages();
            mHandler.removeMessages(MSG_CONNECT_TIMEOUT);
            bleState = STATE_CONNECTING;
            BleOperation.getInstance().scheduleCloseGatt();
            mHandler.sendEmptyMessageDelayed(MSG_CONNECT_TIMEOUT, delayMs);
            Log.d(TAG, "sendConnectBleMsg() BlueTooth after " + delayMs + "ms...");
        } else {
            bleState = STATE_DISCONNECTED;
        }
    }

    /**
     * Starts one connect attempt under a 15 s MSG_CONNECT_TIMEOUT. With the cap at 3, the counter
     * goes 0→1→2→3 on three calls, and a fourth call reports ERROR_BLE_UNAVAILABLE without trying.
     * A false return from connect reports the same error at once.
     */
    public void connectBle2() {
        Log.d(TAG, " connectBle() BlueTooth " + "bleTimes:" + connectAttempts + " mWhatType:" + operationType);

        cancelPendingMessages();

        mHandler.removeMessages(MSG_CONNECT_TIMEOUT);
        if (connectAttempts >= MAX_RETRY_COUNT) {
            bleState = STATE_DISCONNECTED;
            sendResult(MSG_CONNECT_RESULT, ERROR_BLE_UNAVAILABLE, 0);
        } else {
            mHandler.sendEmptyMessageDelayed(MSG_CONNECT_TIMEOUT, 15 * 1000);
            connectAttempts++;
            BleOperation.getInstance().setCallback(gattCallback);
            if (!BleOperation.getInstance().connect(deviceAddress)) {
                bleState = STATE_DISCONNECTED;
                sendResult(MSG_CONNECT_RESULT, ERROR_BLE_UNAVAILABLE, 0);
            }
        }
    }

    /**
     * Replays the request recorded in operationType once connected, with no extra delay. For the
     * Wi-Fi and password types, bundle must hold the "wifi_name"/"wifi_pwd" or "device_pwd"
     * strings.
     */
    public void onBleConnectSuccess(Bundle bundle) {
        switch (operationType) {
            case TYPE_CONFIG_WIFI:
                String wifi_pwd = bundle.getString("wifi_pwd");
                String wifi_name = bundle.getString("wifi_name");
                Log.d(TAG, "bleConnectSuccess() BlueTooth " + "  wifiName:" + wifi_name + " wifiPwd:***");
                configWifi2(wifi_name, wifi_pwd, 0);
                break;
            case TYPE_GET_AP_INFO:
                Log.d(TAG, "bleConnectSuccess() BlueTooth " + " TYPE_GET_AP_INFO");
                obtainApInfo(0);
                break;
            case TYPE_DEVICE_PWD:
                String pwd = bundle.getString("device_pwd");
                Log.d(TAG, "bleConnectSuccess() BlueTooth " + "  pwd:***");
                devicePwdAuth2(pwd, 0);
                break;
            case TYPE_GET_BOX_STATUS:
                Log.d(TAG, "bleConnectSuccess() BlueTooth " + " TYPE_GET_BOX_STATUS");
                getBoxStatus2(0);
                break;
            case TYPE_OPEN_AP:
                Log.d(TAG, "bleConnectSuccess() BlueTooth " + " TYPE_OPEN_AP");
                openDeviceAp(0);
                break;
            default:
                // Reached for TYPE_NONE after abortOperation.
                requestFallbackRead();
                break;
        }
    }

    /**
     * l is a delay in ms before the first write. The frame is 4 bytes: the 2-byte request code,
     * then the 2-byte nonce. resetState must run before the nonce is copied, or the frame would
     * echo the previous request's nonce.
     */
    public void getBoxStatus2(long l) {
        cancelPendingMessages();

        Log.d(TAG, "getBoxStatus() BlueTooth");
        operationType = TYPE_GET_BOX_STATUS;
        if (bleState == STATE_CONNECTED) {
            resetState();
            byte[] getBoxStatus = new byte[4];
            System.arraycopy(BleConstant.requestBleStatus, 0, getBoxStatus, 0, 2);
            System.arraycopy(nonce, 0, getBoxStatus, 2, 2);
            pendingValues.put(BleConstant.Characteristic.CHAR_TRANSFER_BUFFER0, getBoxStatus);
            if (l > 0) {
                // The Thread is only used as a Runnable: postDelayed runs run() on the handler's
                // looper, and the thread itself is never started.
                mHandler.postDelayed(new Thread() {
                    @Override
                    public void run() {
                        writeNextCharacteristic();
                    }
                }, l);
            } else {
                writeNextCharacteristic();
            }

        } else if (bleState == STATE_DISCONNECTED) {
            // Resetting the counter gives the new request a full set of connect attempts.
            connectAttempts = 0;
            scheduleConnect(500);
        }
    }

    /**
     * Same 4-byte request-code-plus-nonce frame as getBoxStatus2, using the open-AP request code;
     * the reply is polled on BUFFER4 and may report RESULT_RUNNING several times before the final
     * state.
     */
    public void openDeviceAp(long l) {
        cancelPendingMessages();

        Log.d(TAG, "openDeviceAP() BlueTooth");

        operationType = TYPE_OPEN_AP;

        if (bleState == STATE_CONNECTED) {
            resetState();
            byte[] openAp = new byte[4];
            System.arraycopy(BleConstant.requestBleOpenAP, 0, openAp, 0, 2);
            System.arraycopy(nonce, 0, openAp, 2, 2);
            pendingValues.put(BleConstant.Characteristic.CHAR_TRANSFER_BUFFER0, openAp);
            if (l > 0) {
                mHandler.postDelayed(new Thread() {
                    @Override
                    public void run() {
                        writeNextCharacteristic();
                    }
                }, l);
            } else {
                writeNextCharacteristic();
            }
        } else if (bleState == STATE_DISCONNECTED) {
            connectAttempts = 0;
            scheduleConnect(500);
        }
    }

    /**
     * Starts the AP-info chain: BUFFER4 gives the Wi-Fi index, then BUFFER2 the serial string,
     * then BUFFER3 the key string, ending in MSG_SSID_RESULT.
     */
    public void obtainApInfo(long l) {
        Log.d(TAG, "obtianApInfo() BlueTooth");

        cancelPendingMessages();
        operationType = TYPE_GET_AP_INFO;

        if (bleState == STATE_CONNECTED) {
            resetState();
            byte[] getApInfo = new byte[4];
            System.arraycopy(BleConstant.requestBleApInfo, 0, getApInfo, 0, 2);
            System.arraycopy(nonce, 0, getApInfo, 2, 2);
            pendingValues.put(BleConstant.Characteristic.CHAR_TRANSFER_BUFFER0, getApInfo);
            if (l > 0) {
                mHandler.postDelayed(new Thread() {
                    @Override
                    public void run() {
                        writeNextCharacteristic();
                    }
                }, l);
            } else {
                writeNextCharacteristic();
            }

        } else if (bleState == STATE_DISCONNECTED) {
            connectAttempts = 0;
            scheduleConnect(500);
        }
    }
    public void devicePwdAuth2(String pwd, long l) {
        Log.d(TAG, "devicePwdAuth() BlueTooth " + "  ***");
        cancelPendingMessages();

        operationType = TYPE_DEVICE_PWD;

        if (bleState == STATE_CONNECTED) {
            resetState();

            // Overrides the BUFFER0 entry from resetState, so the nonce frame goes to BUFFER4
            // first and the password frame to BUFFER0 second.
            uuidSequence.put(0, BleConstant.Characteristic.CHAR_TRANSFER_BUFFER4);
            uuidSequence.put(1, BleConstant.Characteristic.CHAR_TRANSFER_BUFFER0);

            String md5 = MD5.getMD5Code(pwd);
            // Two characters of hex become one byte, plus 2 header bytes, so a 32-character digest
            // gives an 18-byte frame.
            byte[] pasBuffer = new byte[md5.length() / 2 + 2];
            System.arraycopy(BleConstant.requestBleAuth, 0, pasBuffer, 0, 2);
            int num = 0;
            for (; num < md5.length() / 2; num++) {
                String substring = md5.substring(num * 2, num * 2 + 1);
                String substring2 = md5.substring(num * 2 + 1, num * 2 + 2);
                byte[] temp = new byte[1];
                // Each hex pair is parsed and narrowed to a byte, e.g. "a3" → 0xa3 = 163 →
                // byteValue() −93.
                temp[0] = Integer.decode("0x" + substring + substring2).byteValue();
                pasBuffer[num + 2] = temp[0];//转换类型
            }

            //密码msg
            pendingValues.put(BleConstant.Characteristic.CHAR_TRANSFER_BUFFER0, pasBuffer);

            Log.d(TAG, "devicePwdAuth() BlueTooth "+(int)nonce[0]+"-"+(int)nonce[1]);
            // Nonce frame: auth request code, then the two nonce bytes that the BUFFER4 reply must
            // echo at bytes 6-7.
            byte[] nonceBuffer = new byte[4];
            System.arraycopy(BleConstant.requestBleAuth, 0, nonceBuffer, 0, 2);
            System.arraycopy(nonce, 0, nonceBuffer, 2, 2);

            //nonce
            pendingValues.put(BleConstant.Characteristic.CHAR_TRANSFER_BUFFER4, nonceBuffer);

            if (l > 0) {
                mHandler.postDelayed(new Thread() {
                    @Override
                    public void run() {
                        writeNextCharacteristic();
                    }
                }, l);
            } else {
                writeNextCharacteristic();
            }

        } else if (bleState == STATE_DISCONNECTED) {
            connectAttempts = 0;
            scheduleConnect(500);
        }
    }

    /**
     * An empty ssid reports ERROR_EMPTY_SSID at once and leaves operationType unchanged. Otherwise
     * the payload spans five writes in index order: BUFFER0 header, BUFFER1/BUFFER2 with ssid
     * bytes 0-17 and 18-35, BUFFER3 with password bytes 0-17, and BUFFER4 with the request code
     * plus password bytes 18-33.
     */
    public void configWifi2(String ssid, String pwd, long l) {
        Log.d(TAG, "configWifi() BlueTooth " + " " + ssid + " | ***| ble:" + bleState);

        cancelPendingMessages();
        if (TextUtils.isEmpty(ssid)) {
            sendResult(MSG_WIFI_CONFIG_RESULT, ERROR_EMPTY_SSID, 0);
        } else {
            operationType = TYPE_CONFIG_WIFI;

            if (bleState == STATE_CONNECTED) {

                // An empty password becomes a single NUL byte, so the password chunks hold one
                // zero byte followed by padding.
                if (TextUtils.isEmpty(pwd)) pwd = "\0";

                // 密码最多 34 字节（BUFFER3 18 字节 + BUFFER4 16 字节）
                if (pwd.getBytes().length > 34) {
                    sendResult(MSG_WIFI_CONFIG_RESULT, ERROR_UNKNOWN, 0);
                    return;
                }

                resetState();

                ArrayList<byte[]> ssidList = splitIntoChunks(ssid.getBytes());
                ArrayList<byte[]> pwdList = splitIntoChunks(pwd.getBytes());

                uuidSequence.put(1, BleConstant.Characteristic.CHAR_TRANSFER_BUFFER1);
                uuidSequence.put(2, BleConstant.Characteristic.CHAR_TRANSFER_BUFFER2);
                uuidSequence.put(3, BleConstant.Characteristic.CHAR_TRANSFER_BUFFER3);
                uuidSequence.put(4, BleConstant.Characteristic.CHAR_TRANSFER_BUFFER4);

                // Header layout: bytes 0-1 request code, 2-3 security type, 4-5 nonce, 6-7 ipv4
                // marker, 8-17 zero.
                byte[] wifiConfigHead = new byte[18];
                System.arraycopy(BleConstant.requestBleWifi, 0, wifiConfigHead, 0, 2);

                WifiManager wifiManager = (WifiManager) NBoxApplication.Companion.getApp().getApplicationContext()
                        .getSystemService(Context.WIFI_SERVICE);
                // The security type comes from the phone's current Wi-Fi connection; a value
                // outside 0-3 leaves header bytes 2-3 at zero.
                int securityValue = NetWorkUtil.getWifiSecurity(wifiManager);
                switch (securityValue) {
                    case 0:
                        Log.d(TAG, "configWifi: none");
                        System.arraycopy(BleConstant.security_none, 0, wifiConfigHead, 2, 2);
                        break;
                    case 1:
                        Log.d(TAG, "configWifi: wep");
                        System.arraycopy(BleConstant.security_wep, 0, wifiConfigHead, 2, 2);
                        break;
                    case 2:
                        Log.d(TAG, "configWifi: psk");
                        System.arraycopy(BleConstant.security_psk, 0, wifiConfigHead, 2, 2);
                        break;
                    case 3:
                        Log.d(TAG, "configWifi: 2psk");
                        System.arraycopy(BleConstant.security_2psk, 0, wifiConfigHead, 2, 2);
                        break;
                }
                System.arraycopy(nonce, 0, wifiConfigHead, 4, 2);
                System.arraycopy(BleConstant.ipv4, 0, wifiConfigHead, 6, 2);
                for (int num = 8; num < 18; num++) {
                    wifiConfigHead[num] = 0;
                }
                pendingValues.put(BleConstant.Characteristic.CHAR_TRANSFER_BUFFER0, wifiConfigHead);

                pendingValues.put(BleConstant.Characteristic.CHAR_TRANSFER_BUFFER1, ssidList.get(0));
                pendingValues.put(BleConstant.Characteristic.CHAR_TRANSFER_BUFFER2, ssidList.get(1));
                pendingValues.put(BleConstant.Characteristic.CHAR_TRANSFER_BUFFER3, pwdList.get(0));

                byte[] status = new byte[18];
                System.arraycopy(BleConstant.requestBleWifi, 0, status, 0, 2);
                // Only 16 of the 18 bytes in the second password chunk fit after the 2-byte code,
                // so password bytes 34-35 can never be sent. For a 20-byte password, bytes 18-19
                // land at frame offsets 2-3 and the rest stays zero.
                System.arraycopy(pwdList.get(1), 0, status, 2, 16);

                pendingValues.put(BleConstant.Characteristic.CHAR_TRANSFER_BUFFER4, status);
                if (l > 0) {
                    mHandler.postDelayed(new Thread() {
                        @Override
                        public void run() {
                            Log.d(TAG, "run: 2");
                            writeNextCharacteristic();
                        }
                    }, l);
                } else {
                    Log.d(TAG, "configWifi: 3");
                    writeNextCharacteristic();
                }

            } else if (bleState == STATE_DISCONNECTED) {
                Log.d(TAG, "configWifi: 1");
                connectAttempts = 0;
                scheduleConnect(500);
            }
        }
    }

    /**
     * Always returns two 18-byte arrays, zero-padded: input bytes 0-17 and 18-35. A 5-byte input
     * fills part[0..4] and leaves remaining all zero. The local position shadows the field, so the
     * write cursor is untouched.
     */
    private ArrayList<byte[]> splitIntoChunks(byte[] b) {
        ArrayList<byte[]> splitList = new ArrayList<>();
        int totalSize = b.length;

        int position = 18;
        byte[] part = new byte[position];
        byte[] remaining = new byte[position];
        int num = 0;
        while (totalSize > 0) {
            if (num < position) {
                part[num] = b[num];
            } else {
                remaining[num - position] = b[num];
            }
            totalSize--;
            num++;
        }
        splitList.add(part);
        splitList.add(remaining);

        return splitList;
    }

    /**
     * Bytes to write, keyed by characteristic; an index in uuidSequence with no entry here is
     * skipped.
     */
    private HashMap<UUID, byte[]> pendingValues = new HashMap<>();
    /**
     * Two random bytes per request that the box echoes in its reply; the check methods compare
     * them to drop replies belonging to an earlier request.
     */
    private byte[] nonce = new byte[2];

    /**
     * Every request method calls this before building frames. It resets the sequence to a single
     * BUFFER0 write, draws a new nonce, empties pendingValues and rewinds the cursor to 0.
     */
    private void resetState() {
        if (uuidSequence == null) {
            uuidSequence = new SparseArray<>();
        } else {
            uuidSequence.clear();
        }
        uuidSequence.put(0, BleConstant.Characteristic.CHAR_TRANSFER_BUFFER0);
        new Random().nextBytes(nonce);//随机数
        if (pendingValues != null) {
            pendingValues.clear();
        } else {
            pendingValues = new HashMap<>();
        }
        position = 0;
    }

    /**
     * Sends the write at the current index and advances the cursor first, so onWriteResult can
     * compare position with uuidSequence.size() to find out whether more writes remain.
     */
    private void writeNextCharacteristic() {
        UUID uuid = uuidSequence.get(position);
        position++;

        if (!pendingValues.containsKey(uuid)) {
            skipAndWriteNext();
            return;
        }

        // If writeWithRetry gives up, the whole connection is rebuilt after 2 s; on success the
        // chain continues in onWriteResult.
        if (!BleOperation.getInstance().writeWithRetry(deviceAddress, uuid, pendingValues.get(uuid), this, 3)) {
            scheduleConnect(2 * 1000);
        }
    }

    private void skipAndWriteNext() {
        // The 9999 cap ends the skip chain once the indices run out.
        if (position > 9999) return;
        writeNextCharacteristic();
    }

    /**
     * Only one retry message exists at a time: an earlier one is removed before the new one is
     * posted with the target UUID in obj.
     */
    private void scheduleReadRetry(UUID characteristic, long delay) {
        Message retryMessage = new Message();
        retryMessage.what = MSG_READ_RETRY;
        retryMessage.obj = characteristic;

        // 去重：同一时刻只允许一个重试消息存活
        mHandler.removeMessages(MSG_READ_RETRY);
        mHandler.sendMessageDelayed(retryMessage, delay);
    }

    /**
     * The reply arrives in onReadResult. A false return from readWithRetry, asked with a count of
     * 3, is reported as MSG_CONNECT_RESULT with ERROR_BLE_UNAVAILABLE.
     */
    public void readCharacteristic2(UUID uuid) {
        if (!BleOperation.getInstance().readWithRetry(deviceAddress, uuid, this, 3)) {
            Log.d(TAG, "readCharacteristic() BlueTooth " + " 3 times fail....");
            sendResult(MSG_CONNECT_RESULT, ERROR_BLE_UNAVAILABLE, 0);
        }
    }

    /**
     * A failed write posts MSG_WRITE_FAILED with the operation type in arg1 and ERROR_BLE_WRITE in
     * arg2. Success sends the next write while any remain; after the last, polling starts. Wi-Fi
     * config reads BUFFER0 after 2 s, all others read BUFFER4 after 100 ms. For Wi-Fi, position
     * reaches 5 after the fifth write, equal to size 5, so the read is scheduled.
     */
    @Override
    public void onWriteResult(boolean success, UUID uuid, BluetoothGattCharacteristic characteristic) {
        // 写失败立即上报
        if (!success) {
            Message failMsg = new Message();
            failMsg.what = MSG_WRITE_FAILED;
            failMsg.arg1 = operationType;
            failMsg.arg2 = ERROR_BLE_WRITE;
            mHandler.sendMessage(failMsg);
            return;
        }

        if (position < uuidSequence.size()) {
            writeNextCharacteristic();
        } else {
            if (operationType == TYPE_CONFIG_WIFI) {
                scheduleReadRetry(BleConstant.Characteristic.CHAR_TRANSFER_BUFFER0, 2000);
            } else {
                scheduleReadRetry(BleConstant.Characteristic.CHAR_TRANSFER_BUFFER4, 100);
            }
        }
    }

    @Override
    public void onReadResult(boolean success, UUID uuid, BluetoothGattCharacteristic characteristic) {

        Log.d(TAG, "OnRead() BlueTooth " + uuid.toString() + " success:" + success);

        // Replies from BUFFER1, including requestFallbackRead's, are dropped here without any
        // result.
        if (!(BleConstant.Characteristic.CHAR_TRANSFER_BUFFER0.equals(uuid)
                || BleConstant.Characteristic.CHAR_TRANSFER_BUFFER2.equals(uuid)
                || BleConstant.Characteristic.CHAR_TRANSFER_BUFFER3.equals(uuid)
                || BleConstant.Characteristic.CHAR_TRANSFER_BUFFER4.equals(uuid))) {
            return;
        }

        // 读失败：按目标 UUID 原样重试
        if (!success) {
            scheduleReadRetry(uuid, 1000);
            return;
        }

        // A missing or one-byte value cannot hold the 2-byte response code, so the same
        // characteristic is polled again after 1 s.
        byte[] buffer = characteristic.getValue();
        if (buffer == null || buffer.length < 2) {
            scheduleReadRetry(uuid, 1000);
            return;
        }

        if (BleConstant.Characteristic.CHAR_TRANSFER_BUFFER0.equals(uuid)) {
            checkConfigBuffer(uuid, buffer);
        } else if (BleConstant.Characteristic.CHAR_TRANSFER_BUFFER2.equals(uuid)) {
            checkBoxSnBuffer(uuid, characteristic, buffer);
        } else if (BleConstant.Characteristic.CHAR_TRANSFER_BUFFER3.equals(uuid)) {
            checkBoxKeyBuffer(uuid, characteristic, buffer);
        } else if (BleConstant.Characteristic.CHAR_TRANSFER_BUFFER4.equals(uuid)) {
            checkStatusBuffer(uuid, characteristic, buffer);
        }
    }

    /**
     * For Wi-Fi config, BUFFER0 only acknowledges the request. Bytes 0-1 must be the Wi-Fi
     * response code and bytes 2-3 the nonce; then BUFFER4 is read for the actual result. Any other
     * code means no reply yet, so the read is retried.
     */
    private void checkConfigBuffer(UUID uuid, byte[] bArr) {
        if (bArr[0] == BleConstant.responseBleWifi[0] && bArr[1] == BleConstant.responseBleWifi[1]) {
            if (bArr.length >= 4 && bArr[2] == nonce[0] && bArr[3] == nonce[1]) {
                readCharacteristic2(BleConstant.Characteristic.CHAR_TRANSFER_BUFFER4);
            } else {
                Log.d(TAG, "checkReadBuffer0() BlueTooth " + "config wifi read error!");
                sendResult(MSG_WIFI_CONFIG_RESULT, ERROR_BLE_READ, 0);
            }
        } else {
            scheduleReadRetry(uuid, 1000);
        }
    }

    /**
     * The serial is read as a string from offset 2 with NULs removed; an empty result ends the
     * chain with ERROR_BLE_READ.
     */
    private void checkBoxSnBuffer(UUID uuid, BluetoothGattCharacteristic characteristic, byte[] bArr) {
        if (bArr[0] == BleConstant.responseBleApInfo[0] && bArr[1] == BleConstant.responseBleApInfo[1]) {
            boxSn = characteristic.getStringValue(2).replace("\0", "");
            if (TextUtils.isEmpty(boxSn)) {
                sendResult(MSG_SSID_RESULT, ERROR_BLE_READ, 0);
            } else {
                readCharacteristic2(BleConstant.Characteristic.CHAR_TRANSFER_BUFFER3);
            }
        } else {
            scheduleReadRetry(uuid, 1000);
        }
    }

    /**
     * Last link of the AP-info chain: a non-empty key reports MSG_SSID_RESULT with RESULT_OK,
     * after which getWifiIndex, getBoxSn and getBoxKey hold the new values.
     */
    private void checkBoxKeyBuffer(UUID uuid, BluetoothGattCharacteristic characteristic, byte[] bArr) {
        if (bArr[0] == BleConstant.responseBleApInfo[0] && bArr[1] == BleConstant.responseBleApInfo[1]) {
            boxKey = characteristic.getStringValue(2).replace("\0", "");
            if (TextUtils.isEmpty(boxKey)) {
                sendResult(MSG_SSID_RESULT, ERROR_BLE_READ, 0);
            } else {
                sendResult(MSG_SSID_RESULT, RESULT_OK, 0);
            }
        } else {
            scheduleReadRetry(uuid, 1000);
        }
    }

    /**
     * Dispatches on the 2-byte response code in BUFFER4. Status, open-AP and auth replies carry a
     * 4-byte state at bytes 2-5 and the nonce at 6-7. AP info carries a 2-byte index at 2-3 and
     * the nonce at 4-5. An unknown code is polled again after 1 s.
     */
    private void checkStatusBuffer(UUID uuid, BluetoothGattCharacteristic characteristic, byte[] bArr) {
        Log.d(TAG, "checkReadBuffer4: " + Arrays.toString(bArr));
        if (bArr[0] == BleConstant.responseBleStatus[0] && bArr[1] == BleConstant.responseBleStatus[1]) {
            if (bArr.length >= 8 && bArr[6] == nonce[0] && bArr[7] == nonce[1]) {
                sendResult(MSG_STATUS_RESULT, BleConstant.getInt(bArr[2], bArr[3], bArr[4], bArr[5]), 0);
            } else {
                sendResult(MSG_STATUS_ERROR, ERROR_BLE_READ, 0);
            }
        } else if (bArr[0] == BleConstant.responseBleOpenAP[0] && bArr[1] == BleConstant.responseBleOpenAP[1]) {
            if (bArr.length >= 8 && bArr[6] == nonce[0] && bArr[7] == nonce[1]) {
                int state = BleConstant.getInt(bArr[2], bArr[3], bArr[4], bArr[5]);
                // 设备处理中（RESULT_RUNNING）：继续轮询，不当作失败
                if (state == RESULT_RUNNING) {
                    scheduleReadRetry(uuid, 1000);
                } else {
                    sendResult(MSG_AP_RESULT, state, 0);
                }
            } else {
                sendResult(MSG_AP_RESULT, ERROR_BLE_READ, 0);
            }
        } else if (bArr[0] == BleConstant.responseBleApInfo[0] && bArr[1] == BleConstant.responseBleApInfo[1]) {
            if (bArr.length >= 6 && bArr[4] == nonce[0] && bArr[5] == nonce[1]) {
                wifiIndex = BleConstant.getInt(bArr[2], bArr[3]);
                readCharacteristic2(BleConstant.Characteristic.CHAR_TRANSFER_BUFFER2);
            } else {
                sendResult(MSG_SSID_RESULT, ERROR_BLE_READ, 0);
            }
        } else if (bArr[0] == BleConstant.responseBleAuth[0] && bArr[1] == BleConstant.responseBleAuth[1]) {
            // Auth outcomes are reported under MSG_OPEN_AP_RESULT, and RESULT_RUNNING keeps
            // polling.
            if (bArr.length >= 8 && bArr[6] == nonce[0] && bArr[7] == nonce[1]) {
                int state = BleConstant.getInt(bArr[2], bArr[3], bArr[4], bArr[5]);
                if (state == RESULT_OK) {
                    sendResult(MSG_OPEN_AP_RESULT, RESULT_OK, 0);
                } else if (state == RESULT_RUNNING) {
                    scheduleReadRetry(uuid, 1000);
                } else {
                    sendResult(MSG_OPEN_AP_RESULT, state, 0);
                }
            } else {
                sendResult(MSG_OPEN_AP_RESULT, ERROR_BLE_READ, 0);
            }
        } else if (bArr[0] == BleConstant.responseBleWifi[0] && bArr[1] == BleConstant.responseBleWifi[1]) {
            // The Wi-Fi reply needs 10 bytes: the code, a 4-byte state at 2-5 and a 4-byte address
            // at 6-9.
            if (bArr.length < 10) {
                sendResult(MSG_WIFI_CONFIG_RESULT, ERROR_BLE_READ, 0);
                return;
            }
            int state = BleConstant.getInt(bArr[2], bArr[3], bArr[4], bArr[5]);
            Log.d(TAG, "checkReadBuffer4: state:" + state);
            if (state == RESULT_OK) {
                // The address bytes are passed to getIP in reverse order, 9 down to 6.
                String ip = BleConstant.getIP(bArr[9], bArr[8], bArr[7], bArr[6]);
                Log.d(TAG, "BlueTooth " + "config wifi read success! " + "ip:" + ip);
                if (TextUtils.isEmpty(ip)) {
                    // Success without a usable IP keeps polling every 2 s until getIP yields a
                    // non-empty string.
                    scheduleReadRetry(uuid, 2000);
                } else {
                    sendResultMessage(MSG_WIFI_CONFIG_RESULT, RESULT_OK, ip, 0);
                }
            } else if (state == RESULT_RUNNING) {
                scheduleReadRetry(uuid, 2000);
                Log.d(TAG, "BlueTooth " + "config wifi read running!");
            } else {
                Log.d(TAG, "BlueTooth " + "config wifi read fail!" + " state:" + state);
                sendResult(MSG_WIFI_CONFIG_RESULT, state, 0);
            }
        } else {
            scheduleReadRetry(uuid, 1000);
        }
    }

    /**
     * Result message without data, sent after delay ms.
     */
    private void sendResult(int what, int arg1, long delay) {
        sendResultMessage(what, arg1, null, delay);
    }

    /**
     * Posting a result removes the connect timeout and any undelivered message of the same type,
     * so only the newest result of each type reaches the handler.
     */
    private void sendResultMessage(int type, int result, Object data, long l) {
        Message resultMsg = new Message();
        resultMsg.what = type;
        resultMsg.arg1 = result;
        resultMsg.obj = data;
        // 清除连接超时消息及同类型残留消息
        mHandler.removeMessages(MSG_CONNECT_TIMEOUT);
        mHandler.removeMessages(type);
        mHandler.sendMessageDelayed(resultMsg, l);
    }

    public void onResume() {
    }

    /**
     * Stops the connect timeout and the read polling; the BLE link and operationType are left as
     * they are.
     */
    public void onPause() {
        mHandler.removeMessages(MSG_CONNECT_TIMEOUT);
        cancelPendingMessages();
    }

    /**
     * Only acts when connected and no request is active (operationType ≤ 0). It starts a BUFFER1
     * read whose reply onReadResult ignores, and posts MSG_OPERATION_TIMEOUT after 5 s.
     */
    public void requestFallbackRead() {
        cancelPendingMessages();
        if (bleState == STATE_CONNECTED && operationType <= 0) {
            BleOperation.getInstance().readWithRetry(deviceAddress,
                    BleConstant.Characteristic.CHAR_TRANSFER_BUFFER1, this, 3);
            mHandler.sendEmptyMessageDelayed(MSG_OPERATION_TIMEOUT, 5000);
        }
    }

    /**
     * Removes only the operation timeout and read-retry messages; the connect timeout must be
     * removed separately.
     */
    public void cancelPendingMessages() {
        mHandler.removeMessages(MSG_OPERATION_TIMEOUT);
        mHandler.removeMessages(MSG_READ_RETRY);
    }

    /**
     * Marks no request as active, so a later reconnect takes the fallback path, and posts
     * MSG_OPERATION_TIMEOUT after 3 s.
     */
    public void abortOperation() {
        cancelPendingMessages();
        operationType = TYPE_NONE;
        mHandler.sendEmptyMessageDelayed(MSG_OPERATION_TIMEOUT, 3000);
    }

    public void onDestroy() {
        // Detaches the GATT callback from the shared BleOperation.
        BleOperation.getInstance().setCallback(null);
    }

    /**
     * Index taken from the AP-info reply; it stays 0 until that chain succeeds.
     */
    public int getWifiIndex() {
        return wifiIndex;
    }

    public String getBoxSn() {
        return boxSn;
    }

    public String getBoxKey() {
        return boxKey;
    }
}
