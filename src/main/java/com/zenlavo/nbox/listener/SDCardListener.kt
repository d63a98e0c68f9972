package com.zenlavo.nbox.listener

//header TF/SD card register at phone listener
interface SDCardListener {
    /**
     * A file created in the watched folder was opened for the first time.
     */
    fun onCreateFiled(fileName: String)
}
