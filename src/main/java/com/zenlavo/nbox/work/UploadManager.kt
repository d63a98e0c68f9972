/*
 * Runs uploads one at a time. startTask reads the file list from FileDBManager and queues each
 * file id in order, and addTask starts work when nothing is running. nextTask pops the oldest
 * entry and executes its UploadAsyncTask, with currentTask and currentTaskId as the shared state.
 * cancelTask and removeTask stop the running upload through UploadAsyncTask.task.
 */
package com.zenlavo.nbox.work

import com.zenlavo.nbox.database.FileDBManager

class UploadManager private constructor() {
    /**
     * LinkedHashMap keeps insertion order, so the first entry is the oldest, and re-adding an id
     * replaces its task but keeps its place.
     */
    private var waitTaskMap = LinkedHashMap<String, UploadAsyncTask?>()
    private var currentTask: UploadAsyncTask? = null
    private var currentTaskId = ""

    companion object InstanceHolder {
        private const val TAG = "UploadManger"
        private var instance: UploadManager? = null

        fun getUploadManager(): UploadManager? {
            return instance
        }

        fun setUploadManager(manager: UploadManager?) {
            instance = manager
        }

        fun getInstance(): UploadManager? {
            if (getUploadManager() == null) {
                setUploadManager(UploadManager())
            }
            return getUploadManager()
        }
    }

    /**
     * 开始任务
     */
    fun startTask() {
        val fileList = FileDBManager.getInstance().getFileList()
        // nextTask clears currentTask once the queue runs dry, so a running upload is neither
        // restarted nor queued again; the rest only wait in the queue.
        fileList?.forEach {
            if (currentTask == null || it.fileId != currentTaskId) {
                addTask(it.fileId)
            }
        }
    }


    /**
     * 添加任务
     */
    private fun addTask(fileId: String) {
        waitTaskMap[fileId] = UploadAsyncTask()
        if (currentTask == null) {
            nextTask()
        }
    }

    /**
     * 下一个任务
     */
    fun nextTask() {

        if (waitTaskMap.size > 0) {
            currentTask = null
            val entry = waitTaskMap.entries.iterator().next()
            currentTaskId = entry.key
            currentTask = entry.value
            // Removed before execute, so the running upload is no longer queued and a later
            // removeTask for it only reaches the currentTaskId check.
            waitTaskMap.remove(currentTaskId)
            currentTask?.execute(currentTaskId)
        } else {
            currentTask = null
        }
    }


    /**
     * 取消队列里所有任务
     */
    fun cancelTask() {
        currentTask?.cancel(true)
        UploadAsyncTask.task?.cancel()
        currentTask = null
        waitTaskMap = LinkedHashMap()
    }

    fun removeTask(fileId: String) {
        waitTaskMap.remove(fileId)
        if (fileId == currentTaskId) {
            UploadAsyncTask.task?.let {
                it.cancel()
            }
            nextTask()
        }
    }

}
