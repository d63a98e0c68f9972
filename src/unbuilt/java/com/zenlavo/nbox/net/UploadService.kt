/*
 * Queues file uploads keyed by file MD5 so that only one WorkManager request is handed off at a
 * time. Waiting requests sit in an insertion-ordered map in the companion. executeNext moves the
 * oldest one into the current slot and enqueues it, and addTask starts work only when no request
 * is current. The first getInstance call also scans enabled devices' local video folders in a
 * background coroutine. It records new files as not-uploaded history rows for the current user,
 * then queues every row that getUploadList returns. Pausing and resuming by app serial remove or
 * re-add the queued entries for that serial's history rows.
 */
package com.zenlavo.nbox.net

import android.util.Log
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenlavo.nbox.application.NBoxApplication
import com.zenlavo.nbox.database.FileHistoryDatabase
import com.zenlavo.nbox.entity.DeviceLocalBean
import com.zenlavo.nbox.entity.FileHistoryBean
import com.zenlavo.nbox.util.ApkUtil
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.File2Util
import com.zenlavo.nbox.util.MD5
import com.zenlavo.nbox.util.SharedPreHelper
import java.io.File
import java.util.LinkedHashMap
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class UploadService private constructor(private var mUploadWorkManager: WorkManager) {

    /**
     * The request last handed to WorkManager. It stays set until executeNext finds the queue
     * empty, so while it is non-null addTask only queues.
     */
    private var mCurrentOnTimeWorkRequest: OneTimeWorkRequest? = null
    /**
     * MD5 key of the current request. It keeps its value after the queue drains, so delTask also
     * checks the request for null before cancelling.
     */
    private var mCurrentWorkRequestMd5 = ""

    companion object{

        private const val TAG = "UploadService"

        /**
         * Single instance, created lazily by getInstance.
         */
        private var mUploadService: UploadService? = null

        //存储WaitWorker的集合
        var mWaitOneTimeWorkRequestMap = LinkedHashMap<String, OneTimeWorkRequest>()


        /**
         * On the first call this builds the instance with the default WorkManager and then starts
         * the background scan; later calls return the stored instance. The instance is assigned
         * before the scan is launched, which the coroutine relies on when it calls addTask through
         * it.
         */
        fun getInstance(): UploadService {
            if(mUploadService==null){
                mUploadService =  UploadService(WorkManager.getInstance())
                updateDataBase()
            }
            return mUploadService!!
        }

        private fun updateDataBase(){
            GlobalScope.launch {
                // The device list is a JSON array of DeviceLocalBean stored per user. An empty
                // string means nothing was saved, so the scan is skipped and only the queueing
                // below runs.
                var ternimalList =  SharedPreHelper(NBoxApplication.mApplication).getSharedPreference(Constant.LOCALDEVICELISTTAG + Constant.CURRENTUSERID,"").toString()
                if(ternimalList != ""){
                    val gson = Gson()
                    val type = object : TypeToken<ArrayList<DeviceLocalBean>>() {}.type
                    val eventList: ArrayList<DeviceLocalBean> = gson.fromJson(ternimalList, type)
                    eventList.forEach {
                        Log.d(TAG, "uploadControl: 2")
                        // A device contributes files only if it has placement data, its placement
                        // type differs from the excluded type string, ApkUtil.checkApk passes for
                        // its serial and its upload switch is on.
                        if(it.create_placement_res!=null){
                            if(it.create_placement_res?.type!= "NBOX设备"){
                                Log.d(TAG, "uploadControl: 3")
                                if(ApkUtil.checkApk(it.device_sn)){
                                    Log.d(TAG, "uploadControl: 4")
                                    if(it.upload_switch){
                                        Log.d(TAG, "uploadControl: 5")
                                        var localPathStr = Constant.getDeviceLocalPath(it.device_sn)
                                        var historyList = File2Util.getVideoFileName(localPathStr)
                                        var birllfileHistoryDao =  FileHistoryDatabase.getInstance().fileHistoryDao()
                                        if(historyList!=null &&historyList.size >0){
                                            historyList?.forEach { file ->
                                                var uploadState = Constant.FILE_HISTORY_UPLOAD_STATE_NO_UPLOAD
                                                // Fetched again for each file, so rows added earlier
                                                // in this loop count as pending.
                                                var uploadList =  birllfileHistoryDao.getUploadList(Constant.CURRENTUSERID)
                                                val videoFile = File(localPathStr +  "/" + file.fileName)
                                                // The MD5 is the identity of a file: the history
                                                // row, the queue key and the worker input all use
                                                // it, so two files with the same content share one
                                                // row.
                                                var fileMd5 = MD5.getFileMD5(videoFile)
                                                // If the user already has pending rows, a file is
                                                // inserted only when no row has its MD5. If there
                                                // are none, the same check applies.
                                                if(uploadList!=null &&uploadList.size>0){

                                                    // Both branches insert only when no row exists for
                                                    // this user and MD5, so rescanning the same folder
                                                    // adds nothing. New rows start with progress 0 and
                                                    // the not-uploaded state.
                                                    if(birllfileHistoryDao.getHistoryBean(Constant.CURRENTUSERID,fileMd5) == null){
                                                        var historyBean = FileHistoryBean(it.create_placement_res?.app_id!!,it.create_placement_res?.sn_code!!,Constant.CURRENTUSERID,file.fileName,
                                                        fileMd5,0,localPathStr + "/" + file.fileName,file.fileSize,uploadState,it.create_placement_res?.uuid,"")
                                                        birllfileHistoryDao.addFile(historyBean)
                                                    }
                                                    // Returns from the per-file lambda only, moving on
                                                    // to the next file.
                                                    return@forEach
                                                }else if(birllfileHistoryDao.getHistoryBean(Constant.CURRENTUSERID,fileMd5) == null){
                                                    Log.d(TAG, "uploadControl: " + it)
                                                    var historyBean = FileHistoryBean(it.create_placement_res?.app_id!!,it.create_placement_res?.sn_code!!,Constant.CURRENTUSERID,file.fileName, fileMd5,0,localPathStr + "/" + file.fileName,file.fileSize,uploadState,it.create_placement_res?.uuid,"")
                                                    birllfileHistoryDao.addFile(historyBean)
                                                }

                                            }
                                            Log.d(TAG, "uploadControl: " + it.create_placement_res?.sn_code +"--"+birllfileHistoryDao.getUploadList(Constant.CURRENTUSERID) )
                                        }
                                    }
                                }else{
                                    Log.d(TAG, "apk: ")
                                }
                            }
                        }
                    }
                }

                // Runs after the scan whether or not the device list was empty, queueing each
                // pending row in the order the DAO returns them.
                var uploadList =  FileHistoryDatabase.getInstance().fileHistoryDao().getUploadList(Constant.CURRENTUSERID)
                uploadList.forEach{
                    Log.d(TAG, "getInstance: " + it)
                    mUploadService!!.addTask(it.fileMd5)
                }
            }
        }

    }

    @Synchronized
    fun addTask(md5: String) {
        // Workers read the MD5 back under this same key.
        val dataBuidler = workDataOf("file_md5" to md5)
        // The request runs only on an unmetered network; battery level is not a constraint.
        val constrains = Constraints.Builder()
            .setRequiresBatteryNotLow(false)
            .setRequiredNetworkType(NetworkType.UNMETERED)
            .build()

        val workRequest =
            OneTimeWorkRequestBuilder<UploadWorker>()
                .setInputData(dataBuidler)
                .setConstraints(constrains)
                .build()

        // A repeated MD5 replaces the waiting request but keeps its original place, because
        // LinkedHashMap order ignores reinsertion of an existing key.
        mWaitOneTimeWorkRequestMap[md5] = workRequest

        if (mCurrentOnTimeWorkRequest == null) {
            executeNext()
        }
    }

    /**
     * 暂停tag的上传
     */
    @Synchronized
    fun stopTagAppUpload(appSn: String){
        // Only waiting entries are removed. A request already handed to WorkManager for this
        // serial keeps running.
        var uploadList =  FileHistoryDatabase.getInstance().fileHistoryDao().getTagAppHistoryBean(Constant.CURRENTUSERID,appSn)
        uploadList?.let {
            if(it.size>0){
                it.forEach{
                    mWaitOneTimeWorkRequestMap.remove(it.fileMd5)
                }
            }
        }

    }

    /**
     * 开始TAG上传
     */

    fun startTagAppUpload(appSn: String){
        // This method is not synchronized itself. Each addTask call takes the lock, and the first
        // one starts work if nothing is current.
        var uploadList =  FileHistoryDatabase.getInstance().fileHistoryDao().getTagAppHistoryBean(Constant.CURRENTUSERID,appSn)
        uploadList?.let {
            if(it.size>0){
                it.forEach{
                    addTask(it.fileMd5)
                }
            }
        }
    }

    @Synchronized
    fun delTask(bean: FileHistoryBean) {
        Log.d(TAG, "delTask: ")
        val md5 = bean.fileMd5
        // Cancelling the running request and advancing lets the next waiting file start at once.
        // The MD5 is then also dropped from the waiting map in case it was queued again.
        if (md5 == mCurrentWorkRequestMd5 && mCurrentOnTimeWorkRequest != null) {
            mUploadWorkManager.cancelWorkById(mCurrentOnTimeWorkRequest!!.id)
            executeNext()
        }
        if (!mWaitOneTimeWorkRequestMap.isEmpty()) {
            mWaitOneTimeWorkRequestMap.remove(md5)
        }
    }

    @Synchronized
    fun executeNext() {
        Log.d(TAG, "executeNext: ")
        // An empty queue clears the current request, which lets the next addTask start work.
        if (mWaitOneTimeWorkRequestMap.isEmpty()) {
            mCurrentOnTimeWorkRequest = null
            return
        }
        // The first entry is the oldest inserted. With waiting keys a then b, a becomes current
        // and is removed, and b waits.
        val entry = mWaitOneTimeWorkRequestMap.entries.iterator().next()
        mCurrentOnTimeWorkRequest = entry.value
        mCurrentWorkRequestMd5 =  entry.key
        mWaitOneTimeWorkRequestMap.remove(mCurrentWorkRequestMd5)

        if (mCurrentOnTimeWorkRequest != null) {
            mUploadWorkManager.beginWith(mCurrentOnTimeWorkRequest!!)
                .enqueue()
        }
    }
}
