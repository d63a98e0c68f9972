/*
 * Downloads an update file in the background and passes each outcome to a DownloadListener.
 * download asks the UploadUtil singleton to fetch url into an oil directory on external storage as
 * 2.apk. It turns each callback into an AppUpdateInfo for publishProgress, which AsyncTask
 * delivers to onProgressUpdate and then handleUpdate.
 */
package com.zenlavo.nbox.work

import android.os.AsyncTask
import android.os.Environment
import com.zenlavo.nbox.entity.AppUpdateInfo
import com.zenlavo.nbox.util.UploadUtil
import java.io.File

class AppUpdateAsyncTask(var listener: DownloadListener, var url: String?) :
    AsyncTask<String, AppUpdateInfo, AppUpdateInfo>() {

    override fun doInBackground(vararg p0: String?): AppUpdateInfo? {
        // download ignores these arguments and uses the url field instead. It always returns null,
        // so results reach the listener only as progress updates.
        return download(*p0)
    }

    override fun onProgressUpdate(vararg result: AppUpdateInfo?) {
        handleUpdate(*result)

    }

    /**
     * 文件下载
     */
    protected fun download(vararg params: String?): AppUpdateInfo? {
        val localPath = Environment.getExternalStorageDirectory().toString() + "/"
        val downloadFile = "$localPath" + "oil"
        UploadUtil.getInstance()
            .download(url, downloadFile, "2.apk", object : UploadUtil.DownloadCallback {
                override fun onDownloaded(file: File?) {
                    publishProgress(AppUpdateInfo(file, 0, 100, "成功"))
                }

                override fun onProgress(progress: Int) {

                    publishProgress(AppUpdateInfo(null, 1, progress, ""))
                }

                override fun onDownloadFailure(e: Exception) {

                    publishProgress(AppUpdateInfo(null, -1, 100, e?.message.toString()))
                }
            })

        return null

    }

    protected fun handleUpdate(vararg result: AppUpdateInfo?) {
        super.onProgressUpdate(*result)
        val appUpdateInfo = result[0]
        // Only the first element is read. State 0 means success, 1 means a progress value and -1
        // means a failure carrying the exception message. Any other state is ignored.
        if (appUpdateInfo?.state == 0) {
            listener.onSuccess(appUpdateInfo?.file)
        } else if (appUpdateInfo?.state == 1) {
            listener.onDownLoading(appUpdateInfo?.progress)
        } else if (appUpdateInfo?.state == -1) {
            listener.onFail(appUpdateInfo?.err)
        }
    }


    /**
     * This calls cancelAll on the shared UploadUtil instance and does not cancel the AsyncTask
     * itself.
     */
    fun cancelDownload(){
        UploadUtil.getInstance().cancelAll()
    }

     interface DownloadListener{
        fun onDownLoading(progress: Int?)
        fun onSuccess(file: File?)
        fun onFail(err:String?)
    }

}
