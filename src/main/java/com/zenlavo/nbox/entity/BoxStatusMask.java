/*
 * Decodes an int status mask from the box into named yes/no flags. Each public method passes one
 * bit constant and the caller's mask to isStatus, which tests the bit with a bitwise AND. The
 * class holds no state, so calls can be made in any order.
 */
package com.zenlavo.nbox.entity;

public class BoxStatusMask {
    /**
     * Each constant is a single bit, so one mask can carry several flags at once. For example,
     * 0x00000006 means statusRecord and statusLiving are both set.
     */
    private static final int statusFirst = 0x00000001;/** 盒子是否首次初始化*/
    private static final int statusRecord = 0x00000002;/** 录像是否进行中*/
    private static final int statusLiving = 0x00000004;/** 盒子直播模式是否进行中*/
    private static final int statusStreamer = 0x00000008;/** 盒子推流列表模式是否进行中*/
    private static final int statusDiskReady = 0x00000010;/** 盒子磁盘就绪状态*/
    private static final int statusRTMPReady = 0x00000020;/** 盒子RTMP就绪状态*/
    private static final int statusAPReady = 0x00000040;/** 盒子AP模式 Web服务和HTTP快照服务是否打开*/
    private static final int statusMIC = 0x00000100;/** 盒子当前音频输入是否MIC*/
    private static final int statusPHONE = 0x00000200;/** 盒子当前音频输入是否PHONE*/
    private static final int statusOutput = 0x00000400;/** 盒子是否输出端口*/
    private static final int statusDiskTest = 0x00001000;/** 盒子磁盘测试中*/
    private static final int statusBlue = 0x00002000;/** 盒子蓝牙是否打开*/
    private static final int statusUpgrade = 0x00004000;/** 升级是否进行中*/
    private static final int statusNetTest = 0x00008000;/** 盒子网络测试是否进行中*/
    private static final int statusPasswd = 0x00010000;/** 盒子WIFI密码是否为初始密码*/
    private static final int statusOccupied = 0x00020000;/** 盒子录像是否无空间*/
    private static final int statusFormatDisk = 0x00100000;/** 盒子正在格盘*/
    private static final int statusErrorSystem = 0x10000000;/** 盒子系统错误，如磁盘错误*/
    private static final int statusReboot = 0x20000000;/** 盒子是否重启中*/
    private static final int statusErrorDevice = 0x20000000;/** 盒子内部设备异常*/
    private static final int statusCheckUpgrade = 0x02000000;/** 盒子是否可升级*/
    private static final int statusReset = 0x04000000;/** 盒子是否是复位所有*/

    public static boolean isFirst(int stateMask) {
        return isStatus(statusFirst,stateMask);
    }

    public static boolean isRecord(int stateMask) {
        return isStatus(statusRecord,stateMask);
    }

    public static boolean isLiving(int stateMask)
    {
        return isStatus(statusLiving,stateMask);
    }

    public static boolean isStreamer(int stateMask)
    {
        return isStatus(statusStreamer,stateMask);
    }

    public static boolean isRTMPReady(int stateMask)
    {
        return isStatus(statusRTMPReady,stateMask);
    }

    public static boolean isAPReady(int stateMask)
    {
        return isStatus(statusAPReady,stateMask);
    }

    /**
     * isMIC and isPHONE test separate bits, so a single mask can report both, one or neither.
     */
    public static boolean isMIC(int stateMask)
    {
        return isStatus(statusMIC,stateMask);
    }

    public static boolean isPHONE(int stateMask)
    {
        return isStatus(statusPHONE,stateMask);
    }

    public static boolean isOutput(int stateMask)
    {
        return isStatus(statusOutput,stateMask);
    }

    public static boolean isDiskTest(int stateMask)
    {
        return isStatus(statusDiskTest,stateMask);
    }

    public static boolean isBlue(int stateMask)
    {
        return isStatus(statusBlue,stateMask);
    }

    public static boolean isUpgrade(int stateMask)
    {
        return isStatus(statusUpgrade,stateMask);
    }

    public static boolean isNetTest(int stateMask)
    {
        return isStatus(statusNetTest,stateMask);
    }


    public static boolean isPasswd(int stateMask)
    {
        return isStatus(statusPasswd,stateMask);
    }

    public static boolean isOccupied(int stateMask)
    {
        return isStatus(statusOccupied,stateMask);
    }

    public static boolean isFormatDisk(int stateMask)
    {
        return isStatus(statusFormatDisk,stateMask);
    }

    /**
     * Works for any int, including negative masks, because the AND keeps only bit 0x10000000 of
     * stateMask.
     */
    public static boolean isErrorSystem(int stateMask)
    {
        return isStatus(statusErrorSystem,stateMask);
    }

    public static boolean isErrorDevice(int stateMask)
    {
        return isStatus(statusErrorDevice,stateMask);
    }

    public static boolean isCheckUpgrade(int stateMask)
    {
        return isStatus(statusCheckUpgrade,stateMask);
    }
    public static boolean isBoxResetAll(int stateMask)
    {
        return isStatus(statusReset, stateMask);
    }

    public static boolean isBoxRebooting(int stateMask)
    {
        return isStatus(statusReboot,stateMask);
    }


    // 掩码中的所有位都被置位时才为真
    private static boolean isStatus(int localMask,int stateMask)
    {
        // With localMask 0x00000002 and stateMask 0x00000006, 6 & 2 = 2 equals the mask, so the
        // result is true. With stateMask 0x00000005, 5 & 2 = 0, so the result is false. Bits
        // outside localMask never affect the answer, and since no constant is zero, a stateMask of
        // 0 makes every check false.
        return localMask == (stateMask & localMask);
    }



}
