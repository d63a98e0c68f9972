package com.zenlavo.nbox.event

/**
 * Whether the N-Box with this serial is sending files (BoxAsyncTask posts false when its file
 * transfer is not running).
 */
class UploadStateEvent(val snCode: String, val isUploading: Boolean)
