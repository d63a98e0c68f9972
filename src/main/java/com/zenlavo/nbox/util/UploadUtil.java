/*
 * Runs file transfers over OkHttp through a lazily created singleton. download streams a URL's
 * body into a file using the shared client and reports progress. upload posts one file as a
 * multipart form using a client built for that call and parses the reply into OpenUpgradeBean. The
 * latest call of each kind is kept in a field so cancelAll can reach it, and a newer call replaces
 * the older reference. Callbacks run on OkHttp background threads.
 */
package com.zenlavo.nbox.util;

import android.util.Log;

import com.zenlavo.nbox.entity.OpenUpgradeBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadUtil {

    private static final String TAG = "UploadUtil";

    private UploadUtil() {
        client = new OkHttpClient();
    }

    /**
     * INSTANCE is built on the first getInstance call, and class initialization ensures it is
     * created only once, even across threads.
     */
    private static class SingletonHolder {
        private static final UploadUtil INSTANCE = new UploadUtil();
    }

    public static UploadUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * client serves downloads only; each upload creates its own OkHttpClient.
     */
    private OkHttpClient client;
    private Call downloadCall;
    private Call uploadCall;

    /**
     * Cancels only the most recent download and upload, so an earlier call whose reference was
     * overwritten keeps running. A cancelled call reports through onFailure.
     */
    public void cancelAll() {
        if (downloadCall != null)
            downloadCall.cancel();
        if (uploadCall != null)
            uploadCall.cancel();
    }

    /**
     * 上传文件
     *
     * @param url
     * @param file
     * @param cookie
     * @param callback
     * @throws IOException
     */
    public void upload(String url, File file, String cookie, final UploadCallback callback) throws IOException {
        Log.d(TAG, "upload");
        //创建MultipartBody.Builder，用于添加请求的数据
        OkHttpClient uploadClient = new OkHttpClient();
        // The file is sent as form field mwf, with its own name as the filename and
        // application/mwf as its type.
        MediaType type = MediaType.get("application/mwf");
        MultipartBody.Builder multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        MultipartBody requestBody = multipartBody.addFormDataPart("mwf", file.getName(),
                RequestBody.create(type, file))
                .build();
        // The cookie string goes verbatim into a Cookie header, and addHeader rejects a null
        // value.
        uploadCall = uploadClient.newCall(new Request.Builder()
                .url(url)
                .addHeader("Cookie", cookie)
                .post(requestBody)
                .build());
        uploadCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onUploadFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx reply is closed and turned into an IOException naming the status, such
                // as "HTTP 500".
                if (!response.isSuccessful()) {
                    response.close();
                    callback.onUploadFailure(new IOException("HTTP " + response.code()));
                    return;
                }
                // A successful body is parsed as OpenUpgradeBean. Callbacks run on an OkHttp
                // background thread, not the main thread.
                String body = response.body().string();
                callback.onUploaded(JsonUtil.fromJson(body, OpenUpgradeBean.class));
            }
        });
    }

    /**
     * 从URL下载文件到指定目录
     *
     * @param url
     * @param filePath
     * @param fileName
     * @param callback
     */
    public void download(String url, final String filePath, final String fileName, final DownloadCallback callback) {
        // A malformed url makes Request.Builder throw here, on the caller's thread, before
        // anything is enqueued.
        Request request = new Request.Builder().url(url).build();
        this.downloadCall = client.newCall(request);
        downloadCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onDownloadFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    callback.onDownloadFailure(new IOException("HTTP " + response.code()));
                    return;
                }
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;

                File dir = new File(filePath);
                // Missing parent directories are created, and an existing file with the same name
                // is overwritten.
                if (!dir.exists())
                    dir.mkdirs();

                File file = new File(dir, fileName);

                try {
                    is = response.body().byteStream();
                    // contentLength is -1 when the size is unknown; in that case no progress is
                    // reported, only the final onDownloaded.
                    long total = response.body().contentLength();

                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // The percentage is bytes read over total times 100, truncated, so 1024 of
                        // 4096 gives 25. It is sent after each read of up to 2048 bytes, so the
                        // same value may repeat.
                        if (total > 0)
                            callback.onProgress((int) (sum * 1.0f / total * 100));
                    }
                    fos.flush();
                    callback.onDownloaded(file);
                } catch (Exception e) {
                    // Any failure while reading or writing goes to onDownloadFailure, and a partly
                    // written file is left in place.
                    callback.onDownloadFailure(e);
                } finally {
                    // Streams are closed whether or not the copy succeeded, and an IOException
                    // from closing is dropped.
                    try {
                        if (is != null)
                            is.close();
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    /**
     * Download results: onProgress calls come before the final onDownloaded or onDownloadFailure.
     */
    public interface DownloadCallback {
        void onDownloadFailure(Exception e);

        void onProgress(int progress);

        void onDownloaded(File file);
    }

    /**
     * Upload results: onUploadFailure for transport or HTTP errors, and onUploaded with the parsed
     * body otherwise.
     */
    public interface UploadCallback {
        void onUploadFailure(Exception e);

        void onUploaded(OpenUpgradeBean o);
    }
}
