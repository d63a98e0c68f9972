/*
 * Plays a video packaged as a raw resource in a VideoView and drives a progress bar from its
 * playback position. A Timer ticks every second on a background thread and posts each update to
 * mHandler, so the views are touched only on the main thread. Playback pauses and resumes with the
 * activity, and onDestroy cancels the timer so the ticks stop.
 */
package com.zenlavo.nbox.ui.activity

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import com.zenlavo.nbox.R
import com.zenlavo.nbox.base.BaseActivity
import com.zenlavo.nbox.base.BaseViewModel
import com.zenlavo.nbox.binding.LocalVideoBinding
import java.util.Timer
import java.util.TimerTask

class LocalVideoActivity : BaseActivity<LocalVideoBinding,BaseViewModel>() {

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_local_video
    }

    override fun initVariableId(): Int {
        return 1
    }



    override fun initListener() {

    }

    override fun initData() {
        super.initData()
        // Plays a packaged raw resource of this app.
        binding.videoView.setVideoURI(Uri.parse("android.resource://$packageName/${R.raw.use_video}"))
        binding.videoView.canPause()
        binding.videoView.start()


        mTimer = Timer()

        mTimer?.schedule(object : TimerTask() {

            override fun run() {
                mHandler.post(object : Runnable {
                    override fun run() {
                        // The duration is unknown (0 or -1) until the video is prepared.
                        if (binding.videoView.duration > 0) {
                            // Integer percentage, multiplied before dividing so it does not
                            // truncate to 0: position 30000 ms of 120000 ms gives 3000000 / 120000
                            // = 25.
                            binding.progress.progress = binding.videoView.currentPosition * 100 / binding.videoView.duration
                        }
                    }
                })
            }
        }, 0, 1000)

    }

    override fun onResume() {
        super.onResume()
        // resume reopens the video after a pause, and start then continues playback.
        binding.videoView.resume()
        binding.videoView.start()

    }

    override fun onPause() {
        super.onPause()
        binding.videoView.pause()

    }

    private var mTimer: Timer? = null

    /**
     * Created while the activity is constructed on the main thread, so the runnables posted to it
     * run there.
     */
    private var mHandler = Handler()

    override fun onDestroy() {
        super.onDestroy()
        binding.videoView.destroyDrawingCache()
        if(mTimer!=null){
            mTimer?.cancel()
        }

        mTimer = null


    }




}
