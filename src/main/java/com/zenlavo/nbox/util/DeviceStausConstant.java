/*
 * Defines integer status codes shared across the program: zero is success, negative values are
 * failures, and positive values report states or events that are not errors. Each constant is a
 * distinct int, so callers can match them with == or a switch.
 */
package com.zenlavo.nbox.util;

public class DeviceStausConstant {
    //连接是否成功
    /**
     * 一直密码验证失败
     */
    public static final int errPasswd = -1;
    /**
     * 占用
     */
    public static final int errOccupied = -2;
    /**
     * 握手失败
     */
    public static final int errDisconnect = -3;
    /**
     * 链接失败
     */
    public static final int errDevice = -4;
    /**
     * The failure range continues downward one step at a time; the only gap in it is -26, between
     * errNoUser and errSameName.
     */
    public static final int errDisk = -5;
    public static final int errUnconnect = -6;
    public static final int errKey = -7;
    public static final int errVersion = -8;
    public static final int errBusy = -9;
    public static final int errParam = -10;
    public static final int errUsage = -11;
    public static final int errTimeout = -12;
    /**
     * 设备返回错误
     */
    public static final int errIP = -13;
    public static final int errNotFound = -14;
    public static final int errFile = -15;
    public static final int errNoSpace = -16;
    public static final int errNeedAuth = -17;
    public static final int errSystem = -18;
    public static final int errDiskSpeed = -19;
    public static final int errEmpty = -20;
    public static final int errNetwork = -21;
    public static final int errEvent = -22;
    public static final int errCodec = -23;
    public static final int errBlue = -24;
    public static final int errNoUser = -25;
    /**
     * 设备重名
     */
    public static final int errSameName = -27;
    /**
     * 设置不合法
     */
    public static final int errString = -28;
    public static final int errChannelsLimited = -29;
    public static final int err8MLimited = -30;
    public static final int errFacebookLimited = -31;
    public static final int errCodecLimited = -32;
    /**
     * 重复操作
     */
    public static final int retRepeat = 1;
    //连接成功

    public static final int retSucceed = 0;
    /**
     * 正在进行
     */
    public static final int retRunning = 2;
    /**
     * 码率过低
     */
    public static final int retLowSpeed = 3;
    /**
     * 空间不足
     */
    public static final int retLowSpace = 4;
    /**
     * 认证取消
     */
    public static final int retCancel = 5;
    public static final int retNetChange = 6;
    public static final int retIPChange = 7;
    public static final int retRouteChange = 8;
    public static final int retSignalChange = 9;
    public static final int retPushRecord = 10;
    public static final int retPushLiving = 11;
    public static final int retPushReset = 12;
    /**
     * 截屏完成
     */
    public static final int retSnapshotOver = 13;
    public static final int retDiskChange = 14;
    public static final int retDiskOff = 15;
    public static final int retDiskOn = 16;

    public static final int retBlueShutDown = 17;
    public static final int retBlueRead = 18;
    public static final int retBlueWrite = 19;
    public static final int retAudioSignalChange = 20;
    public static final int retPushReboot = 21;
    public static final int retLivingConnected = 22;
    public static final int retLivingConnecting = 23;
    public static final int retLivingWaiting = 24;
    public static final int retLivingAuthing = 25;
    /**
     * 30 sits out of order here, after 25 and before 27 to 29; 26 is the one value from 0 to 30
     * with no constant, and a new code must not reuse 30.
     */
    public static final int retLivingAuthErr = 30;

    public static final int retInit = 27;
    public static final int retLivingDNS = 28;
    public static final int retLivingNotset = 29;


}
