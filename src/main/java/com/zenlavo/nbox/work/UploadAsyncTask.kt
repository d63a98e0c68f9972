/*
 * Runs one file upload in the background. It looks up the stored record by the key it is given,
 * then either starts the upload or reports the record straight away, depending on the pause flag
 * and upload state. Starting an upload hashes the file, saves the hash, asks the server for an
 * upload signature, and then hands the file to an OSS uploader built from the returned keys.
 * Results are written back to the file history table and sent through publishProgress.
 * notifyProgress then moves the upload queue to the next task and posts an UploadEvent. The OSS
 * task handle sits in a companion field that all instances share, so onCancelled can stop it.
 */
package com.zenlavo.nbox.work

import android.os.AsyncTask
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.OSSResult
import com.zenlavo.nbox.api.AppApi
import com.zenlavo.nbox.application.NBoxApplication
import com.zenlavo.nbox.database.FileDBManager
import com.zenlavo.nbox.database.FileHistoryDatabase
import com.zenlavo.nbox.entity.FileHistoryBean
import com.zenlavo.nbox.entity.UploadSignatureBean
import com.zenlavo.nbox.event.UploadEvent
import com.zenlavo.nbox.listener.OnMd5StringListener
import com.zenlavo.nbox.listener.OnResumeUploadListener
import com.zenlavo.nbox.net.DataResultException
import com.zenlavo.nbox.net.RetrofitManager
import com.zenlavo.nbox.net.base.BaseCallBack
import com.zenlavo.nbox.net.base.BaseResponse
import com.zenlavo.nbox.util.AndroidUtils
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.JsonUtil
import com.zenlavo.nbox.util.AliYunManager
import com.zenlavo.nbox.util.MD5
import com.zenlavo.nbox.util.SharedPrefs
import java.io.File
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 上传逻辑
 */
class UploadAsyncTask : AsyncTask<String, FileHistoryBean, FileHistoryBean>() {
    companion object {
        private const val TAG = "UploadAsyncTask"// 任务TAG
        /**
         * Shared by all instances, so it holds the OSS task of the most recent upload started by
         * any of them, and onCancelled cancels whatever is stored here.
         */
        var task: OSSAsyncTask<OSSResult>? = null
    }

    //按第一个参数查找文件记录并处理上传,始终返回null
    override fun doInBackground(vararg strings: String?): FileHistoryBean? {
        return processFile(*strings)
    }

    override fun onPostExecute(resultBean: FileHistoryBean?) {
        finishUpload(resultBean)
    }

    override fun onProgressUpdate(vararg resultBeen: FileHistoryBean?) {
        notifyProgress(*resultBeen)
    }

    override fun onPreExecute() {
        super.onPreExecute()
    }

    protected fun processFile(vararg strings: String?): FileHistoryBean? {
        // Only the first argument is used, as the record key. A null first argument or no matching
        // record leaves bean null, and the task then does nothing and publishes nothing.
        var bean = strings[0]?.let { FileDBManager.getInstance().getFile(it) }
        if (bean != null) {//初始化文件信息
            //文件是否为暂停状态
            if (!bean.fileIsPause) {
                val uploadState = bean.fileUploadState
                // Waiting, uploading and failed records all restart from the MD5 step, and success
                // and missing-file records are only republished. Any other state publishes
                // nothing, so notifyProgress never runs for that record.
                if (uploadState == Constant.getUploadWait()) {//文件等待上传
                    prepareUpload(bean)
                } else if (uploadState == Constant.getUploadSuccess()) {//上传成功
                    publishProgress(bean)
                } else if (uploadState == Constant.getUploading()) {//上传中
                    prepareUpload(bean)
                } else if (uploadState == Constant.getUploadFileMissing()) {//文件不存在
                    publishProgress(bean)
                } else if (uploadState == Constant.getUploadFail()) {//上传失败
                    prepareUpload(bean)
                }
            } else {
                publishProgress(bean)
            }
        }
        return null
    }

    protected fun finishUpload(resultBean: FileHistoryBean?) {
        super.onPostExecute(resultBean)
    }

    protected fun notifyProgress(vararg resultBeen: FileHistoryBean?) {
        super.onProgressUpdate(*resultBeen)
        // Only the first bean is read, and every publishProgress call in this class passes exactly
        // one bean.
        val bean = resultBeen[0]!!
        // A paused file advances the queue and returns before the UploadEvent post, so no event is
        // sent for it.
        if (bean.fileIsPause) {//如果文件暂停了,执行下一个文件上传
            UploadManager.getInstance()?.nextTask()
            return
        } else {
            val state = bean.fileUploadState
            // The uploading state published by onProgress falls through with no queue change and
            // only reaches the event post below.
            if (state == Constant.getUploadSuccess() || state == Constant.getUploadFail() || state == Constant.getUploadFileMissing()) {
                //上传成功、上传失败、文件异常执行下一个任务
                UploadManager.getInstance()?.nextTask()
            }
        }
        EventBus.getDefault().post(UploadEvent())
    }

    override fun onCancelled() {
        super.onCancelled()
        // The OSS transfer runs under its own task handle, so it has to be stopped here as well as
        // the AsyncTask itself.
        task?.cancel()
    }

    /**
     * 请求
     *
     * @param bean 数据库文件实体
     */
    private fun requestSignature(bean: FileHistoryBean) {
        val appApi = RetrofitManager.getInstance().getRetrofit().create(AppApi::class.java)
        // The signature is the MD5 of the sign token followed directly by the object key, in that
        // order.
        val sign_str = Constant.getSignToken() + bean.objectKey
        var md5Sign = MD5.getMD5Code(sign_str)
        appApi.resumeUpload(bean.objectKey, 3, md5Sign).enqueue(object : BaseCallBack<BaseResponse<UploadSignatureBean>>() {
            override fun onFailure(call: Call<BaseResponse<UploadSignatureBean>>, t: Throwable) {
                val errorDes = if (t is DataResultException) {
                    // Code 3037 maps to a fixed insufficient-space message, other
                    // DataResultExceptions keep the server's msg, and any other throwable gets a
                    // generic signature-failure text.
                    if (t.code == 3037) {
                        "上传空间不足"
                    } else {
                        t.msg
                    }
                } else {
                    "文件签名获取失败"
                }
                // This path only writes the database row and publishes nothing, so unlike
                // prepareUpload's failure path it does not trigger notifyProgress.
                updateErrDes(Constant.getUploadFail(), bean.fileId, bean.userId, errorDes)
            }

            override fun onResponse(call: Call<BaseResponse<UploadSignatureBean>>, response: Response<BaseResponse<UploadSignatureBean>>) {
                // The body is passed on unchecked, and startOssUpload marks the file failed if its
                // callback data does not parse into a map.
                startOssUpload(response.body(), bean)
            }
        })
    }

    private fun prepareUpload(bean: FileHistoryBean) { //获取文件MD5值
        // Everything after hashing runs inside these callbacks. The MD5 is saved both to the
        // database and to the in-memory bean before the signature request that sends it.
        MD5.getFileMD5(File(bean.filePath), object : OnMd5StringListener {
            override fun onMd5StringCallBack(md5String: String) {
                updateFileMd5(md5String, bean.fileId, bean.userId) /*1、获取上传签名，2、上传到阿里云*/
                bean.fileMd5 = md5String
                val appApi = RetrofitManager.getInstance().getRetrofit().create(AppApi::class.java)
                // For example, project p, placement q, name a.jpg and size 10 give the string
                // token + "pqa.jpg10", with no separators, which is then hashed.
                val sign_str = Constant.getSignToken() + bean.projectId + bean.placementId + bean.fileName + bean.fileSize
                var md5Sign = MD5.getMD5Code(sign_str)
                appApi.createShootUploadSignature(bean.projectId, bean.placementId, bean.fileName,
                        bean.fileSize, md5String, md5Sign).enqueue(object : Callback<BaseResponse<UploadSignatureBean>> {
                    override fun onFailure(call: Call<BaseResponse<UploadSignatureBean>>, t: Throwable) {
                        val errorDes = if (t is DataResultException) {
                            t.msg
                        } else {
                            "文件签名获取失败"
                        }
                        updateErrDes(Constant.getUploadFail(), bean.fileId, bean.userId, errorDes)
                        // The in-memory state is set as well as the database row, because
                        // notifyProgress reads bean.fileUploadState to decide whether to advance
                        // the queue.
                        bean.fileUploadState = Constant.getUploadFail()
                        publishProgress(bean)
                    }

                    override fun onResponse(call: Call<BaseResponse<UploadSignatureBean>>, response: Response<BaseResponse<UploadSignatureBean>>) {
                        startOssUpload(response.body(), bean)
                    }
                })
            }

            override fun onFileNotFound() {
                // The row is marked failed using the user id from SharedPrefs, while the published
                // bean says the file is missing. Both states make notifyProgress move on.
                updateErrDes(Constant.getUploadFail(), bean.fileId, SharedPrefs("userInfo").uId, "文件不存在")
                bean.fileUploadState = Constant.getUploadFileMissing()
                publishProgress(bean)
            }
        })
    }

    /**
     * 通过阿里OSS上传文件
     *
     * @param uploadSignatureBean 启动阿里组件参数
     * @param bean                数据库文件实体
     */
    private fun startOssUpload(uploadSignatureBean: BaseResponse<UploadSignatureBean>?, bean: FileHistoryBean) {
        val callbackInfo = uploadSignatureBean?.data?.callback
        // The callback field is Base64-decoded and parsed as JSON into a map, which the uploader
        // later receives as its callback parameters.
        val callbackMap = JsonUtil.fromJson<Map<Any, Any>>(AndroidUtils.base64Decode(callbackInfo), UploadMapTypeToken().type)
        if (callbackMap != null) { //objectKey表示文件在OSS中的存放路径和文件名
            bean.objectKey = uploadSignatureBean?.data?.objectKey.toString()
            // Before the transfer starts, a full record is written with state uploading and the
            // last known speed.
            saveFileSpeed(bean, bean.fileSpeed)
            // An uploader that can't be built, e.g. for a bad endpoint, fails the file like
            // FolderAsyncTask.
            val uploader = try {
                uploadSignatureBean?.data?.let {
                    AliYunManager(
                            NBoxApplication.getInstance(),
                            it.accessKeyId, it.accessKeySecret, it.securityToken, it.endpoint)
                }
            } catch (e: Exception) {
                null
            }

            if (uploader != null) {
                // The returned handle replaces the shared task so onCancelled can reach it. The
                // cast treats the parsed map's keys and values as strings.
                task = uploader.asyncUpload("/sdcard/DCIM/NBox/", uploadSignatureBean?.data?.bucket, uploadSignatureBean?.data?.objectKey,
                        bean.filePath, callbackMap as Map<String, String>?, object : OnResumeUploadListener {
                    override fun onProgress(speed: Long) { //保存上传速度并通知UI
                        updateSpeed(Constant.getUploading(), bean.fileId, bean.userId, speed)
                        bean.fileSpeed = speed
                        // Each progress tick publishes the bean and also posts an UploadEvent
                        // here, so notifyProgress posts a second event for the same tick.
                        bean.fileUploadState = Constant.getUploading()
                        publishProgress(bean)
                        EventBus.getDefault().post(UploadEvent())
                    }

                    override fun onSuccess() { //更新此文件为上传成功
                        updateErrDes(Constant.getUploadSuccess(), bean.fileId, bean.userId, bean.errDes)
                        bean.fileUploadState = Constant.getUploadSuccess()
                        publishProgress(bean)
                    }

                    override fun onFail(e: Exception) {
                        // A ClientException whose message contains "multipart cancel" leaves the
                        // row in uploading state with its old error text, so processFile would
                        // restart it later. Any other error is stored as failed with a source-file
                        // message. In both cases the published bean is failed, so the queue moves
                        // on.
                        if (e is ClientException && e.message.toString().indexOf("multipart cancel") != -1) {
                            updateErrDes(Constant.getUploading(), bean.fileId, bean.userId, bean.errDes)
                        } else {
                            updateErrDes(Constant.getUploadFail(), bean.fileId, bean.userId, "源文件异常")
                        }
                        bean.fileUploadState = Constant.getUploadFail()
                        publishProgress(bean)
                    }
                })
            } else {
                updateErrDes(Constant.getUploadFail(), bean.fileId, bean.userId, "上传异常")
                bean.fileUploadState = Constant.getUploadFail()
                publishProgress(bean)
            }
        } else { //回调参数解析失败,置为上传失败
            bean.fileUploadState = Constant.getUploadFail()
            publishProgress(bean)
        }
    }

    /**
     * 保存文件上传状态和速度
     */
    private fun updateSpeed(uploadState: Int, fileId: String, userId: Int, fileSpeed: Long) {
        // Reads the current row and changes only the state and speed, and a missing row is
        // silently skipped.
        var fileHistoryBean = FileHistoryDatabase.getInstance().fileHistoryDao().getHistoryBean(userId, fileId)
        fileHistoryBean?.fileUploadState = uploadState
        fileHistoryBean?.fileSpeed = fileSpeed
        if (fileHistoryBean != null) {
            FileHistoryDatabase.getInstance().fileHistoryDao().updateFileHistory(fileHistoryBean)
        }
    }

    /**
     * 更新此文件上传逻辑中出现的错误信息
     */
    private fun updateErrDes(uploadState: Int, fileId: String, userId: Int, errorDes: String) {
        // Used for success too, where the bean's existing errDes is written back and only the
        // state changes.
        val fileHistoryBean = FileHistoryDatabase.getInstance().fileHistoryDao().getHistoryBean(userId, fileId)
        fileHistoryBean?.fileUploadState = uploadState
        fileHistoryBean?.errDes = errorDes
        if (fileHistoryBean != null) {
            FileHistoryDatabase.getInstance().fileHistoryDao().updateFileHistory(fileHistoryBean)
        }
    }

    /**
     * 更新此文件的MD5值
     */
    private fun updateFileMd5(md5: String, fileId: String, userId: Int) {
        val fileHistoryBean = FileHistoryDatabase.getInstance().fileHistoryDao().getHistoryBean(userId, fileId)?.apply {
            fileMd5 = md5
        }
        if (fileHistoryBean != null) {
            FileHistoryDatabase.getInstance().fileHistoryDao().updateFileHistory(fileHistoryBean)
        }
    }

    /**
     * 保存文件上传速度
     */
    private fun saveFileSpeed(bean: FileHistoryBean, speed: Long) {
        // Unlike the other helpers, this builds a new record from the in-memory bean instead of
        // reading the row. Every column is overwritten, with the user id taken from SharedPrefs
        // and the state forced to uploading.
        FileHistoryDatabase.getInstance().fileHistoryDao().updateFileHistory(FileHistoryBean(
                bean.fileId,
                bean.placementName,
                bean.placementId,
                bean.projectId,
                SharedPrefs(null, "userInfo").uId,
                bean.fileName,
                bean.fileMd5,
                speed,
                bean.filePath,
                bean.fileSize,
                Constant.getUploading(),
                bean.fileIsPause,
                bean.fileUploadTime,
                bean.objectKey,
                bean.errDes))
    }
}
