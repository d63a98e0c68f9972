/*
 * A callback with two outcomes: a missing file, or an md5 string.
 */
package com.zenlavo.nbox.listener

interface OnMd5StringListener {

    fun onFileNotFound()

    fun onMd5StringCallBack(md5: String)
}
