/*
 * Queues uploads by file id and runs them one at a time through a lazily created shared instance.
 * Each id maps to a fresh FolderAsyncTask in an insertion-ordered map. nextTask removes the oldest
 * entry, makes it current and executes it with its id. addTask starts the queue only when nothing
 * is current, so other entries wait until nextTask is called again.
 */
package com.zenlavo.nbox.work

import android.util.Log
import com.zenlavo.nbox.database.AutoDBManager
import com.zenlavo.nbox.util.DebugLog
import com.zenlavo.nbox.util.SharedPrefs

class AutoUploadManager {
    private var currentTask: FolderAsyncTask? = null
    /**
     * Insertion order is the run order. Re-adding a waiting id replaces its task but keeps its
     * original place.
     */
    private var waitTaskMap = LinkedHashMap<String,FolderAsyncTask>()
    private var currentTaskId:String = ""


    fun addTask(fileId:String){
        DebugLog.l(TAG,"addTask:$fileId")
        waitTaskMap[fileId] = FolderAsyncTask()
        if(currentTask == null){
            nextTask()
        }
    }

    fun enqueueUnuploaded(){
        val sharedPrefs = SharedPrefs("userInfo")
        val taskList = AutoDBManager.getInstance().getNoUploadList(sharedPrefs.getUId())
        DebugLog.l(TAG,"startUpload1:${taskList?.size}")
        if(taskList!=null){
            DebugLog.l(TAG,"startUpload2:${taskList.size}")
            // For an empty list the range 0..-1 has no elements, so nothing is queued. Ids that
            // are already waiting are skipped.
            for(index in 0..taskList.size-1){
                DebugLog.l(TAG,"startUpload3:${waitTaskMap[taskList[index].fileId]}")
                if(waitTaskMap[taskList[index].fileId]==null){
                    addTask(taskList[index].fileId)
                }
            }
        }

    }


    fun nextTask(){
        DebugLog.l(TAG,"nextTask")
        try {
            if(waitTaskMap.size>0){
                currentTask = null
                val iterator = waitTaskMap.entries.iterator()
                val entry = iterator.next()
                currentTaskId = entry.key
                currentTask = entry.value
                waitTaskMap.remove(currentTaskId)
                try{
                    currentTask?.execute(currentTaskId)
                }catch (e:Exception){
                    // If execute throws, the next entry is tried at once. Each attempt has already
                    // removed its entry, so the recursion stops when the map is empty.
                    nextTask()
                }
            }else{
                currentTask = null
                Log.d(TAG, "nextTask: 任务队列空")
            }

        }catch (e:Exception){
            currentTask = null
            Log.d(TAG, "nextTask: ${e.cause}")
        }

    }

    fun cancelTask(){
        currentTask?.cancel(true)
        // This also cancels the task held on FolderAsyncTask, and then drops every waiting entry
        // by replacing the map.
        FolderAsyncTask.task?.cancel()
        currentTask = null
        waitTaskMap = LinkedHashMap()
    }

    fun removeTask(fileId:String){
        waitTaskMap.remove(fileId)
        // Only a match with the current id cancels the running work and advances the queue.
        if(fileId == currentTaskId){
            FolderAsyncTask.task?.cancel()
            nextTask()
        }
    }

    companion object {
        private const val TAG = "AutoUploadManager"
        private var instance: AutoUploadManager? = null
        fun getInstance(): AutoUploadManager? {
            if (instance == null) {
                instance = AutoUploadManager()
            }
            return instance
        }
    }
}
