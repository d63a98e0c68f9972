/*
 * Estimates CPU usage as percentages, for this app and for the whole system, from cumulative tick
 * counters. It reads /proc/stat and this process's stat file through Process.readProcFile, which
 * the constructor resolves by reflection. Each updateUsage call parses both files with the field
 * tables, takes the difference from the prev* values stored by the last call, and turns those
 * deltas into the two percentages. The first call measures against zero, so it covers the
 * counters' whole lifetime. On API 24+ the system figure can then be replaced by
 * HardwarePropertiesManager data. The getters return the last computed values, which are 0 until a
 * computation succeeds.
 */
package com.alivc.cpu.monitor;

import android.content.Context;
import android.os.Build;
import android.os.CpuUsageInfo;
import android.os.HardwarePropertiesManager;
import android.os.Process;

import java.io.Serializable;
import java.lang.reflect.Method;

/**
 * readProcFileMethod is transient, so a deserialized instance has it null and updateUsage skips
 * the /proc path; procStatPath keeps the pid of the process that serialized it.
 */
public class CpuUsageMonitor implements Serializable {

    /**
     * APP 应用总CPU使用率
     */
    private int appCpuUsage;
    /**
     * 操作系统总CPU使用率
     */
    private int totalCpuUsage;

    private String procStatPath;
    private transient Method readProcFileMethod;

    public CpuUsageMonitor() {
        try {
            this.procStatPath = "/proc/" + Process.myPid() + "/stat";
            this.readProcFileMethod =
                    Process.class.getMethod(
                            "readProcFile",
                            String.class,
                            int[].class,
                            String[].class,
                            long[].class,
                            float[].class);
            // Any reflection failure leaves the method null, so updateUsage skips /proc entirely.
            this.readProcFileMethod.setAccessible(true);
        } catch (Exception exception) {
        }
    }

    public void updateUsage(Context context) {
        if (this.readProcFileMethod != null && this.procStatPath != null) {
            try {
                if (!(Boolean) this.readProcFileMethod.invoke(
                        (Object) null,
                        "/proc/stat",
                        SYSTEM_STAT_FIELDS,
                        (String[]) null,
                        this.systemStatBuffer,
                        (float[]) null
                )) {
                    // An early return here also skips the API 24+ block at the end of the method.
                    return;
                }
                if ((Boolean) this.readProcFileMethod.invoke(
                        (Object) null,
                        this.procStatPath,
                        PID_STAT_FIELDS,
                        (String[]) null,
                        this.procStatBuffer,
                        (float[]) null
                )) {
                    // Application CPU times.
                    this.procUserTime = this.procStatBuffer[FIELD_GROUP_2];
                    // The buffer receives only the PROC_OUT_LONG fields, in order, so indices 2
                    // and 3 hold table entries 13 and 14.
                    this.procSystemTime = this.procStatBuffer[FIELD_GROUP_3];
                    // A counter lower than the last sample gives deltas of 0 instead of negative
                    // numbers, which yields a 0% app figure.
                    if (this.procUserTime < this.prevProcUserTime
                            || this.procSystemTime < this.prevProcSystemTime) {
                        this.procUserDelta = 0;
                        this.procSystemDelta = 0;
                    } else {
                        this.procUserDelta = (int) (this.procUserTime - this.prevProcUserTime);
                        this.procSystemDelta = (int) (this.procSystemTime - this.prevProcSystemTime);
                    }

                    // System CPU times.
                    long userTime = this.systemStatBuffer[0] + this.systemStatBuffer[1];
                    long systemTime = this.systemStatBuffer[2];
                    long irqTime = this.systemStatBuffer[3];
                    long idleTime = this.systemStatBuffer[4];
                    long ioWaitTime = this.systemStatBuffer[5];
                    long softIrqTime = this.systemStatBuffer[6];

                    // If any system counter went backwards, all deltas become 0 and the percentage
                    // block is skipped, so the previous percentages remain.
                    if (userTime < this.prevUserTime
                            || systemTime < this.prevSystemTime
                            || idleTime < this.prevIdleTime
                            || ioWaitTime < this.prevIoWaitTime
                            || irqTime < this.prevIrqTime
                            || softIrqTime < this.prevSoftIrqTime) {
                        this.deltaUserTime = 0;
                        this.deltaSystemTime = 0;
                        this.deltaIdleTime = 0;
                        this.deltaIoWaitTime = 0;
                        this.deltaIrqTime = 0;
                        this.deltaSoftIrqTime = 0;
                    } else {
                        this.deltaUserTime = (int) (userTime - this.prevUserTime);
                        this.deltaSystemTime = (int) (systemTime - this.prevSystemTime);
                        this.deltaIdleTime = (int) (idleTime - this.prevIdleTime);
                        this.deltaIoWaitTime = (int) (ioWaitTime - this.prevIoWaitTime);
                        this.deltaIrqTime = (int) (irqTime - this.prevIrqTime);
                        this.deltaSoftIrqTime = (int) (softIrqTime - this.prevSoftIrqTime);
                        long total =
                                (long) this.deltaUserTime
                                        + this.deltaSystemTime
                                        + this.deltaIdleTime
                                        + this.deltaIoWaitTime
                                        + this.deltaIrqTime
                                        + this.deltaSoftIrqTime;
                        // Requiring a total above 1 avoids dividing by zero when both samples are
                        // equal, and in that case the old percentages are kept.
                        if (total > 1) {
                            // Example: app deltas 30+10 over total 400 give 10. System deltas
                            // 120+60 over 400 give 45.
                            int cpuUsage = (int) (((long) this.procUserDelta + this.procSystemDelta) * 100 / total);
                            this.appCpuUsage = Math.abs(cpuUsage);
                            int osCpuUsage = (int) (((long) this.deltaUserTime + this.deltaSystemTime) * 100 / total);
                            this.totalCpuUsage = Math.abs(osCpuUsage);
                            if (this.totalCpuUsage > 100) {
                                this.totalCpuUsage = 100;
                            }
                            // The app figure is capped at the system figure, so the app can never
                            // appear busier than the whole system.
                            if (this.appCpuUsage > this.totalCpuUsage) {
                                this.appCpuUsage = this.totalCpuUsage;
                            }
                        }

                    }

                    // The baseline moves even when the deltas were zeroed, so the next call
                    // compares against this sample. It moves only when both files were read.
                    this.prevProcUserTime = this.procUserTime;
                    this.prevProcSystemTime = this.procSystemTime;
                    this.prevUserTime = userTime;
                    this.prevSystemTime = systemTime;
                    this.prevIdleTime = idleTime;
                    this.prevIoWaitTime = ioWaitTime;
                    this.prevIrqTime = irqTime;
                    this.prevSoftIrqTime = softIrqTime;
                }

            } catch (Exception ignore) {
            }
        }
        // On API 24+ this overwrites totalCpuUsage with the active share of all cores' time from
        // getCpuUsages(). Any exception, such as the call being refused, leaves the earlier value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (context != null) {
                try {
                    HardwarePropertiesManager manager =
                            (HardwarePropertiesManager) context.getSystemService(Context.HARDWARE_PROPERTIES_SERVICE);
                    if (manager != null) {
                        CpuUsageInfo[] cpuUsageInfos = manager.getCpuUsages();
                        long active = 0;
                        long total = 0;
                        for (CpuUsageInfo cpuUsageInfo : cpuUsageInfos) {
                            active += cpuUsageInfo.getActive();
                            total += cpuUsageInfo.getTotal();
                        }
                        // Example: active 300 of total 1000 gives 30. An empty array makes total
                        // 0, and the division then throws, leaving the earlier value.
                        this.totalCpuUsage = (int) (active * 100 / total);
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }


    public int getAppCpuUsage() {
        return appCpuUsage;
    }

    public int getTotalCpuUsage() {
        return totalCpuUsage;
    }


    /**
     * Indices into procStatBuffer.
     */
    private static final int FIELD_GROUP_2 = 2;
    private static final int FIELD_GROUP_3 = 3;
    // Format flags understood by Process.readProcFile
    private static final int PROC_SPACE_TERM = 32;
    private static final int PROC_COMBINE = 256;
    private static final int PROC_PARENS = 512;
    private static final int PROC_OUT_LONG = 8192;
    /**
     * The table has 23 entries; six carry PROC_OUT_LONG (entries 9, 11, 13, 14, 19 and 21), which
     * matches the six slots of procStatBuffer.
     */
    static final int[] PID_STAT_FIELDS =
            {PROC_SPACE_TERM, PROC_SPACE_TERM | PROC_PARENS, PROC_SPACE_TERM, PROC_SPACE_TERM, PROC_SPACE_TERM,
                    PROC_SPACE_TERM, PROC_SPACE_TERM, PROC_SPACE_TERM, PROC_SPACE_TERM, PROC_SPACE_TERM | PROC_OUT_LONG,
                    PROC_SPACE_TERM, PROC_SPACE_TERM | PROC_OUT_LONG, PROC_SPACE_TERM, PROC_SPACE_TERM | PROC_OUT_LONG,
                    PROC_SPACE_TERM | PROC_OUT_LONG, PROC_SPACE_TERM, PROC_SPACE_TERM, PROC_SPACE_TERM, PROC_SPACE_TERM,
                    PROC_SPACE_TERM | PROC_OUT_LONG, PROC_SPACE_TERM, PROC_SPACE_TERM | PROC_OUT_LONG, PROC_SPACE_TERM};
    /**
     * The first entry is skipped, and the seven PROC_OUT_LONG entries fill the seven slots of
     * systemStatBuffer.
     */
    static final int[] SYSTEM_STAT_FIELDS =
            {PROC_SPACE_TERM | PROC_COMBINE, PROC_SPACE_TERM | PROC_OUT_LONG, PROC_SPACE_TERM | PROC_OUT_LONG,
                    PROC_SPACE_TERM | PROC_OUT_LONG, PROC_SPACE_TERM | PROC_OUT_LONG, PROC_SPACE_TERM | PROC_OUT_LONG,
                    PROC_SPACE_TERM | PROC_OUT_LONG, PROC_SPACE_TERM | PROC_OUT_LONG};
    private long prevUserTime;       // Used to compute delta
    private long prevSystemTime;     // Used to compute delta.
    private long prevIdleTime;    // Used to compute delta.
    private long prevIoWaitTime;     // Used to compute delta.
    private long prevIrqTime;        // Used to compute delta.
    private long prevSoftIrqTime;    // Used to compute delta.
    /**
     * Per-call differences, narrowed to int; the percentage math widens them back to long before
     * multiplying by 100.
     */
    private int deltaUserTime;
    private int deltaSystemTime;
    private int deltaIdleTime;
    private int deltaIoWaitTime;
    private int deltaIrqTime;
    private int deltaSoftIrqTime;
    /**
     * Reused on every call, since readProcFile writes into caller-supplied arrays.
     */
    private final long[] systemStatBuffer = new long[7];
    private final long[] procStatBuffer = new long[6];


    /**
     * Process tick counters from the last successful read, used as the baseline for procUserDelta
     * and procSystemDelta.
     */
    private long prevProcUserTime;
    private long prevProcSystemTime;
    private long procUserTime;
    private long procSystemTime;
    private int procUserDelta;
    private int procSystemDelta;
}
