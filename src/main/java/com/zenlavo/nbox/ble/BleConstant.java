/*
 * Holds the fixed values the Bluetooth code shares: timing values, box product and vendor ids,
 * address and security type codes, two-byte request and response command codes, and the service
 * and characteristic UUIDs used to reach the box. Two static helpers build integers from
 * little-endian bytes, and a third formats four values as a dotted IPv4 string. None of the
 * helpers keeps state, so they can be called in any order.
 */
package com.zenlavo.nbox.ble;

import java.util.UUID;

public class BleConstant {
    public final static long timeOut = 17000;

    public final static long RECONNECT_TIME = 15000;

    public final static long DEVICE_OFFLINE_TIME_OUT = 20000;

    public final static int BOX_PRODUCT_ID = 0x808;

    public final static int BOX_VENDER_ID = 0x2935;

    public final static int BOX_BLE_DATA_LAYOUT = 1;

    public final static String BOX_VERSION = "1.0";

    /**
     * Address type codes, two bytes each, with the second byte always zero.
     */
    public final static byte[] ipv4 = {0x00, 0x00};
    public final static byte[] ipv4a6 = {0x01, 0x00};
    public final static byte[] ipv6 = {0x02, 0x00};

    /**
     * Security type codes, laid out the same way as the address codes.
     */
    public final static byte[] security_none = {0x00, 0x00};
    public final static byte[] security_wep = {0x01, 0x00};
    public final static byte[] security_psk = {0x02, 0x00};
    public final static byte[] security_2psk = {0x03, 0x00};

    /**
     * Command codes are two bytes, and every one shown ends in 0x53, so the first byte tells them
     * apart.
     */
    public final static byte[] requestBleWifi = {0x37, 0x53};   //"37"， "53"

    public final static byte[] responseBleWifi = {0x32, 0x53};

    public final static byte[] requestBleAuth = {0x33, 0x53};

    public final static byte[] responseBleAuth = {0x34, 0x53};

    public final static byte[] requestBleStatus = {0x35, 0x53};

    public final static byte[] responseBleStatus = {0x36, 0x53};

    public final static byte[] requestBlePing = {0x37, 0x53};  //"37"， "53"

    public final static byte[] requestBleOpenAP = {0x41, 0x53};

    public final static byte[] responseBleOpenAP = {0x42, 0x53};

    public final static byte[] requestBleApInfo = {0x43, 0x53};

    public final static byte[] responseBleApInfo = {0x44, 0x53};

    /**
     * Joins two bytes with b1 as the low byte. Masking with 0xFF stops sign extension: (0x34,
     * 0x12) gives 0x1234 = 4660, and (0xFF, 0x00) gives 255 rather than -1.
     */
    public final static int getInt(byte b1, byte b2) {
        //小端
        return (b1 & 0xFF) | ((b2 & 0xFF) << 8);
    }

    /**
     * b4 becomes the top byte, so the result is negative when b4's high bit is set. For example,
     * (0x00, 0x00, 0x00, 0x80) gives Integer.MIN_VALUE.
     */
    public final static int getInt(byte b1, byte b2, byte b3, byte b4) {
        //小端
        return (b1 & 0xFF) | ((b2 & 0xFF) << 8) | ((b3 & 0xFF) << 16) | ((b4 & 0xFF) << 24);
    }

    /**
     * Only the low byte of each argument counts, so 256 reads as 0 and -1 reads as 255.
     */
    public final static String getIP(int i1, int i2, int i3, int i4) {
        int num1 = i1 & 0xFF;
        int num2 = i2 & 0xFF;
        int num3 = i3 & 0xFF;
        int num4 = i4 & 0xFF;

        if (num1 + num2 + num3 + num4 == 0) {
            return "";
        } else {
            return num1 + "." + num2 + "." + num3 + "." + num4;
        }
    }

    /**
     * Three of these four service UUIDs use the Bluetooth base form
     * xxxxxxxx-0000-1000-8000-00805f9b34fb, and TRANSFER_SERVICE_WIFI does not.
     */
    public static class Service {
        static public final UUID TRANSFER_SERVICE_FOUND = UUID.fromString("ad07a961-0000-1000-8000-00805f9b34fb");
        static public final UUID TRANSFER_SERVICE_BOXINFO = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
        static public final UUID TRANSFER_SERVICE_NAME = UUID.fromString("0000181c-0000-1000-8000-00805f9b34fb");
        static public final UUID TRANSFER_SERVICE_WIFI = UUID.fromString("e20a39f4-73f5-4bc4-a12f-17d1ad07a961");
    }


    /**
     * Characteristic UUIDs come in three groups: box info fields, the two halves of the name, and
     * five buffer channels.
     */
    public static class Characteristic {

        /*
         *  蓝牙BoxInfo属性
         * */
        static public final UUID CHAR_TRANSFER_WIFI_BOXINFO_SUPPLIER = UUID.fromString("00002a29-0000-1000-8000-00805f9b34fb");   // 厂商ID
        static public final UUID CHAR_TRANSFER_WIFI_BOXINFO_PRODUCT = UUID.fromString("00002a24-0000-1000-8000-00805f9b34fb");    // 产品ID
        static public final UUID CHAR_TRANSFER_WIFI_BOXINFO_SN = UUID.fromString("00002a25-0000-1000-8000-00805f9b34fb");         // 产品SN
        static public final UUID CHAR_TRANSFER_WIFI_BOXINFO_HARDWAREVER = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb"); // 硬件版本
        static public final UUID CHAR_TRANSFER_WIFI_BOXINFO_INFO = UUID.fromString("00002a30-0000-1000-8000-00805f9b34fb");                            // 蓝牙与WIFI版本信息
        /*
         *  蓝牙NAME属性
         * */
        static public final UUID CHAR_TRANSFER_NAME_FIRST = UUID.fromString("00002a8a-0000-1000-8000-00805f9b34fb");        // 名字第1部分
        static public final UUID CHAR_TRANSFER_NAME_LAST = UUID.fromString("00002a90-0000-1000-8000-00805f9b34fb");             // 名字第2部分

        /*
         *  蓝牙BUFFER属性
         * */
        static public final UUID CHAR_TRANSFER_BUFFER0 = UUID.fromString("08590f7e-db05-467e-8757-72f6faeb13d4");           // buffer 缓冲通道0
        static public final UUID CHAR_TRANSFER_BUFFER1 = UUID.fromString("f4be124e-4cdc-43e2-a6bb-8628e4009e6b");           // buffer 缓冲通道1
        static public final UUID CHAR_TRANSFER_BUFFER2 = UUID.fromString("1de1bf3d-1bbe-43aa-9a30-b2bb5ce9671d");           // buffer 缓冲通道2
        static public final UUID CHAR_TRANSFER_BUFFER3 = UUID.fromString("8d7bd67d-d0b3-4a5e-8d2b-2912af174a7d");           // buffer 缓冲通道3
        static public final UUID CHAR_TRANSFER_BUFFER4 = UUID.fromString("3a10340a-85e3-4190-86b4-b94dc505e4f8");           // buffer 缓冲通道4


    }
}
