/*
 * Reports whether a given package name is among the packages the device's PackageManager lists as
 * installed, and offers four public package-name constants for callers to pass in.
 */
package com.zenlavo.nbox.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * 检查应用是否被安装
 */
public class AppPackageChecker {

    // 微信包名
    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    // QQ 包名
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    // QQ空间包名
    public static final String QZONE_PACKAGE = "com.qzone";
    // 微博包名
    public static final String WEIBO_PACKAGE = "com.sina.weibo";

    /**
     * 检查应用是否被安装
     */
    public static boolean isAppInstalled(Context context, String appPackageName){
        PackageManager pm = context.getPackageManager();
        // Flags value 0 asks for basic PackageInfo entries only, and only packageName is read from
        // them below.
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        boolean isAppInstalled = false;
        // A null list is treated as nothing installed, so the method returns false.
        if(packageInfos != null){
            for(int i = 0; i < packageInfos.size(); i++){
                String appName = packageInfos.get(i).packageName;
                // Matching is exact and case-sensitive, and the loop stops at the first equal
                // name.
                if(appPackageName.equals(appName)){
                    isAppInstalled = true;
                    break;
                }
            }
        }
        return isAppInstalled;
    }
}
