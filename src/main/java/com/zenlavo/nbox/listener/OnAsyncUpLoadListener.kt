/*
 * Callbacks for an OSS put-object upload: success adds a directory string, failure passes nullable
 * client and service exceptions, and progress reports bytes sent, total and a speed.
 */
package com.zenlavo.nbox.listener

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult

interface OnAsyncUpLoadListener{
    fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?,directory:String)
    fun onFailure(request: PutObjectRequest, clientException: ClientException?, serviceException: ServiceException?)
    fun onProgress(request: PutObjectRequest, currentSize: Long, totalSize: Long,currentSpeed:Long)
}
