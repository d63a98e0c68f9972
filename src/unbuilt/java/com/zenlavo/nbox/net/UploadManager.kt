/*
 * Uploads one recorded video per call and then asks UploadService for the next queued task. The
 * video is picked from the file-history database by current user and MD5. startUpload branches on
 * the stored upload state. A new file is transcoded, registered with the server to obtain upload
 * credentials, then sent by upload. A file left mid-upload gets fresh credentials for its saved
 * objectKey instead. upload stores that objectKey and the in-progress state before the transfer
 * starts, which is what lets a later startUpload take the resume branch; the Retrofit calls use
 * execute(), so these paths block the calling thread.
 */
package com.zenlavo.nbox.net

import android.util.Log
import com.google.gson.reflect.TypeToken
import com.zenlavo.nbox.api.AppApi
import com.zenlavo.nbox.application.NBoxApplication
import com.zenlavo.nbox.database.FileHistoryDatabase
import com.zenlavo.nbox.entity.AppUploadOtherBean
import com.zenlavo.nbox.entity.FileHistoryBean
import com.zenlavo.nbox.entity.UploadSignatureBean
import com.zenlavo.nbox.jni.FFmpegCmd
import com.zenlavo.nbox.listener.OnResumeUploadListener
import com.zenlavo.nbox.net.base.BaseResponse
import com.zenlavo.nbox.util.AliYunManager
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.File2Util
import com.zenlavo.nbox.util.Gson2Util
import com.zenlavo.nbox.util.MD5
import com.zenlavo.nbox.util.Utils
import java.io.File
import java.io.IOException
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException

open class UploadManager private constructor() {

    /**
     * Only the missing and already-uploaded cases move straight on to the next task; a failed
     * record, or a resume whose response has no data, stops here without calling uploadNext.
     */
    fun startUpload(md5: String) {
        val fileHistoryDao = FileHistoryDatabase.getInstance().fileHistoryDao()
        val historyBean = fileHistoryDao.getHistoryBean(Constant.CURRENTUSERID, md5)
        Log.d(TAG, "startUpload: $historyBean")
        if (historyBean == null) {
            Log.d(TAG, "startUpload: 文件找不到")
            uploadNext()
        } else {
            if (historyBean.fileUploadState == Constant.FILE_HISTORY_UPLOAD_STATE_ALREADY_UPLOAD) {
                Log.d(TAG, "appUpload: 该文件已上传 :" + historyBean.fileName)
                uploadNext()
            } else if (historyBean.fileUploadState == Constant.FILE_HISTORY_UPLOAD_STATE_UPLOAD_ING) {
                //上次断点续传信息 objectKey
                Log.d(
                    TAG,
                    "startUpload: 上次上传断开，需要续传：" + historyBean.fileName + "--" + historyBean.objectKey
                )
                // Asks for new credentials for the saved objectKey; the check value is the MD5 of
                // the app secret token followed by that key, in that order.
                val response = RetrofitManager.instance.retrofit.create(AppApi::class.java)
                    .resumeUpload(
                        historyBean.objectKey,
                        MD5.getMD5Code(Constant.getAppSerectToken() + historyBean.objectKey)
                    ).execute().body()
                val tmpFile = File(historyBean.filePath)
                Log.d(TAG, "startUpload: $response")
                if (response?.data != null) {
                    Log.d(TAG, "续传--startUpload: 存在转码文件")
                    upload(response, historyBean)
                } else {
                    Log.d(TAG, "续传--startUpload: 签名获取失败:$response")
                }
            } else if (historyBean.fileUploadState == Constant.FILE_HISTORY_UPLOAD_STATE_FAILED_UPLOAD) {
                Log.d(TAG, "startUpload: 上传失败 " + historyBean.fileName)
            } else if (historyBean.fileUploadState == Constant.FILE_HISTORY_UPLOAD_STATE_NO_UPLOAD) {
                //该文件未上传，首次上传，开启转码程序
                Log.d(TAG, "startUpload: 该文件未上传：" + historyBean.fileName)
                // Order matters: getSignatureAction reads size, MD5 and video info from the
                // transcoded output under /sdcard/DCIM/NBox/, so transcodeAction must have written
                // it first.
                transcodeAction(historyBean)
                getSignatureAction(historyBean)
            }
        }
    }

    /**
     * 获取签名
     */
    @Throws(IOException::class, KeyManagementException::class, NoSuchAlgorithmException::class)
    private fun getSignatureAction(file: FileHistoryBean) {
        //转码完成，保存路径
        val transCodePath = "/sdcard/DCIM/NBox/" + file.fileName
        //获取转码后的视频信息
        val videoInfo = FFmpegCmd.getVideoInfo(transCodePath)
        //视频文件md5
        val fileMd5 = MD5.getFileMD5(File(transCodePath))
        //视频文件大小
        val fileSize = File2Util.getFileSizeLong(transCodePath).toString()

        //获取到视频的信息
        val videoWidth = videoInfo.width.toString()
        val videoHeight = videoInfo.height.toString()
        val videoFormat = videoInfo.videoCodec
        val videoDuration = videoInfo.duration.toString()
        // Fixed at 30 fps and bitrate 2000, the same values transcodeAction passes to
        // FFmpegCmd.transcode, rather than read from videoInfo.
        val videoFps = "30"
        val videoBitrate = "2000"
        val videoAudioCodec = "acc"
        val fileFormat = "mp4"

        val appUploadOtherBean = AppUploadOtherBean(
            videoFps,
            videoBitrate,
            videoWidth,
            videoHeight,
            videoFormat,
            videoAudioCodec,
            fileFormat,
            fileSize,
            videoDuration
        )
        val fileOther = Gson2Util.toJson(appUploadOtherBean)
        // Seconds since the epoch; this one value goes into mappSerect, into makeRetrofit as a
        // string and into the final digest, so all three share the same timestamp.
        val fileUploadTime = System.currentTimeMillis() / 1000
        val mappSerect = MD5.getMD5Code(file.fileId + Constant.mappSerect + fileUploadTime)
        // The last argument is an MD5 over fileId, mappSerect, timestamp, name, file MD5, size,
        // app name and token concatenated in that order, so changing any field or the order
        // changes the digest; file.fileUploadTime!! throws if the record has no upload time.
        val response = AppUploadRetrofitManager.getInstance()
            .makeRetrofit(file.fileId, mappSerect, fileUploadTime.toString())
            .create(AppApi::class.java)
            .createNBoxOssFile(
                file.fileName,
                fileMd5,
                "mp4",
                fileSize,
                file.appName,
                fileOther,
                Constant.token,
                file.fileUploadTime!!,
                MD5.getMD5Code(
                    file.fileId + mappSerect + fileUploadTime + file.fileName + fileMd5 +
                            fileSize + file.appName + Constant.token
                )
            ).execute().body()
        Log.d(TAG, "appUpload: getSignature:$response")
        upload(response, file)
    }

    //上传
    private fun upload(body: BaseResponse<UploadSignatureBean>?, file: FileHistoryBean) {
        //转码完成
        val transCodePath = "/sdcard/DCIM/NBox/" + file.fileName
        // Both stay null when the body or its data is null.
        val data = body?.data
        val callback = data?.callback
        // Before the transfer starts, the record is saved with the new objectKey, speed 0 and the
        // in-progress state, so a restart after an interruption sends startUpload down its resume
        // branch.
        if (callback != "") {
                    //objectKey
            file.objectKey = data?.objectKey!!
            //保存当前文件上传状态
            updateBaseData(file, 0)
            //解析上传回调参数
            val jsonBase64 = Utils.setBase64ToString(callback)
            // The callback arrives as Base64-encoded JSON; once decoded, it is parsed into string
            // pairs that are handed to asyncUpload.
            val map: Map<String, String> = Gson2Util.parseJsonWithGson(
                jsonBase64,
                object : TypeToken<Map<Any, Any>>() {}.type
            )
            Log.d(TAG, "startUpload: $map")
            if (data != null) {
                val aliYunManager = data.let {
                    AliYunManager(
                        NBoxApplication.mApplication, data.accessKeyId, data.accessKeySecret, data.securityToken, data.endpoint
                    )
                }
                // The transcoded copy is what gets uploaded, not the original at filePath; it goes
                // to data.bucket under data.objectKey using the temporary credentials from the
                // response.
                aliYunManager.asyncUpload( "/sdcard/DCIM/NBox/",data.bucket,data.objectKey,transCodePath, map, object :
                    OnResumeUploadListener {
                    // Each time this is called, the whole record is rewritten with the in-progress
                    // state.
                    override fun onProgress(curSize: Long) {
                        File2Util.onFormatFileSizeBMBKB(curSize)
                        Log.d(TAG, "onProgress: ${file.appName}")
                        updateBaseState(Constant.FILE_HISTORY_UPLOAD_STATE_UPLOAD_ING, file)
                    }
                    // Marks the record uploaded and deletes the local transcoded copy before the
                    // queue moves on; the original at filePath is left alone.
                    override fun onSuccess() {
                        Log.d(TAG, "onSuccess: ")
                        updateBaseState(Constant.FILE_HISTORY_UPLOAD_STATE_ALREADY_UPLOAD, file)
                        File(transCodePath).delete()
                        uploadNext()
                    }

                    // A failure only logs; the record keeps the in-progress state and its
                    // objectKey, so the next startUpload for this MD5 resumes instead of
                    // transcoding again.
                    override fun onFail(e: Exception) {
                        Log.d(TAG, "onFail: ${e.cause}")
                    }
                })
            }
        }
    }

    //开启转码
    private fun transcodeAction(file: FileHistoryBean) {
        //获取到该视频的信息
        val videoInfo = FFmpegCmd.getVideoInfo(file.filePath)
        Log.d(TAG, "appUpload: $videoInfo")
        //转码完成，保存路径
        val transCodePath = "/sdcard/DCIM/NBox/" + file.fileName
        // mkdirs creates the output folder and any missing parents before FFmpeg writes into it.
        val nboxFile = File("/sdcard/DCIM/NBox")
        if (!nboxFile.exists()) {
            nboxFile.mkdirs()//创建父路径
        }
        // Keeps the source width, height and duration at 30 fps, bitrate 2000 and the superfast
        // preset; the callback only logs progress scaled by 1000, so 0.25 logs 250.
        FFmpegCmd.transcode(
            file.filePath,
            transCodePath,
            30,
            2000,
            videoInfo.width,
            videoInfo.height,
            videoInfo.duration,
            "superfast",
            videoInfo
        ) { progress: Double, totalProgress: Long ->
            Log.d(TAG, "transcodeAction: " + (1000 * progress).toLong())
        }
    }

    /**
     * Hands control back to UploadService when its waiting-request map has entries; with an empty
     * map the chain of uploads ends here.
     */
    private fun uploadNext() {
        if (UploadService.mWaitOneTimeWorkRequestMap.size > 0) {
            UploadService.instance.executeNext()
        } else {
            Log.d(TAG, "uploadNext: 暂无上传任务")
        }
    }

    /**
     * Rebuilds the record from file with the given state and speed 0, taking the user id from
     * Constant.CURRENTUSERID rather than from file, and writes it through updateFileState.
     */
    private fun updateBaseState(state: Int, file: FileHistoryBean) {
        val fileHistoryDao = FileHistoryDatabase.getInstance().fileHistoryDao()
        val bean = FileHistoryBean(
            file.fileId,
            file.appName,
            Constant.CURRENTUSERID,
            file.fileName,
            file.fileMd5,
            0,
            file.filePath,
            file.fileSize,
            state,
            file.fileUploadTime,
            file.objectKey
        )
        fileHistoryDao.updateFileState(bean)
        Log.d(TAG, "updateBaseState: " + fileHistoryDao.getUploadList(Constant.CURRENTUSERID))
    }

    /**
     * Same rebuild as updateBaseState, but the state is always in-progress and speed is the
     * caller's value; upload passes 0.
     */
    private fun updateBaseData(file: FileHistoryBean, speed: Int) {
        val fileHistoryDao = FileHistoryDatabase.getInstance().fileHistoryDao()
        val bean = FileHistoryBean(
            file.fileId,
            file.appName,
            Constant.CURRENTUSERID,
            file.fileName,
            file.fileMd5,
            speed,
            file.filePath,
            file.fileSize,
            Constant.FILE_HISTORY_UPLOAD_STATE_UPLOAD_ING,
            file.fileUploadTime,
            file.objectKey
        )
        fileHistoryDao.updateFileState(bean)
    }

    companion object {
        private const val TAG = "UploadManager"

        private var mUploadManager: UploadManager? = null

        /**
         * Created on first read and reused afterwards; the constructor is private, so this is the
         * only way to obtain an UploadManager.
         */
        val instance: UploadManager
            get() {
                if (mUploadManager == null) {
                    mUploadManager = UploadManager()
                }
                return mUploadManager!!
            }
    }
}
