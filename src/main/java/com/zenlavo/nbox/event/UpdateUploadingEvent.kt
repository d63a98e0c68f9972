package com.zenlavo.nbox.event

/**
 * Whether the N-Box with this device id is sending files to the cloud now (BoxAsyncTask, from
 * send-file-get-status).
 */
class UpdateUploadingEvent(val isUploading: Boolean, val id: String)
