/*
 * A single-method callback that hands a successful result over as one string.
 */
package com.zenlavo.nbox.listener

interface ICaptureResultListener {

    fun onSuccess(result:String)

}
