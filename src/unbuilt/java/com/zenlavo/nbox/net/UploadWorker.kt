/*
 * Runs one queued upload. It reads the MD5 under the key addTask sets and passes it to
 * UploadManager.startUpload. It reports success once that returns, and also when no MD5 was given.
 */
package com.zenlavo.nbox.net

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

class UploadWorker(context: Context, workerParams: WorkerParameters):  Worker(context, workerParams){

    companion object{
        private const val TAG = "UploadWorker"
    }


    override fun doWork(): Result {
        val md5 = inputData.getString("file_md5")
        uploadFile(md5)
        return Result.success()

    }

    private fun uploadFile(md5:String?){
        md5?.let {
            UploadManager.getInstance().startUpload(it)
        }
    }
}
