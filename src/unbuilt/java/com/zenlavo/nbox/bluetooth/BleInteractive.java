package com.zenlavo.nbox.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.zenlavo.nbox.application.MyApplication;
import com.zenlavo.nbox.utils.MD5;
import com.zenlavo.nbox.utils.NetWorkUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Random;
import java.util.UUID;

public class BleInteractive implements BleOperation.OnOperationCharacteristicCallBack {
    /**
     * 连接蓝牙最大尝试次数
     */
    private static final int MAX_TIMES = 10;
    /**
     * 当前已尝试连接蓝牙的次数
     */
    private int mCurrentTimes = 0;
    /**
     * 当前蓝牙状态
     */
    private int mBleConnetStatus = BLE_STATE_DISCONNECTED;
    /**
     * 蓝牙连接状态
     */
    private static final int BLE_STATE_CONNECTING = 2;
    private static final int BLE_STATE_DISCONNECTED = 3;
    private static final int BLE_STATUS_CONNECTED = 1;

    public static final int CONNECT_BLE_ERROR = 2000;
    public static final int CONNECT_BLE_SUCCESS = 2001;

    public static final int GET_BOX_STATUS_SUCCESS = 2003;
    public static final int GET_BOX_STATUS_FAIL = 2004;
    public static final int CONNECT_BLE_OPEN_AP = 2005;
    public static final int CONNECT_BLE_GET_AP_INFO = 2006;

    /**
     * 特征值读取的结果处理
     */
    public static final int BLE_CHARACTER_READ_RESULT = 2007;
    /**
     * 特征值写入的结果处理
     */
    public static final int BLE_CHARACTER_WRITE_RESULT = 2008;
    /**
     * 特征值读取的延迟处理
     */
    public static final int MSG_READ_CHARACTERISTIC_DELAY = 2009;

    public static final int MSG_PAIR_DEVICE_RESULT = 2010;

    public static final int MSG_CONFIG_WIFI_RESULT = 2011;
    /**
     * 操作类型
     */
    private static final int TYPE_UNKNOW = -1;
    private static final int TYPE_GET_BOX_STATUS = 1;
    private static final int TYPE_OPEN_AP = 2;
    private static final int TYPE_GET_AP_INFO = 3;
    private static final int TYPE_PWD_AUTH = 4;
    private static final int TYPE_CONFIG_WIFI = 5;
    /**
     * 蓝牙重连消息
     */
    public static final int CONNECT_BLE_RECONNECT = 2002;
    private int mWhatType = 1;

    /**
     * 自定义错误代码
     */
    public static final int RET_SUCCEED = 0;// 成功
    public static final int RET_ERR_PASSWD = -1;// 密码错误
    public static final int RET_ERR_DEVICE = -4;// 连接设备无响应
    public static final int RET_ERR_PARAM = -10;// 配置参数错误
    public static final int RET_ERR_TIMEOUT = -12;// 设备连接无响应
    public static final int RET_ERR_NOTFOUND = -14;// 未在搜索到指定设备
    public static final int RET_ERR_BLE = -1001;// 蓝牙错误
    public static final int RET_FAIL = -1002;// 配置失败
    public static final int RET_WIFI_EMPTY = -20;// WiFi名称为空
    public static final int RET_RUNNING = 2;// 执行中

    private SparseArray<UUID> keyMap;
    private int apSecurityType = 0;
    private String apName = "";
    private String apPassword = "";

    private BluetoothGattCallback bluetoothGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            mHandler.removeMessages(CONNECT_BLE_RECONNECT);
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                mBleConnetStatus = BLE_STATUS_CONNECTED;
                mHandler.removeMessages(CONNECT_BLE_SUCCESS);
                mCurrentTimes = MAX_TIMES;
            } else {
                if (mCurrentTimes >= MAX_TIMES) {
                    mBleConnetStatus = BLE_STATE_DISCONNECTED;
                    Log.d(TAG, "BlueTooth onConnectionStateChange()  bletimes:" + mCurrentTimes + " mWhatType:" + mWhatType);
                    BleOperation.getInstance().sendCloseBluetoothGattMsg();
                    sendOperateMessage(CONNECT_BLE_ERROR, RET_ERR_TIMEOUT, 0);
                } else {
                    sendConnectBleMsg(1 * 1000);
                }
            }
        }
    };

    private HashMap<UUID, byte[]> valuesMap = new HashMap<>();
    private byte[] indexByte = new byte[2];
    private int position;
    private String bleAddress;

    protected Handler mHandler;
    private static final String TAG = "BleInteractive";

    public BleInteractive(Handler handler, String bleAddress) {
        this.mHandler = handler;
        this.bleAddress = bleAddress;
    }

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

    public void connectBle() {
        Log.d(TAG, " connectBle() BlueTooth bleTimes:" + mCurrentTimes + " mWhatType:" + mWhatType);
        removeReadCharacteristicMsg();
        mHandler.removeMessages(CONNECT_BLE_RECONNECT);
        if (mCurrentTimes >= MAX_TIMES) {
            mBleConnetStatus = BLE_STATE_DISCONNECTED;
            sendOperateMessage(CONNECT_BLE_ERROR, RET_ERR_BLE, 0);
            return;
        }
        mHandler.sendEmptyMessageDelayed(CONNECT_BLE_RECONNECT, 15 * 1000);
        mCurrentTimes += 1;
        BleOperation.getInstance().setBluetoothGattCallback(bluetoothGattCallback);
        if (!BleOperation.getInstance().connect(bleAddress)) {
            mBleConnetStatus = BLE_STATE_DISCONNECTED;
            sendOperateMessage(CONNECT_BLE_ERROR, RET_ERR_BLE, 0);
        }
    }

    public void bleConnectSuccess(Bundle data) {
        String wifiPwd;
        switch (mWhatType) {
            case TYPE_GET_BOX_STATUS:
                Log.d(TAG, "bleConnectSuccess() BlueTooth  TYPE_GET_BOX_STATUS");
                getBoxStatus(0);
                break;
            case TYPE_OPEN_AP:
                Log.d(TAG, "bleConnectSuccess() BlueTooth  TYPE_OPEN_AP");
                openDeviceAP(0);
                break;
            case TYPE_GET_AP_INFO:
                Log.d(TAG, "bleConnectSuccess() BlueTooth  TYPE_GET_AP_INFO");
                obtianApInfo(0);
                break;
            case TYPE_PWD_AUTH:
                String devicePwd = data.getString("device_pwd");
                Log.d(TAG, "bleConnectSuccess() BlueTooth   TYPE_PWD_AUTH");
                devicePwdAuth(devicePwd, 0);
                break;
            case TYPE_CONFIG_WIFI:
                String wifiSsid = data.getString("wifi_name");
                wifiPwd = data.getString("wifi_pwd");
                Log.d(TAG, "bleConnectSuccess() BlueTooth   wifiName:" + wifiSsid);
                configWifi(wifiSsid, wifiPwd, 0);
                break;
            case TYPE_UNKNOW:
            default:
                startBlePingCharacteristic();
                break;
        }
    }

    /**
     * 获取设备状态
     */
    public void getBoxStatus(long dealy) {
        removeReadCharacteristicMsg();
        Log.d(TAG, "getBoxStatus() BlueTooth");
        mWhatType = TYPE_GET_BOX_STATUS;
        int bleStatus = mBleConnetStatus;
        if (bleStatus != BLE_STATUS_CONNECTED) {
            if (bleStatus == BLE_STATE_DISCONNECTED) {
                mCurrentTimes = 0;
                sendConnectBleMsg(500);
            }
        } else {
            initBleWrite();
            byte[] value = new byte[4];
            System.arraycopy(BleConstant.requestBleStatus, 0, value, 0, 2);
            System.arraycopy(indexByte, 0, value, 2, 2);
            valuesMap.put(BleConstant.Characteristic.CHAR_TRANSFER_BUFFER0, value);
            if (dealy > 0) {
                mHandler.postDelayed(new Thread() {
                    @Override
                    public void run() {
                        startBleWrite();
                    }
                }, dealy);
            } else {
                startBleWrite();
            }
        }
    }

    /**
     * 打开设备AP热点
     */
    public void openDeviceAP(long dealy) {
        removeReadCharacteristicMsg();
        Log.d(TAG, "openDeviceAP() BlueTooth");
        mWhatType = TYPE_OPEN_AP;
        int bleStatus = mBleConnetStatus;
        if (bleStatus != BLE_STATUS_CONNECTED) {
            if (bleStatus == BLE_STATE_DISCONNECTED) {
                mCurrentTimes = 0;
                sendConnectBleMsg(500);
            }
        } else {
            initBleWrite();
            byte[] value = new byte[4];
            System.arraycopy(BleConstant.requestBleOpenAP, 0, value, 0, 2);
            System.arraycopy(indexByte, 0, value, 2, 2);
            valuesMap.put(BleConstant.Characteristic.CHAR_TRANSFER_BUFFER0, value);
            if (dealy > 0) {
                mHandler.postDelayed(new Thread() {
                    @Override
                    public void run() {
                        startBleWrite();
                    }
                }, dealy);
            } else {
                startBleWrite();
            }
        }
    }

    /**
     * 获取设备AP热点SSID和PWD
     */
    public void obtianApInfo(long dealy) {
        Log.d(TAG, "obtianApInfo() BlueTooth");
        removeReadCharacteristicMsg();
        mWhatType = TYPE_GET_AP_INFO;
        int bleStatus = mBleConnetStatus;
        if (bleStatus != BLE_STATUS_CONNECTED) {
            if (bleStatus == BLE_STATE_DISCONNECTED) {
                mCurrentTimes = 0;
                sendConnectBleMsg(500);
            }
        } else {
            initBleWrite();
            byte[] value = new byte[4];
            System.arraycopy(BleConstant.requestBleApInfo, 0, value, 0, 2);
            System.arraycopy(indexByte, 0, value, 2, 2);
            valuesMap.put(BleConstant.Characteristic.CHAR_TRANSFER_BUFFER0, value);
            if (dealy > 0) {
                mHandler.postDelayed(new Thread() {
                    @Override
                    public void run() {
                        startBleWrite();
                    }
                }, dealy);
            } else {
                startBleWrite();
            }
        }
    }

    public void devicePwdAuth(String password, long dealy) {
        Log.d(TAG, "devicePwdAuth() BlueTooth");
        removeReadCharacteristicMsg();
        mWhatType = TYPE_PWD_AUTH;
        int bleStatus = mBleConnetStatus;
        if (bleStatus != BLE_STATUS_CONNECTED) {
            if (bleStatus == BLE_STATE_DISCONNECTED) {
                mCurrentTimes = 0;
                sendConnectBleMsg(500);
            }
        } else {
            initBleWrite();
            keyMap.put(0, BleConstant.Characteristic.CHAR_TRANSFER_BUFFER4);
            keyMap.put(1, BleConstant.Characteristic.CHAR_TRANSFER_BUFFER0);

            String md5 = MD5.getMD5Code(password);
            byte[] value = new byte[md5.length() / 2 + 2];
            System.arraycopy(BleConstant.requestBleAuth, 0, value, 0, 2);
            for (int i = 0; i < md5.length() / 2; i++) {
                value[i + 2] = Integer.decode("0x" + md5.substring(i * 2, i * 2 + 1) + md5.substring(i * 2 + 1, i * 2 + 2)).byteValue();
            }
            valuesMap.put(BleConstant.Characteristic.CHAR_TRANSFER_BUFFER0, value);

            Log.d(TAG, "devicePwdAuth() BlueTooth " + indexByte[0] + "-" + indexByte[1]);

            value = new byte[4];
            System.arraycopy(BleConstant.requestBleAuth, 0, value, 0, 2);
            System.arraycopy(indexByte, 0, value, 2, 2);
            valuesMap.put(BleConstant.Characteristic.CHAR_TRANSFER_BUFFER4, value);
            if (dealy > 0) {
                mHandler.postDelayed(new Thread() {
                    @Override
                    public void run() {
                        startBleWrite();
                    }
                }, dealy);
            } else {
                startBleWrite();
            }
        }
    }

    /**
     * 配置WIFI信息
     */
    public void configWifi(String wifiName, String wifiPwd, long dealy) {
        Log.d(TAG, "configWifi() BlueTooth  " + wifiName + "| ble:" + mBleConnetStatus);
        removeReadCharacteristicMsg();
        if (TextUtils.isEmpty(wifiName)) {
            sendOperateMessage(MSG_CONFIG_WIFI_RESULT, RET_ERR_PARAM, 0);
            return;
        }
        mWhatType = TYPE_CONFIG_WIFI;
        String realWifiPwd = wifiPwd;
        if (TextUtils.isEmpty(wifiPwd)) {
            realWifiPwd = "\u0000";
        }
        initBleWrite();
        ArrayList<byte[]> array = splitByteArray(wifiName.getBytes());
        ArrayList<byte[]> pwdArray = splitByteArray(realWifiPwd.getBytes());

        keyMap.put(1, BleConstant.Characteristic.CHAR_TRANSFER_BUFFER1);
        keyMap.put(2, BleConstant.Characteristic.CHAR_TRANSFER_BUFFER2);
        keyMap.put(3, BleConstant.Characteristic.CHAR_TRANSFER_BUFFER3);
        keyMap.put(4, BleConstant.Characteristic.CHAR_TRANSFER_BUFFER4);

        byte[] value = new byte[18];
        System.arraycopy(BleConstant.requestBleWifi, 0, value, 0, 2);

        WifiManager wifiManager = (WifiManager) MyApplication.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int security = NetWorkUtil.getSecurity(wifiManager);
        switch (security) {
            case 0:
                System.arraycopy(BleConstant.security_none, 0, value, 2, 2);
                break;
            case 1:
                System.arraycopy(BleConstant.security_wep, 0, value, 2, 2);
                break;
            case 2:
                Log.d(TAG, "configWifi: psk");
                System.arraycopy(BleConstant.security_psk, 0, value, 2, 2);
                break;
            case 3:
                System.arraycopy(BleConstant.security_2psk, 0, value, 2, 2);
                break;
            default:
                break;
        }
        System.arraycopy(indexByte, 0, value, 4, 2);
        System.arraycopy(BleConstant.ipv4, 0, value, 6, 2);
        //保留位
        for (int i = 8; i < 18; i++) {
            value[i] = (byte) 0x00;
        }
        valuesMap.put(BleConstant.Characteristic.CHAR_TRANSFER_BUFFER0, value);
        valuesMap.put(BleConstant.Characteristic.CHAR_TRANSFER_BUFFER1, array.get(0));
        valuesMap.put(BleConstant.Characteristic.CHAR_TRANSFER_BUFFER2, array.get(1));
        valuesMap.put(BleConstant.Characteristic.CHAR_TRANSFER_BUFFER3, pwdArray.get(0));
        value = new byte[18];
        System.arraycopy(BleConstant.requestBleWifi, 0, value, 0, 2);
        System.arraycopy(pwdArray.get(1), 0, value, 2, 16);
        valuesMap.put(BleConstant.Characteristic.CHAR_TRANSFER_BUFFER4, value);
        if (dealy > 0) {
            mHandler.postDelayed(new Thread() {
                @Override
                public void run() {
                    Log.d(TAG, "run: 2");
                    startBleWrite();
                }
            }, dealy);
        } else {
            Log.d(TAG, "configWifi: 3");
            startBleWrite();
        }
    }

    private ArrayList<byte[]> splitByteArray(byte[] data) {
        ArrayList<byte[]> array = new ArrayList<>();
        int size = data.length;
        byte[] newByte = new byte[18];
        byte[] newByte2 = new byte[18];
        for (int i = 0; i < size && i < newByte.length + newByte2.length; i++) {
            if (i < 18) {
                newByte[i] = data[i];
            } else {
                newByte2[i - 18] = data[i];
            }
        }
        array.add(newByte);
        array.add(newByte2);
        return array;
    }

    private void initBleWrite() {
        if (keyMap == null)
            keyMap = new SparseArray<>();
        else
            keyMap.clear();
        keyMap.put(0, BleConstant.Characteristic.CHAR_TRANSFER_BUFFER0);
        //index设置随机数
        new Random().nextBytes(indexByte);
        if (valuesMap != null) valuesMap.clear();
        else valuesMap = new HashMap<>();
        position = 0;
    }

    private void startBleWrite() {
        UUID uuid = keyMap.get(position);
        position++;
        if (!valuesMap.containsKey(uuid)) {
            startBleWrite();
            return;
        }
        if (!BleOperation.getInstance().writeCharacteristic(bleAddress, uuid, valuesMap.get(uuid), this, 3)) {
            sendConnectBleMsg(2000);
        }
    }

    private void readCharacteristicDelayed(UUID uuid, long dealy) {
        Message msg = new Message();
        msg.what = MSG_READ_CHARACTERISTIC_DELAY;
        msg.obj = uuid;
        mHandler.removeMessages(MSG_READ_CHARACTERISTIC_DELAY);
        mHandler.sendMessageDelayed(msg, dealy);
    }

    public void readCharacteristic(UUID uuid) {
        if (!BleOperation.getInstance().readCharacteristic(bleAddress, uuid, this, 3)) {
            Log.d(TAG, "readCharacteristic() BlueTooth  3 times fail....");
            sendOperateMessage(CONNECT_BLE_ERROR, RET_ERR_BLE, 0);
        }
    }

    @Override
    public void OnWrite(boolean isSend, UUID uuid, BluetoothGattCharacteristic characteristic) {
        if (!isSend) {//写入失败，提示
            Message msg = new Message();
            msg.what = BLE_CHARACTER_WRITE_RESULT;
            msg.arg1 = mWhatType;
            msg.arg2 = RET_FAIL;
            mHandler.sendMessage(msg);
        } else if (position < keyMap.size()) {//写入成功，继续写入下一个特征值
            startBleWrite();
        } else {//写入完成，读取特征值
            if (mWhatType == TYPE_CONFIG_WIFI) {
                readCharacteristicDelayed(BleConstant.Characteristic.CHAR_TRANSFER_BUFFER0, 2000);
            } else {
                readCharacteristicDelayed(BleConstant.Characteristic.CHAR_TRANSFER_BUFFER4, 100);
            }
        }
    }

    @Override
    public void OnRead(boolean isReadSucceed, UUID uuid, BluetoothGattCharacteristic characteristic) {
        Log.d(TAG, "OnRead() BlueTooth " + uuid.toString() + " success:" + isReadSucceed);

        if (!BleConstant.Characteristic.CHAR_TRANSFER_BUFFER0.equals(uuid)
                && !BleConstant.Characteristic.CHAR_TRANSFER_BUFFER2.equals(uuid)
                && !BleConstant.Characteristic.CHAR_TRANSFER_BUFFER3.equals(uuid)
                && !BleConstant.Characteristic.CHAR_TRANSFER_BUFFER4.equals(uuid)) {
            return;
        }
        if (!isReadSucceed) {
            readCharacteristicDelayed(uuid, 1000);
            return;
        }
        byte[] value = characteristic.getValue();
        if (value == null || value.length < 2) {
            readCharacteristicDelayed(uuid, 1000);
            return;
        }
        if (BleConstant.Characteristic.CHAR_TRANSFER_BUFFER0.equals(uuid)) {
            checkReadBuffer0(uuid, value);
        } else if (BleConstant.Characteristic.CHAR_TRANSFER_BUFFER2.equals(uuid)) {
            checkReadBuffer2(uuid, characteristic, value);
        } else if (BleConstant.Characteristic.CHAR_TRANSFER_BUFFER3.equals(uuid)) {
            checkReadBuffer3(uuid, characteristic, value);
        } else if (BleConstant.Characteristic.CHAR_TRANSFER_BUFFER4.equals(uuid)) {
            checkReadBuffer4(uuid, characteristic, value);
        }
    }

    private void checkReadBuffer0(UUID uuid, byte[] value) {
        if (value[0] != BleConstant.responseBleWifi[0] || value[1] != BleConstant.responseBleWifi[1]) {
            readCharacteristicDelayed(uuid, 1000);
        } else {
            if (value.length >= 4 && value[2] == indexByte[0] && value[3] == indexByte[1]) {
                readCharacteristic(BleConstant.Characteristic.CHAR_TRANSFER_BUFFER4);
            } else {
                Log.d(TAG, "checkReadBuffer0() BlueTooth config wifi read error!");
                sendOperateMessage(MSG_CONFIG_WIFI_RESULT, RET_FAIL, 0);
            }
        }
    }

    private void checkReadBuffer2(UUID uuid, BluetoothGattCharacteristic characteristic, byte[] value) {
        if (value[0] != BleConstant.responseBleApInfo[0] || value[1] != BleConstant.responseBleApInfo[1]) {
            readCharacteristicDelayed(uuid, 1000);
        } else {
            apName = characteristic.getStringValue(2).replace("\u0000", "");
            if (TextUtils.isEmpty(apName)) {
                sendOperateMessage(CONNECT_BLE_GET_AP_INFO, RET_FAIL, 0);
            } else {
                readCharacteristic(BleConstant.Characteristic.CHAR_TRANSFER_BUFFER3);
            }
        }
    }

    private void checkReadBuffer3(UUID uuid, BluetoothGattCharacteristic characteristic, byte[] value) {
        if (value[0] != BleConstant.responseBleApInfo[0] || value[1] != BleConstant.responseBleApInfo[1]) {
            readCharacteristicDelayed(uuid, 1000);
        } else {
            apPassword = characteristic.getStringValue(2).replace("\u0000", "");
            if (TextUtils.isEmpty(apPassword)) {
                sendOperateMessage(CONNECT_BLE_GET_AP_INFO, RET_FAIL, 0);
            } else {
                sendOperateMessage(CONNECT_BLE_GET_AP_INFO, RET_SUCCEED, 0);
            }
        }
    }

    private void checkReadBuffer4(UUID uuid, BluetoothGattCharacteristic characteristic, byte[] value) {
        Log.d(TAG, "checkReadBuffer4: " + Arrays.toString(value));
        //已经获取盒子当前状态信息
        if (value[0] == BleConstant.responseBleStatus[0] && value[1] == BleConstant.responseBleStatus[1]) {
            if (value.length >= 8 && value[6] == indexByte[0] && value[7] == indexByte[1]) {
                sendOperateMessage(GET_BOX_STATUS_SUCCESS, BleConstant.getInt(value[2], value[3], value[4], value[5]), 0);
            } else {
                sendOperateMessage(GET_BOX_STATUS_FAIL, RET_FAIL, 0);
            }
        }//获取打开AP热点的状态
        else if (value[0] == BleConstant.responseBleOpenAP[0] && value[1] == BleConstant.responseBleOpenAP[1]) {
            if (value.length >= 8 && value[6] == indexByte[0] && value[7] == indexByte[1]) {
                int state = BleConstant.getInt(value[2], value[3], value[4], value[5]);
                if (state == RET_RUNNING) {
                    readCharacteristicDelayed(uuid, 1000);
                } else {
                    sendOperateMessage(CONNECT_BLE_OPEN_AP, state, 0);
                }
            } else {
                sendOperateMessage(CONNECT_BLE_OPEN_AP, RET_FAIL, 0);
            }
        }//获取设备AP热点的SSID和PWD
        else if (value[0] == BleConstant.responseBleApInfo[0] && value[1] == BleConstant.responseBleApInfo[1]) {
            if (value.length >= 6 && value[4] == indexByte[0] && value[5] == indexByte[1]) {
                apSecurityType = BleConstant.getInt(value[2], value[3]);
                readCharacteristic(BleConstant.Characteristic.CHAR_TRANSFER_BUFFER2);
            } else {
                sendOperateMessage(CONNECT_BLE_GET_AP_INFO, RET_FAIL, 0);
            }

        }//设备密码验证的结果
        else if (value[0] == BleConstant.responseBleAuth[0] && value[1] == BleConstant.responseBleAuth[1]) {

            if (value.length >= 8 && value[6] == indexByte[0] && value[7] == indexByte[1]) {
                int errCode = BleConstant.getInt(value[2], value[3], value[4], value[5]);
                if (errCode == RET_SUCCEED) {
                    sendOperateMessage(MSG_PAIR_DEVICE_RESULT, RET_SUCCEED, 0);
                } else if (errCode == RET_RUNNING) {
                    readCharacteristicDelayed(uuid, 1000);
                } else {
                    sendOperateMessage(MSG_PAIR_DEVICE_RESULT, errCode, 0);
                }
            } else {
                sendOperateMessage(MSG_PAIR_DEVICE_RESULT, RET_FAIL, 0);
            }
        }
        //配置WIFI信息的结果
        else if (value[0] == BleConstant.responseBleWifi[0] && value[1] == BleConstant.responseBleWifi[1]) {
            if (value.length < 6) {
                sendOperateMessage(MSG_CONFIG_WIFI_RESULT, RET_FAIL, 0);
                return;
            }
            int errCode = BleConstant.getInt(value[2], value[3], value[4], value[5]);
            Log.d(TAG, "checkReadBuffer4: state:" + errCode);
            if (errCode == RET_SUCCEED) {
                String ip = value.length >= 10 ? BleConstant.getIP(value[9], value[8], value[7], value[6]) : null;
                Log.d(TAG, "BlueTooth config wifi read success! ip:" + ip);
                if (TextUtils.isEmpty(ip)) {
                    readCharacteristicDelayed(uuid, 2000);
                } else {
                    sendOperateMessage(MSG_CONFIG_WIFI_RESULT, RET_SUCCEED, ip, 0);
                }
            } else if (errCode == RET_RUNNING) {
                readCharacteristicDelayed(uuid, 2000);
                Log.d(TAG, "BlueTooth config wifi read running!");
            } else {
                Log.d(TAG, "BlueTooth config wifi read fail! state:" + errCode);
                sendOperateMessage(MSG_CONFIG_WIFI_RESULT, errCode, 0);
            }
        } else {
            readCharacteristicDelayed(uuid, 1000);
        }
    }

    private void sendOperateMessage(int what, int arg, long dealy) {
        sendOperateMessage(what, arg, null, dealy);
    }

    private void sendOperateMessage(int what, int arg, Object obj, long dealy) {
        Message msg = new Message();
        msg.what = what;
        msg.arg1 = arg;
        msg.obj = obj;
        mHandler.removeMessages(CONNECT_BLE_RECONNECT);
        mHandler.removeMessages(what);
        mHandler.sendMessageDelayed(msg, dealy);
    }

    public void onResume() {
    }

    public void onPause() {
        mHandler.removeMessages(CONNECT_BLE_RECONNECT);
        removeReadCharacteristicMsg();
    }

    public static final int MSG_START_PING = 2012;

    /**
     * 开始一定时间间隔的ping操作
     */
    public void startBlePingCharacteristic() {
        removeReadCharacteristicMsg();
        if (mBleConnetStatus == BLE_STATUS_CONNECTED && mWhatType <= 0) {
            BleOperation.getInstance().readCharacteristic(bleAddress, BleConstant.Characteristic.CHAR_TRANSFER_BUFFER1, this, 3);
            mHandler.sendEmptyMessageDelayed(MSG_START_PING, 5 * 1000);
        }
    }

    public void removeReadCharacteristicMsg() {
        mHandler.removeMessages(MSG_START_PING);
        mHandler.removeMessages(MSG_READ_CHARACTERISTIC_DELAY);
    }

    public void operationFinishPing() {
        removeReadCharacteristicMsg();
        mWhatType = TYPE_UNKNOW;
        mHandler.sendEmptyMessageDelayed(MSG_START_PING, 3 * 1000);
    }

    public void onDestroy() {
        BleOperation.getInstance().setBluetoothGattCallback(null);
    }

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
