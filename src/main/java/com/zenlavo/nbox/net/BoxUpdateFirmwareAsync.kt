package com.zenlavo.nbox.net

import android.os.AsyncTask
import android.os.Environment
import com.zenlavo.nbox.entity.BoxUpdateInfo
import com.zenlavo.nbox.entity.OpenUpgradeBean
import com.zenlavo.nbox.event.BoxUpdateEvent
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.UploadUtil
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * Firmware update of an N-Box, first half: downloads the image <version>.mwf (e.g. a_1_3_0.mwf)
 * from the cloud (<base URL>firmware/), then uploads it to the box
 * (http://<box>/usapi?method=upload-firmware). Progress and outcome go out as BoxUpdateEvent:
 * BOXDOWNING (with percent), BOXDOWNLOADSUCCESS or BOXDOWNERR, then BOXUPLOADSUCCESS or
 * BOXUPLOADERR. The screen starts the install on BOXUPLOADSUCCESS.
 */
class BoxUpdateFirmwareAsync : AsyncTask<BoxUpdateInfo, Void, Unit>() {

    override fun doInBackground(vararg params: BoxUpdateInfo) {
        val info = params[0]
        val fileName = info.version + ".mwf"
        val dir = Environment.getExternalStorageDirectory().toString() + "/firmware"
        UploadUtil.getInstance().download(Constant.getBaseUrl() + "firmware/" + fileName, dir, fileName,
            object : UploadUtil.DownloadCallback {
                override fun onDownloadFailure(e: Exception?) {
                    EventBus.getDefault().post(BoxUpdateEvent("BOXDOWNERR", 0))
                }

                override fun onProgress(progress: Int) {
                    EventBus.getDefault().post(BoxUpdateEvent("BOXDOWNING", progress))
                }

                override fun onDownloaded(file: File) {
                    EventBus.getDefault().post(BoxUpdateEvent("BOXDOWNLOADSUCCESS", 100))
                    upload(info, file)
                }
            })
    }

    private fun upload(info: BoxUpdateInfo, file: File) {
        try {
            UploadUtil.getInstance().upload("http://" + info.ip + "/usapi?method=upload-firmware", file, info.cookie,
                object : UploadUtil.UploadCallback {
                    override fun onUploadFailure(e: Exception?) {
                        EventBus.getDefault().post(BoxUpdateEvent("BOXUPLOADERR", 0))
                    }

                    override fun onUploaded(o: OpenUpgradeBean?) {
                        EventBus.getDefault().post(BoxUpdateEvent("BOXUPLOADSUCCESS", 100))
                    }
                })
        } catch (e: Exception) {
            EventBus.getDefault().post(BoxUpdateEvent("BOXUPLOADERR", 0))
        }
    }
}
