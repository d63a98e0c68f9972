/*
 * Collects device and process facts for reporting: a persistent device ID, screen size class,
 * memory and battery percentages, CPU model, GL ES version, build strings and permission checks.
 * init must run first with a Context. Several getters read the stored application context and
 * return a default ("0", "phone", null or false) when it is absent or a platform call throws. The
 * device ID is cached in memory and read from a properties file under DATA_DIR. When no ID is
 * found, a new one is generated and written on a background timer with bounded retries. CPU usage
 * is delegated to a shared CpuUsageMonitor that init or getCpuUsage creates on first use.
 */
package com.alivc.cpu.monitor;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * <p>
 * 硬件信息
 */
public class DeviceInfo {

    public static final String SDK_VERSION = "2.0";

    /**
     * 应用文件的文件夹名称
     */
    public static final String DATA_DIR_NAME = "AliLiveData";

    /**
     * 数据目录
     */
    public static final File DATA_DIR = new File(Environment.getExternalStorageDirectory(), DATA_DIR_NAME);
    //设备ID文件名称
    private static final String DATA_FILE_NAME = "alilive_data.txt";
    //设备ID(UUID)属性名称
    private static final String UUID_KEY = "UUID";
    //重试次数
    private static final int MAX_RETRY = 10;

    /**
     * Shared attempt counter for persistUuid, compared against MAX_RETRY; it is reset to zero
     * whenever a new ID is generated.
     */
    private static int retryCount;
    //设备ID
    private static String cachedUuid;
    //系统随机生成数
    private static String cachedTempId;
    /**
     * Set by loadCpuModel; while it stays empty, every getCpuModel call scans /proc/cpuinfo again.
     */
    private static String cpuModel;

    /**
     * Keeping the application context rather than the passed one stops this static field from
     * pinning a shorter-lived component; it stays null until init runs.
     */
    private static Context appContext;
    /**
     * 硬件状态监听器
     */
    private static CpuUsageMonitor hardwareInfo;

    /**
     *  初始化 硬件信息
     *
     * @param appContext 上下文
     */
    public static void init(Context appContext) {
        //获取应用上下文
        DeviceInfo.appContext = (appContext != null) ? appContext.getApplicationContext() : appContext;
        // One monitor is reused across init and getCpuUsage calls. updateUsage below receives the
        // context exactly as passed in, which can differ from the stored application context.
        if (hardwareInfo == null) {
            hardwareInfo = new CpuUsageMonitor();
        }
        //更新APP CPU信息
        hardwareInfo.updateUsage(appContext);
    }

    /**
     * 获取上下文
     *
     * @return
     */
    public static Context getAppContext() {
        return appContext;
    }

    /**
     * 获取设备的UUID
     *
     * @return
     */
    public static synchronized String getDeviceUuid() {
        // Once an ID is cached, later calls touch neither the file nor the generator.
        if (!TextUtils.isEmpty(cachedUuid)) {
            return cachedUuid;
        }

        File of = new File(DATA_DIR, DATA_FILE_NAME);
        boolean created = false;
        try {
            // created is true when DATA_DIR already exists or mkdir succeeds, and only then is the
            // file read. A missing file makes FileReader throw; the empty catch swallows that and
            // leaves cachedUuid empty.
            created = (!DATA_DIR.exists()) ? DATA_DIR.mkdir() : true;

            if (created) {
                Properties properties = new Properties();
                FileReader freader = new FileReader(of);
                properties.load(freader);
                freader.close();

                // getProperty gives null when the file has no UUID key, and the check below treats
                // that like an empty value.
                cachedUuid = properties.getProperty(UUID_KEY);
            }
        } catch (Throwable ex) {
        }

        // A random UUID has 36 characters; removing its 4 dashes leaves a 32-character hex ID.
        // retryCount is reset so the write for this ID gets the full MAX_RETRY attempts.
        if (TextUtils.isEmpty(cachedUuid)) {
            String id = UUID.randomUUID().toString();
            retryCount = 0;
            cachedUuid = id.replace("-", "");

            // The write is asynchronous, so this call returns the new ID before the file
            // necessarily exists.
            persistUuid(of, cachedUuid);
        }

        return cachedUuid;
    }

    /**
     * 持久化UUID
     *
     * @param of
     * @param id
     */
    private static void persistUuid(final File of, final String id) {
        // A null file or empty ID ends the retry chain without scheduling anything.
        if (of == null || TextUtils.isEmpty(id)) {
            return;
        }

        // Each attempt gets its own Timer. The task cancels that timer after it runs, so no idle
        // timer thread is left behind.
        final Timer timer = new Timer();
        TimerTask tt = new TimerTask() {
            @Override
            public void run() {
                boolean success = false;

                try {
                    // The file is created when absent. If createNewFile returns false, nothing is
                    // written and the attempt counts as failed.
                    boolean created = (!of.exists()) ? of.createNewFile() : true;
                    Properties properties = new Properties();
                    properties.setProperty(UUID_KEY, id);

                    if (created) {
                        FileWriter fwriter = new FileWriter(of);
                        properties.store(fwriter, null);
                        fwriter.close();
                        success = true;
                    }
                } catch (Throwable ex) {

                }

                // Every attempt, failed or not, increments the shared counter. With MAX_RETRY at
                // 10, at most 10 attempts run, each about 3 seconds after the previous one.
                retryCount++;
                timer.cancel();

                if (!success && retryCount < MAX_RETRY) {
                    persistUuid(of, id);
                }
            }
        };

        timer.schedule(tt, 3000);
    }

    /**
     * 获取设备类型（手机,平板）
     *
     * @return
     */
    public static String getDeviceType() {
        // The size class is the screenLayout bits under SCREENLAYOUT_SIZE_MASK. The result stays
        // phone when there is no context, no configuration, or when the lookup throws.
        String deviceType = "phone";
        try {
            // 屏幕尺寸至少为 large 时视为平板
            deviceType = (appContext != null && appContext.getResources() != null
                    && appContext.getResources().getConfiguration() != null
                    && (appContext.getResources().getConfiguration().screenLayout
                            & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE)
                    ? "pad"
                    : deviceType;
        } catch (Throwable er) {
        }

        return deviceType;
    }

    /**
     * 获取临时唯一id
     *
     * @return 临时唯一id
     */
    public static String generateRandomId() {
        // Each call creates and returns a fresh 32-character ID and overwrites cachedTempId; the
        // ID is never written to disk.
        cachedTempId = UUID.randomUUID().toString();
        cachedTempId = cachedTempId.replace("-", "");
        return cachedTempId;
    }

    public static String getCpuUsage() {
        // The monitor is created here if needed, so this works without init. Before init, however,
        // updateUsage receives a null context.
        if (hardwareInfo == null) {
            hardwareInfo = new CpuUsageMonitor();
        }
        hardwareInfo.updateUsage(getAppContext());
        return String.valueOf(hardwareInfo.getAppCpuUsage());
    }

    /**
     * 内存使用率
     *
     * @return 内存使用率
     */
    public static String getMemoryUsage() {
        // Percentage of RAM in use, truncated to an integer. It stays "0" when there is no
        // context, no ActivityManager, a zero total, or an exception.
        String memUsage = "0";

        if (appContext != null) {
            try {
                ActivityManager am = (ActivityManager)appContext.getSystemService(Context.ACTIVITY_SERVICE);
                if (am != null) {
                    ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
                    am.getMemoryInfo(outInfo);
                    long total = outInfo.totalMem;
                    if (total > 0) {
                        // Example: availMem 1.5 GB of totalMem 4 GB gives avail 0.375, usage 62.5
                        // and the string "62".
                        float avail = outInfo.availMem * 1.0f / total;
                        float usage = 100 * (1.0f - avail);
                        memUsage = String.valueOf((int)usage);
                    }
                }
            } catch (Throwable er) {

            }
        }

        return memUsage;
    }

    /**
     * 电池电量
     *
     * @return 当前电量
     */
    public static String getBatteryLevel() {
        String batteryLevel = "0";
        if (appContext != null) {
            try {
                IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
                // Registering a null receiver for ACTION_BATTERY_CHANGED returns the last sticky
                // broadcast without registering anything, so there is nothing to unregister.
                Intent bIntent = appContext.registerReceiver(null, ifilter);
                float value = bIntent != null ? bIntent.getIntExtra("level", -1) : -1;
                float scale = bIntent != null ? bIntent.getIntExtra("scale", -1) : -1;

                // Float division keeps the fraction before scaling: level 3 on scale 4 gives 75,
                // and level 45 on scale 100 gives 45.
                int bl = (int)((value / scale) * 100);
                batteryLevel = String.valueOf(bl);
            } catch (Throwable er) {

            }
        }

        return batteryLevel;
    }

    /**
     * 获取平台
     *
     * @return
     */
    public static String getPlatform() {
        String ret = "";
        try {
            // SystemProperties is hidden from the public SDK, so it is reached by reflection. Any
            // failure is printed and leaves ret empty.
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getDeclaredMethod("get", String.class, String.class);
            ret = (String)get.invoke(null, "ro.board.platform", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Falls back to Build.HARDWARE when the property is empty or could not be read.
        if (ret.equals("")) {
            return Build.HARDWARE;
        }
        return ret;
    }

    /**
     * 获取CPU硬件信息
     *
     * @return
     */
    public static String getCpuModel() {
        if (!TextUtils.isEmpty(cpuModel)) {
            return cpuModel;
        }
        loadCpuModel();
        return cpuModel;
    }

    private static void loadCpuModel() {
        // 在 /proc/cpuinfo 的前几行中查找键名含 "Processor" 的一行，取其值作为型号
        FileReader fr = null;
        BufferedReader bufferedReader = null;

        try {
            fr = new FileReader("/proc/cpuinfo");
            bufferedReader = new BufferedReader(fr);
            String content = bufferedReader.readLine();
            int pos = 0;
            // pos is pre-incremented from 0, so the body runs for pos 1 to 29 and examines at most
            // 29 lines. The loop stops early once cpuModel is set.
            while (++pos < 30) {
                // The limit of 2 splits only at the first colon followed by whitespace, so a value
                // containing colons stays whole. The key keeps any padding before the colon, which
                // is why contains is used instead of equals.
                String[] arr = content.split(":\\s+", 2);

                if (arr.length > 1) {
                    if (arr[0].contains("Processor")) {
                        cpuModel = arr[1];
                    }
                }

                if (TextUtils.isEmpty(cpuModel)) {
                    content = bufferedReader.readLine();
                } else {
                    break;
                }
            }
        } catch (Exception ex) {
        } finally {
            // Both readers are closed. Closing the BufferedReader after the FileReader has no
            // further effect, since close on an already closed stream does nothing.
            if (fr != null) {
                try {
                    fr.close();
                } catch (IOException e) {
                }
            }

            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public static String getUnknownValue() {
        return "";
    }

    /**
     * 获取OpenGL版本
     *
     * @return
     */
    public static String getGlEsVersion() {
        Context activity = appContext;
        String openGlVersion = null;

        if (activity != null) {
            try {
                ActivityManager activityManager = (ActivityManager)activity.getSystemService(Context.ACTIVITY_SERVICE);
                if (activityManager != null) {
                    ConfigurationInfo info = activityManager.getDeviceConfigurationInfo();

                    String version = "";
                    if (info != null) {
                        // reqGlEsVersion packs the major version in the high 16 bits and the minor
                        // in the low 16. Its hex form shows both: 0x30002 becomes "30002" for GL
                        // ES 3.2. The result is null when there is no context or no configuration
                        // info.
                        version += info.reqGlEsVersion;
                        openGlVersion = Integer.toHexString(Integer.parseInt(version));
                    }
                }
            } catch (Throwable er) {

            }
        }

        return openGlVersion;
    }

    /**
     * 品牌
     *
     * @return
     */
    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * 厂商
     *
     * @return
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * 模型名
     *
     * @return
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * OS版本
     *
     * @return
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     *  SDK版本
     *
     * @return
     */
    public static String getSdkVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /**
     * 当前时间
     *
     * @return
     */
    public static String getCurrentTime() {
        // A new formatter is built on every call because SimpleDateFormat is not thread-safe. It
        // formats in the default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        String time = formatter.format(new Date());
        return time;
    }

    public static boolean hasStoragePermission() {
        boolean accessGranted = false;
        Context ctx = appContext;

        if (ctx != null) {
            // Checks against this process's pid and uid. The result is false when the permission
            // is denied or init has not run.
            int permission = ctx.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Process.myPid(),
                    Process.myUid());
            if (permission == PackageManager.PERMISSION_GRANTED) {
                accessGranted = true;
            }
        }

        return accessGranted;
    }

    public static boolean hasNetworkStatePermission() {
        boolean accessGranted = false;
        Context ctx = appContext;

        if (ctx != null) {
            // Same check as hasStoragePermission, applied to ACCESS_NETWORK_STATE.
            int permission = ctx.checkPermission(Manifest.permission.ACCESS_NETWORK_STATE, Process.myPid(),
                    Process.myUid());
            if (permission == PackageManager.PERMISSION_GRANTED) {
                accessGranted = true;
            }
        }

        return accessGranted;
    }
}
