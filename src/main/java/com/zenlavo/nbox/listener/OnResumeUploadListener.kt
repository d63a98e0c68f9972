/*
 * Upload callbacks reduced to success, a speed figure, and any failure exception.
 */
package com.zenlavo.nbox.listener

interface OnResumeUploadListener{
    fun onSuccess()
    fun onProgress(speed:Long)
    fun onFail(ex:Exception)
}
