/*
 * Callbacks for an OSS resumable upload: success carries no data, while failure and progress
 * receive the originating request with nullable exceptions or byte counts.
 */
package com.zenlavo.nbox.listener

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest

interface OnReAsyncUploadListener{
    fun onReSuccess()
    fun onReFailure(request: ResumableUploadRequest,clientException: ClientException?, serviceException: ServiceException?)
    fun onReProgress(request: ResumableUploadRequest, currentSize: Long, totalSize: Long)

}
