/*
 * Watches one path and reports a newly created file to the listener once, after a create event
 * followed by an access event that carries a file name.
 */
package com.zenlavo.nbox.util

import android.os.FileObserver
import android.util.Log
import com.zenlavo.nbox.listener.SDCardListener

class SDCardObserver(path: String, mSDCardListener: SDCardListener) :
    FileObserver(path) {

    var mSDCardListener: SDCardListener = mSDCardListener
    //文件创建状态
    var mFileCreateState = Constant.FILE_NO_CREATE

    override fun onEvent(event: Int, fileName: String?) {
        // Masking with ALL_EVENTS drops flag bits so the plain event codes match; the single state
        // field is shared by every file in the watched path.
        when (event and FileObserver.ALL_EVENTS) {
            FileObserver.CREATE -> {
                mFileCreateState = Constant.FILE_CREATING
            }
            FileObserver.MODIFY -> {
                Log.d(TAG, "modify")
            }
            FileObserver.ACCESS -> {//文件被访问
                // Resetting the state before the callback means later accesses do not report the
                // same creation again.
                if (mFileCreateState == Constant.FILE_CREATING && fileName != null) {
                    mFileCreateState = Constant.FILE_NO_CREATE
                    mSDCardListener.onCreateFiled(fileName)
                }
            }
            else -> {

            }
        }
    }

    companion object {
        private const val TAG = "SDCardObserver"
    }
}
