/*
 * Builds an explicit intent that carries a download entry's fields and a download action in its
 * extras, then starts the common service with it so that the service runs the task. getInstance
 * keeps one shared helper. add2 checks its inputs, asks getIntent for an intent with the add
 * action, and starts the service only when an intent comes back. Failures along the way are logged
 * and reported with the entry's message id, not thrown.
 */
package cn.jpush.android.download;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.common.CommonServiceResolver;
import cn.jpush.android.install.DownloadEntry;
import cn.jpush.android.helper.ActionReporter;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.report.ServiceErrorReporter;

/**
 * Hands in-app download tasks to the common service by starting it with an explicit intent.
 */
public class InAppDownloadManagerHelper {

    /**
     * Created by the first getInstance call and kept with that call's context; contexts passed on
     * later calls are ignored.
     */
    private static InAppDownloadManagerHelper instance;
    private Context context;

    public InAppDownloadManagerHelper(Context context) {
        this.context = context;
    }

    public static InAppDownloadManagerHelper getInstance(Context context) {
        // Double-checked locking: the outer test skips the lock once the helper exists, and the
        // inner test stops two threads that both saw null from each creating a helper.
        if (instance == null) {
            synchronized (InAppDownloadManagerHelper.class) {
                if (instance == null) {
                    instance = new InAppDownloadManagerHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns null when entry is null, action is empty, no common service class name is found or
     * building the intent throws; each of these paths is logged.
     */
    public Intent getIntent(DownloadEntry entry, String action) {
        if (entry != null && !TextUtils.isEmpty(action)) {
            Intent intent = null;
            try {
                // The service class name is resolved at run time, so no intent can be built when
                // none is found.
                final String commonServiceClass = CommonServiceResolver.getCommonServiceClassName(context);
                if (!TextUtils.isEmpty(commonServiceClass)) {
                    Logger.i("InAppDownloadManagerHelper", "found commonServiceClass（JCommonService), " + commonServiceClass + ", data: " + entry.toLogString());
                    intent = new Intent();

                    // Class.forName throws if the named class cannot be loaded, and that throw
                    // lands in the catch below.
                    intent.setClass(context, Class.forName(commonServiceClass));
                    intent.setAction("a3");

                    // The extras copy the entry's fields, so the service gets the task from the
                    // intent rather than from the entry object.
                    Bundle bundle = new Bundle();
                    bundle.putString("sdk_type", "JPUSH");
                    bundle.putString("internal_action", "download_task");
                    bundle.putString("download_action", action);

                    bundle.putString("message_id", entry.messageId);
                    bundle.putString("app_name", entry.appName);
                    bundle.putString("app_icon", entry.appIcon);
                    bundle.putString("app_pkg_name", entry.appPkgName);
                    bundle.putString("download_url", entry.downloadUrl);
                    bundle.putBoolean("swipe_cancel", entry.swipeCancel);
                    bundle.putBoolean("use_range", entry.useRange);
                    bundle.putInt("download_status", entry.downloadStatus);
                    intent.putExtras(bundle);
                } else {
                    Logger.w("InAppDownloadManagerHelper", "not found commonServiceClass, download task error");
                }
            } catch (Throwable throwable) {
                Logger.w("InAppDownloadManagerHelper", "get common service intent error, " + throwable.getMessage());
                // Discards any half-built intent, such as one created before Class.forName threw,
                // so callers never receive an intent without a target class.
                intent = null;
            }
            // Reported with the entry's message id whenever no complete intent could be built.
            if (intent == null) {
                ActionReporter.report(entry.messageId, 1256, context);
            }
            return intent;
        } else {
            Logger.w("InAppDownloadManagerHelper", "getIntent unexpected error, entry: " + entry + ", action: " + action);
            // A null entry has no message id, so only the empty-action case is reported.
            if (entry != null) {
                ServiceErrorReporter.reportServiceError(context, "getIntent", entry.messageId);
            }
            return null;
        }
    }

    public void add2(DownloadEntry entry) {
        Logger.d("InAppDownloadManagerHelper", "DownloadManager==>add()");

        try {
            // getIntent and startService both use the context, so a null context is rejected here.
            if (context != null && entry != null) {
                Intent intent = getIntent(entry, "download_add");
                // A null intent was already logged and reported inside getIntent, so it is only
                // skipped here.
                if (intent != null) {
                    context.startService(intent);
                }
            } else {
                Logger.w("InAppDownloadManagerHelper", "[add] unexpected error, context: " + context + ", entry: " + entry);
                if (entry != null) {
                    ServiceErrorReporter.reportServiceError(context, "add", entry.messageId);
                }
            }
        } catch (Throwable throwable) {
            // Failures from getIntent or startService end here and are only logged, so add2 never
            // throws.
            Logger.w("InAppDownloadManagerHelper", "[add] start service failed, " + throwable.getMessage());
        }

    }

}
