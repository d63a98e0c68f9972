/*
 * Uploads local files to an OSS bucket through the OSS Android SDK, either as a single put or as a
 * resumable upload whose progress records live in a directory. The constructor builds the one
 * client from STS credentials and an endpoint, and both upload methods hand their requests to it
 * and return before the transfer ends. Progress callbacks from either path feed one shared pair of
 * sampling fields, which turn byte counts into a bytes-per-second figure at most about twice a
 * second. Each success or failure resets those fields through initData before the caller's
 * listener is told.
 */
package com.zenlavo.nbox.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.zenlavo.nbox.listener.OnAsyncUpLoadListener;
import com.zenlavo.nbox.listener.OnResumeUploadListener;

import java.io.File;
import java.util.Map;

public class AliYunManager {

    private final static String TAG = "AliYunManager";
    private OSS oss;
    /**
     * Time in ms of the last speed sample, or 0 for no sample yet, in which case the next progress
     * callback only records a baseline. Both upload methods share it with mSizeBefore.
     */
    private long mCacheBeforeTime = 0;
    private long mSizeBefore = 0;

    /**
     * Clears the sampling state so the next upload starts from a fresh baseline; each completion
     * callback calls it before notifying the listener.
     */
    public void initData() {
        mCacheBeforeTime = 0;
        mSizeBefore = 0;
    }

    public AliYunManager(Context context, String accessKeyId, String accessKeySecret,
                         String securityToken, String endPoint) {
        // The override only delegates to the parent, so the client always signs with the token
        // built from these three strings.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken) {
            @Override
            public OSSFederationToken getFederationToken() {
                return super.getFederationToken();
            }
        };
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(1000 * 15); // 连接超时15秒
        conf.setSocketTimeout(1000 * 15); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        // OSSLog is static, so this turns on SDK logging for every client in the process, not just
        // this one.
        OSSLog.enableLog(); // 开启OSS日志
        oss = new OSSClient(context, endPoint, credentialProvider, conf);
    }

    public void asyncUpLoad(String bucket, String objectName,
                            String filePath, String recordDirectory,
                            OnAsyncUpLoadListener onAsyncUpLoadListener) {
        // Returns without touching the listener, so a caller waiting for onSuccess or onFailure
        // gets neither for an empty name, an empty path or an absent client.
        if (TextUtils.isEmpty(objectName) || TextUtils.isEmpty(filePath) || oss == null) {
            return;
        }
        final PutObjectRequest put = new PutObjectRequest(bucket, objectName, filePath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // With no listener the sampling fields are not updated either.
                if (onAsyncUpLoadListener != null) {
                    // First callback of an upload only stores the baseline, because a speed needs
                    // two samples at least 500 ms apart.
                    if (mCacheBeforeTime == 0) {
                        mCacheBeforeTime = System.currentTimeMillis();
                        mSizeBefore = currentSize;
                    } else if (System.currentTimeMillis() - mCacheBeforeTime >= 500) {
                        // Dividing by the elapsed window scales the byte delta to a per-second
                        // rate. For example, 300,000 bytes over 500 ms since the last sample
                        // reports 600,000.
                        long speedPerFileTime = currentSize - mSizeBefore;
                        speedPerFileTime = speedPerFileTime * 1000 / (System.currentTimeMillis() - mCacheBeforeTime);
                        Log.d(TAG, "onProgress: current:" + currentSize + "-mSizeBefore:" + mSizeBefore);
                        mCacheBeforeTime = System.currentTimeMillis();
                        mSizeBefore = currentSize;
                        onAsyncUpLoadListener.onProgress(request, currentSize, totalSize, speedPerFileTime);
                    }
                }

            }
        });
        // The put runs asynchronously; its outcome arrives only through the callbacks below.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                initData();
                if (onAsyncUpLoadListener != null) {
                    onAsyncUpLoadListener.onSuccess(request, result, objectName);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Reset first so a later upload does not measure its speed against this attempt's
                // last sample.
                initData();
                if (onAsyncUpLoadListener != null) {
                    onAsyncUpLoadListener.onFailure(request, clientException, serviceException);
                }
                // Either exception may be null, depending on whether the failure arose on the
                // client side or came back from the service.
                if (clientException != null) {
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });

    }

    /**
     * Resumable upload with its record files kept in recordDirectory. It returns at once with the
     * running task; the listener reports progress and the end.
     */
    public OSSAsyncTask asyncUpload(String recordDirectory,
                                    String bucket, String objectName,
                                    String uploadFilePath, Map<?, ?> callBackParams,
                                    OnResumeUploadListener listener) {

        // recordDirectory and listener must be non-null: File rejects a null path, and the
        // callbacks below call the listener without a check. The result of mkdirs is ignored.
        File recordDir = new File(recordDirectory);
        // 要保证目录存在，如果不存在则主动创建
        if (!recordDir.exists()) {
            recordDir.mkdirs();
        }
        // The record directory lets the SDK resume this upload when the same request is issued
        // again after an interruption.
        ResumableUploadRequest request = new ResumableUploadRequest(bucket, objectName, uploadFilePath, recordDirectory);
        Log.d(TAG, "asyncUpload: " + callBackParams);
        // The raw Map cast lets any map be passed where the SDK expects string pairs.
        request.setCallbackParam((Map) callBackParams);
        // 断点上传时设置
        request.setDeleteUploadOnCancelling(false);
        // 可以判断是哪个request的进度
        request.setProgressCallback(new OSSProgressCallback<ResumableUploadRequest>() {
            @Override
            public void onProgress(ResumableUploadRequest request, long currentSize, long totalSize) {
                Log.d(TAG, "onProgress: " + currentSize + "--" + totalSize);
                // Same 500 ms sampling on the same fields as asyncUpLoad; the reported value is
                // bytes per second over the window since the last report.
                if (mCacheBeforeTime == 0) {
                    mCacheBeforeTime = System.currentTimeMillis();
                    mSizeBefore = currentSize;
                } else if (System.currentTimeMillis() - mCacheBeforeTime >= 500) {
                    long speedPerFileTime = currentSize - mSizeBefore;
                    speedPerFileTime = speedPerFileTime * 1000 / (System.currentTimeMillis() - mCacheBeforeTime);
                    Log.d(TAG, "onProgress: current:" + currentSize + "-mSizeBefore:" + mSizeBefore);
                    mCacheBeforeTime = System.currentTimeMillis();
                    mSizeBefore = currentSize;
                    // Only the speed reaches this listener; currentSize and totalSize are logged
                    // but not passed on.
                    listener.onProgress(speedPerFileTime);
                }
            }
        });

        // The returned task lets the caller cancel, and because deletion on cancel is off the
        // uploaded parts stay for a later resume.
        OSSAsyncTask<ResumableUploadResult> task = oss.asyncResumableUpload(request, new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
            @Override
            public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {
                Log.d(TAG, "onSuccess: ");
                initData();
                listener.onSuccess();
            }

            @Override
            public void onFailure(ResumableUploadRequest request, ClientException clientException, ServiceException serviceException) {
                initData();
                // Passes the client exception when present, otherwise the service exception; if
                // both are null the listener receives null.
                listener.onFail(clientException != null ? clientException : serviceException);
            }
        });
        return task;
    }
}
