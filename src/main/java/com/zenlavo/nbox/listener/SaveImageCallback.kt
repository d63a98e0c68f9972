package com.zenlavo.nbox.listener

/**
 * The outcome of saving an image to the phone's gallery.
 */
interface SaveImageCallback {
    fun onSaveSuccess()

    fun onSaveError(errorInfo: String)
}
