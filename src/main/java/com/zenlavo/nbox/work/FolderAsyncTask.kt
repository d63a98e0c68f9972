/*
 * Runs one automatic upload for a single stored file record, looked up by the string passed to
 * execute. The background step loads the record, checks the per-user upload switch and the
 * network, then by file state either reports the record at once or starts an asynchronous chain:
 * file MD5, a signature request, then an OSS upload whose handle is kept in the shared companion
 * field so cancellation can stop it. Each outcome is written back through updateFile and published
 * as progress. On the main thread, handleProgress moves AutoUploadManager to the next task for
 * finished states and posts AutoUploadEvent.
 */
package com.zenlavo.nbox.work

import android.os.AsyncTask
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.OSSResult
import com.google.gson.reflect.TypeToken
import com.zenlavo.nbox.api.AppApi
import com.zenlavo.nbox.application.NBoxApplication
import com.zenlavo.nbox.database.AutoDBManager
import com.zenlavo.nbox.database.DeviceConfigDBManager
import com.zenlavo.nbox.entity.AutoUploadBean
import com.zenlavo.nbox.entity.AutoUploadEvent
import com.zenlavo.nbox.entity.UploadSignatureBean
import com.zenlavo.nbox.event.PlacementChangedEvent
import com.zenlavo.nbox.event.UploadEvent
import com.zenlavo.nbox.listener.OnMd5StringListener
import com.zenlavo.nbox.listener.OnResumeUploadListener
import com.zenlavo.nbox.net.DataResultException
import com.zenlavo.nbox.net.RetrofitManager
import com.zenlavo.nbox.net.base.BaseResponse
import com.zenlavo.nbox.util.AliYunManager
import com.zenlavo.nbox.util.AndroidUtils
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.File2Util
import com.zenlavo.nbox.util.JsonUtil
import com.zenlavo.nbox.util.DebugLog
import com.zenlavo.nbox.util.MD5
import com.zenlavo.nbox.util.NetWorkUtil
import com.zenlavo.nbox.util.SharedPrefs
import java.io.File
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 自动上传任务
 */
class FolderAsyncTask : AsyncTask<String, AutoUploadBean, AutoUploadBean?>() {


    companion object {
        private const val TAG = "FolderAsyncTask"

        /**
         * Shared by all instances and overwritten by each upload start, so onCancelled cancels
         * only the most recently started upload.
         */
        var task: OSSAsyncTask<OSSResult>? = null
    }



    override fun onPreExecute() {
        super.onPreExecute()
    }

    override fun onCancelled() {
        super.onCancelled()
        // The upload runs on its own callbacks, so cancelling the AsyncTask alone would not stop
        // it; the stored upload handle is cancelled here as well.
        task?.cancel()
    }

    override fun doInBackground(vararg params: String?): AutoUploadBean? {
        // The chain started here goes on in callbacks after this returns, so state changes arrive
        // through publishProgress rather than through the return value.
        return uploadByState(*params)
    }

    override fun onPostExecute(result: AutoUploadBean?) {
        onResult(result)
    }

    override fun onProgressUpdate(vararg values: AutoUploadBean?) {
        handleProgress(*values)
    }


    /**
     * Hashes the file asynchronously, stores the hash on the record, then asks the server for
     * upload credentials. A successful reply goes to upload; a failed request or a missing file is
     * saved and published as a final state so the queue moves on.
     */
    private fun getSignatureAction(file: AutoUploadBean) {
        file?.let {
            MD5.getFileMD5(File(file.path), object : OnMd5StringListener {
                override fun onMd5StringCallBack(md5String: String) {
                    file.fileMd5 = md5String
                    updateFile(file)
                    val fileSize = File2Util.getFileSizeLong(file.path)

                    // The sign parameter is the MD5 of the sign key, project id, placement id,
                    // file name and size, joined in that order with no separators; the size is
                    // read from the file again here rather than taken from the record.
                    RetrofitManager.instance.retrofit.create(AppApi::class.java)
                            .createShootUploadSignature(
                                    file.projectId,
                                    file.placementId, file.fileName,
                                    fileSize,
                                    md5String,
                                    MD5.getMD5Code("${Constant.signKey()}${file.projectId}${file.placementId}${file.fileName}${fileSize}")
                            )
                            .enqueue(object : Callback<BaseResponse<UploadSignatureBean>> {
                                override fun onFailure(call: Call<BaseResponse<UploadSignatureBean>>, t: Throwable) {
                                    file.fileState = Constant.fileStateFailed()


                                    var errorMsg = "文件签名获取失败"
                                    if (t is DataResultException) {
                                        errorMsg = t.msg
                                        // Server code 2026 marks the placement as missing instead
                                        // of a plain failure; handleProgress advances the queue
                                        // for both states.
                                        if (t.code == 2026){
                                            //机位不存在
                                            file.fileState = Constant.placementNotExistState()
                                        }
                                    }
                                    file.errorDes = errorMsg
                                    updateFile(file)
                                    publishProgress(file)
                                }

                                override fun onResponse(call: Call<BaseResponse<UploadSignatureBean>>, response: Response<BaseResponse<UploadSignatureBean>>) {
                                    // body() is null for HTTP replies that are not successful, so
                                    // upload must cope with a null response.
                                    upload(response.body(), file)
                                }
                            })
                }

                override fun onFileNotFound() {
                    file.fileState = Constant.fileStateNotExist()
                    file.errorDes ="文件不存在"
                    updateFile(file)
                    publishProgress(file)
                }
            })
        }
    }


    /**
     * Decodes the base64 callback from the credentials and proceeds only when the result is
     * non-empty; otherwise the file is marked failed with no error description. Before the upload
     * starts, the object key is saved and progress is reset to 0.
     */
    private fun upload(response: BaseResponse<UploadSignatureBean>?, file: AutoUploadBean) {
        val callbackBase64 = response?.data?.callback
        val callbackJson = AndroidUtils.base64Decode(callbackBase64)
        if (callbackJson != "") {
            file.objectId = response?.data?.objectKey.toString()
            file.fileProgress = 0
            updateFile(file)
            // The decoded callback JSON is parsed into a map and handed to the uploader as the
            // bucket callback.
            val bucketCallback: Map<Any, Any>? = JsonUtil.fromJson(callbackJson, object : TypeToken<Map<Any, Any>>() {}.type)

            response?.data?.let {
                try {
                    val ossUploader = AliYunManager(NBoxApplication.appContext(),
                            response?.data?.accessKeyId,
                            response?.data?.accessKeySecret,
                            response?.data?.securityToken,
                            response?.data?.endpoint)
                    // The returned handle is stored in the companion field so that cancelling this
                    // AsyncTask can cancel it.
                    task = ossUploader.asyncUpload("/sdcard/DCIM/NBox/", response?.data?.bucket, response?.data?.objectKey, file.path, bucketCallback, object : OnResumeUploadListener {
                        override fun onProgress(speed: Long) {
                            file.fileProgress = speed
                            file.fileState = Constant.fileStateUploading()
                            updateFile(file)
                            publishProgress(file)
                            EventBus.getDefault().post(UploadEvent())
                            // The upload state is recorded per package and user, keyed by
                            // packageName followed by the user id, the same key form used for the
                            // switches in uploadByState.
                            DeviceConfigDBManager.instance.setUploadState(Constant.uploadingTag(),file.packageName+ SharedPrefs("userInfo").uId)
                        }

                        override fun onSuccess() {
                            file.fileState = Constant.fileStateUploaded()
                            updateFile(file)
                            publishProgress(file)
                            DeviceConfigDBManager.instance.setUploadState(Constant.uploadedTag(),file.packageName+ SharedPrefs("userInfo").uId)
                        }

                        override fun onFail(exception: Exception) {
                            // A ClientException whose message contains multipart cancel leaves the
                            // record in the uploading state. handleProgress then does not advance
                            // the queue, and a later run treats uploading like not uploaded and
                            // requests a new signature.
                            if (exception is ClientException && exception.message.toString().contains("multipart cancel")){
                                file.fileState = Constant.fileStateUploading()
                                updateFile(file)
                            }else {
                                file.errorDes = "上传异常"
                                file.fileState = Constant.fileStateFailed()
                                updateFile(file)
                            }
                            publishProgress(file)
                        }
                    })
                } catch (e: Exception) {
                    // Errors thrown while building the uploader or starting the upload are
                    // reported as a failed upload, which advances the queue.
                    file.errorDes = "上传异常"
                    file.fileState = Constant.fileStateFailed()
                    updateFile(file)
                    publishProgress(file)
                }
            }
        } else {
            file.fileState = Constant.fileStateFailed()
            updateFile(file)
            publishProgress(file)
        }
    }

    /**
     * Each state change is saved here before it is published, so the stored record matches what
     * handleProgress sees.
     */
    fun updateFile(file: AutoUploadBean) {
        AutoDBManager.instance.updateFile(file)
    }


    protected fun uploadByState(vararg params: String?): AutoUploadBean? {
        // params[0] is the lookup key for AutoDBManager.isExist; a null key or an unknown record
        // skips all work and only returns null.
        val file: AutoUploadBean? = params[0]?.let { AutoDBManager.instance.isExist(it) }
        DebugLog.l(TAG, "doInBackground: ${file?.fileName}")
        // Posted even when no record was found, in which case the placement id string is "null".
        EventBus.getDefault().post(PlacementChangedEvent(file?.placementId.toString()))

        file?.let {
            // Both switches are read per package and user, keyed by packageName plus the uId from
            // the userInfo preferences.
            val s = DeviceConfigDBManager.instance.getUploadSwitch(file.packageName+ SharedPrefs("userInfo").uId)
            if (s == true) {
                //自动上传开启
                val otherSwitch = DeviceConfigDBManager.instance.getOtherSwitch(file.packageName+ SharedPrefs("userInfo").uId)
                val networkType = NetWorkUtil.getNetworkType(NBoxApplication.applicationContext)
                DebugLog.l(TAG,"$otherSwitch" + "-" + "$networkType")
                // No network (-1) never uploads, Wi-Fi (1) always uploads, and any other type
                // (mobile) uploads only when otherSwitch is true.
                if (
                        when (networkType) {
                            -1 -> false
                            1 -> true
                            else -> otherSwitch == true
                        }
                ) {
                    //网络可用
                    when (file.fileState) {
                        // The not uploaded, uploading and failed states all restart the upload
                        // from the MD5 step. Uploaded, missing file and missing placement are only
                        // published, so the queue moves past them. A state matching none of these
                        // publishes nothing, so this run never advances the queue.
                        Constant.fileStateNotUploaded() -> {
                            DebugLog.l(TAG, " 文件未上传：${file.fileName}")
                            getSignatureAction(file)
                        }

                        Constant.fileStateUploaded() -> {
                            DebugLog.l(TAG, " 文件已上传：${file.fileName}")
                            publishProgress(file)
                        }

                        Constant.fileStateUploading() -> {
                            DebugLog.l(TAG, " 文件上传中：${file.fileName}")
                            getSignatureAction(file)
                        }

                        Constant.fileStateNotExist() -> {
                            DebugLog.l(TAG, " 文件不存在：${file.fileName}")
                            publishProgress(file)
                        }

                        Constant.placementNotExistState() -> {
                            DebugLog.l(TAG, " 机位不存在：${file.fileName}")
                            publishProgress(file)
                        }

                        Constant.fileStateFailed() -> {
                            DebugLog.l(TAG, " 失败文件进行二次上传$：${file.fileName}")
                            getSignatureAction(file)
                        }
                    }
                } else {
                    //网络不可用，自动取消上传任务
                    DebugLog.l(TAG, " 无可用网络：${file.fileName}")
                    // Without a usable network the whole queue is cancelled rather than skipping
                    // to the next file.
                    AutoUploadManager.getInstance()?.cancelTask()
                }
            } else {
                // With auto upload switched off, the record is published unchanged. handleProgress
                // then advances the queue unless the state is uploading: for example, an uploaded
                // file moves on, while an uploading one stalls.
                publishProgress(file)
            }
        }
        // Always null: results travel through publishProgress, so onPostExecute receives null.
        return null
    }

    protected fun onResult(result: AutoUploadBean?) {
        super.onPostExecute(result)
    }


    /**
     * Runs on the main thread for each published record and reads only the first value.
     */
    protected fun handleProgress(vararg values: AutoUploadBean?) {
        super.onProgressUpdate(*values)
        val state = values[0]?.fileState
        when (state) {
            // Uploading is published repeatedly during a transfer, so advancing here would start
            // the next file before this one finishes.
            Constant.fileStateUploading() -> {
                //do nothing
            }

            Constant.fileStateUploaded(),Constant.fileStateFailed(),Constant.fileStateNotExist(),Constant.placementNotExistState() -> {
                AutoUploadManager.getInstance()?.nextTask()
            }

            else -> {
                // Any other state also advances the queue, but exceptions from nextTask are
                // discarded here.
                try {
                    AutoUploadManager.getInstance()?.nextTask()
                } catch (e: Exception) {
                }
            }
        }

        // Posted for every published record, including in-progress updates.
        EventBus.getDefault().post(AutoUploadEvent())
    }
}
