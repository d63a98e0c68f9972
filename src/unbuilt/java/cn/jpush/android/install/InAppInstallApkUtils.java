/*
 * Starts installation of an APK, either from a local file or through a web URL, and reports the
 * device's state for installs from unknown sources. startInstall chooses a launch path by API
 * level. Below N it makes the file readable with chmod and sends a file-path VIEW intent. From N
 * it builds a content Uri through the app's FileProvider. From O it first checks
 * canRequestPackageInstalls, which only logs when the grant is missing. installByWeb opens the
 * URL, reports a result code and records the install, and checkInstallPermission turns the API
 * level and InstallRecorder.runtimeInstallCheck into a numeric status.
 */
package cn.jpush.android.install;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.lang.reflect.Method;

import cn.jpush.android.util.CommonServiceResolver;
import cn.jpush.android.log.ActionReporter;
import cn.jpush.android.log.Logger;
import cn.jpush.android.data.InstallRecorder;

public class InAppInstallApkUtils {

    /**
     * Runs chmod 644 on the file and waits for the process, destroying it afterwards, so that the
     * installer process can read the APK. Returns a file Uri, or null when the file is null or
     * anything fails, including a failure to start chmod.
     */
    private static Uri getApkUri(File file) {
        if (file != null) {
            try {
                String[] chmod = new String[]{"chmod", "644", file.toString()};
                ProcessBuilder builder = new ProcessBuilder(chmod);
                Process process = builder.start();
                try {
                    process.waitFor();
                } finally {
                    process.destroy();
                }
                return Uri.fromFile(file);
            } catch (Throwable e) {
                Logger.w("InAppInstallApkUtils", "get apk uri error: " + e.getMessage());
            }
        }

        return null;
    }

    /**
     * On O and above a missing unknown-sources grant is only logged, and the install is still
     * tried through startInstallN. A null context or any exception gives false.
     */
    private static boolean startInstallWithPermissionCheck(Context context,String filePath) {
        try {
            boolean isSuccess = false;
            if (context != null) {
                // 允许安装权限
                boolean allowInstall = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // 8.0以上通过接口判断
                    allowInstall = context.getPackageManager().canRequestPackageInstalls();
                }

                if (!allowInstall) {
                    Logger.w("InAppInstallApkUtils", "need grand permission");
                }
                isSuccess = startInstallN(context,filePath);
                return isSuccess;
            } else {
                return false;
            }
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Tries the named browser package first. If that package is absent, a Throwable is thrown on
     * purpose so that control moves into the catch fallback. A null context or an empty URL throws
     * nothing, so that case is reported as a failure and no fallback runs.
     */
    public static void installByWeb(Context context, String installUrl, String mId, String action) {
        String hm = "com.android.browser";
        boolean isSuccess = false;

        try {
            if (context != null && !TextUtils.isEmpty(installUrl)) {
                if (!CommonServiceResolver.isAppInstalled(context,hm)) {
                    Logger.trace("InAppInstallApkUtils", "install apk not found " + hm + ",user will choose other browser");
                    throw new Throwable("not found " + hm + ",user will choose other browser");
                }

                Intent install = new Intent();
                install.setAction("android.intent.action.VIEW");
                install.setData(Uri.parse(installUrl));
                install.setFlags(268435456);
                install.setClassName(hm, "com.android.browser.BrowserActivity");
                install.putExtra("infoProvider", "JPush");
                context.startActivity(install);
                isSuccess = true;
            }
        } catch (Throwable e) {
            // The component and selector are cleared and BROWSABLE is added. The parsed URI then
            // resolves through the system to browsable activities, not to an explicit target
            // carried inside the URI.
            try {
                Intent intent = Intent.parseUri(installUrl, 0);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                intent.setFlags(268435456);
                intent.putExtra("infoProvider", "JPush");
                context.startActivity(intent);
                isSuccess = true;
            } catch (Throwable fallbackError) {
                isSuccess = false;
                Logger.w("InAppInstallApkUtils", "[installByWeb] start install apk fail by web error:" + fallbackError.getMessage());
            }
        }

        // The code depends only on whether some activity started. For example, if the browser is
        // missing but the fallback starts, the result is 1275; if both attempts fail, it is 1274.
        int tAction = isSuccess ? 1275 : 1274;
        ActionReporter.reportAction(mId, tAction, context);
        if (isSuccess) {
            String mIdTime = mId + "," + System.currentTimeMillis() + "," + action;
            // Only a started install is recorded, keyed by mId and action.
            InstallRecorder.recordInstall(context, mId, action);
        }

    }

    /**
     * API 26 and above goes through the permission-check path, API 24 and 25 go straight to
     * startInstallN, and lower levels use the legacy file-path intent.
     */
    public static boolean startInstall(Context context, String filePath) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return startInstallWithPermissionCheck(context,filePath);
        } else {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? startInstallN(context,filePath) : startInstallLegacy(context,filePath);
        }
    }

    /**
     * getApkUri serves only as a gate: a null result, as from a chmod failure, aborts the install.
     * The intent builds its own Uri from the raw path string.
     */
    private static boolean startInstallLegacy(Context context, String filePath) {
        boolean isSuccess = false;

        try {
            File file = new File(filePath);
            Uri apkUri = getApkUri(file);
            if (apkUri == null) {
                return false;
            }

            if (context != null) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(Uri.parse("file://" + filePath), "application/vnd.android.package-archive");
                intent.addFlags(268435456);
                context.startActivity(intent);
                isSuccess = true;
            }
        } catch (Throwable e) {
            Logger.w("InAppInstallApkUtils", "[startInstall] error, " + e.getMessage());
        }

        return isSuccess;
    }

    /**
     * Returns 0 below N. When runtimeInstallCheck is false, the answer comes from the manifest
     * permission: 1280 if it is held and 1281 if not. When it is true, O and above query
     * canRequestPackageInstalls and return 1286 if granted, and 1285 otherwise, including a null
     * context or an exception. For example, API 25 with runtimeInstallCheck true falls through to
     * 0.
     */
    public static int checkInstallPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return 0;
        } else {
            if (!InstallRecorder.runtimeInstallCheck) {
                boolean isSuccess = CommonServiceResolver.hasPermission(context, "android.permission.REQUEST_INSTALL_PACKAGES");
                if (!isSuccess) {
                    return 1281;
                } else {
                    return 1280;
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    boolean isSuccess = false;

                    if (context != null) {
                        try {
                            isSuccess = context.getPackageManager().canRequestPackageInstalls();
                            if (!isSuccess) {
                                Logger.w("InAppInstallApkUtils", "user not grant the permission of installing app from unknown source");
                            } else {
                                Logger.d("InAppInstallApkUtils", "user grant the permission of installing app from unknown source");
                            }
                        } catch (Throwable e) {
                            Logger.w("InAppInstallApkUtils", "get can request package install failed, sdk version: " + Build.VERSION.SDK_INT + ", error: " + e.getMessage());
                        }
                    }

                    if (isSuccess) {
                        return 1286;
                    }
                    return 1285;
                }

                return 0;
            }
        }
    }



    /**
     * Finds the app's FileProvider entry and calls its static getUriForFile through reflection, so
     * no FileProvider class is bound at compile time. The authority is taken from the same
     * provider entry. A null context, an empty path, no provider or any exception returns false.
     */
    private static boolean startInstallN(Context context, String filePath) {
        boolean isApkStartSuccess = false;
        if (context != null ){
            try {
                if (!TextUtils.isEmpty(filePath)){
                    ProviderInfo providerInfo = CommonServiceResolver.getFileProviderInfo(context);
                    if (providerInfo != null) {
                        Class<?> fileProviderClass = Class.forName(providerInfo.name);
                        Method getUriForFileMethod = fileProviderClass.getMethod("getUriForFile", Context.class, String.class, File.class);
                        String authority = providerInfo.authority;
                        // The receiver is null because getUriForFile is a static method. The File
                        // is built directly from filePath.
                        Uri fileUri = (Uri) getUriForFileMethod.invoke(null, context, authority, new File(filePath));

                        Intent installIntent = new Intent("android.intent.action.VIEW");
                        installIntent.setFlags(268435456);
                        installIntent.addFlags(1);
                        // The APK MIME type is what routes this VIEW intent to the system package
                        // installer rather than to a generic viewer.
                        installIntent.setDataAndType(fileUri, "application/vnd.android.package-archive");
                        context.startActivity(installIntent);
                        isApkStartSuccess = true;
                        Logger.d("InAppInstallApkUtils", "[startInstallN] method: " + getUriForFileMethod.getName()
                                + ", authority: " + authority + ", className: " + providerInfo.name);
                        isApkStartSuccess = true; // 成功启动安装
                    }
                }
            }catch (Throwable e) {
                Logger.w("InAppInstallApkUtils", "[startInstallN] FileProvider start install failed, error: " + e.getMessage());
            }
        }
        return isApkStartSuccess;
    }
}
