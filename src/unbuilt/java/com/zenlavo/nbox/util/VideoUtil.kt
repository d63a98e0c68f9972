/*
 * Decides whether a local video must be re-encoded, works out a reduced frame size, and can pass a
 * transcode job to the native FFmpegCmd layer. checkVideoFile calls isNeedTranscode, which reads
 * the codec and dimensions through FFmpegCmd.getVideoInfo. A non-h264 stream, or an h264 one whose
 * long side exceeds 1920 and short side exceeds 1080, counts as needing work. getFormatInfo
 * repeats the size arithmetic without that gate and returns it as a VideoInfo. startTranscode runs
 * FFmpegCmd.transcode and reports elapsed seconds to TranscodeTimeUtil and progress to an
 * OnUploadLoadListener.
 */
package com.zenlavo.nbox.util

import android.util.Log
import com.zenlavo.nbox.entity.VideoInfo
import com.zenlavo.nbox.jni.FFmpegCmd
import java.io.File

class VideoUtil {
    companion object {

        private const val TAG = "VideoUtil"

        /**
         * Returns true only when isNeedTranscode answers true, creating the output directory first
         * if it is absent. A missing file (null) and a false answer both return false.
         */
        fun checkVideoFile(filePath: String, fileName: String, fps: Int, bitrate: Int, bitrateMode: String, outListener: OnUploadLoadListener): Boolean {
            val isNeedTranscode = isNeedTranscode(filePath)
            Log.d(TAG, "checkVideoFile: 是否需要转码：$isNeedTranscode")
            if (isNeedTranscode != null) {
                if (isNeedTranscode == true) {
                    val outFileDir = File("/sdcard/DCIM/NBox")
                    if (!outFileDir.exists()) {
                        outFileDir.mkdirs()
                    }
                    return true
                }
                return false
            }
            return false
        }

        //是否需要修改视频码率和格式的
        private fun isNeedTranscode(filePath: String): Boolean? {
            // Three outcomes: null when nothing exists at the path, true for any codec other than
            // h264, and for h264, true only when both sides exceed their bounds.
            val videoFile = File(filePath)
            if (videoFile.exists()) {
                //读取视频格式信息
                val formatInfo = FFmpegCmd.getVideoInfo(filePath)
                Log.d(TAG, "isNeedTranscode: $formatInfo")
                // The codec name is compared exactly, so any other spelling counts as non-h264.
                if (formatInfo.videoCodec != "h264") {
                    //该视频不是h264编码
                    Log.d(TAG, "isNeedTranscode: 该视频不是h264编码,需要转码")
                    return true
                } else {
                    var h = formatInfo.height
                    var w = formatInfo.width
                    // Square frames take the portrait branch because the test is >=.
                    if (formatInfo.height >= formatInfo.width) {
                        //竖屏视频
                        val isH = formatInfo.height > 1920
                        val isW = formatInfo.width > 1080
                        // If either side stays within its bound the answer is false, so the blocks
                        // below run only with both flags set.
                        if (!isH || !isW) {
                            //当高度或宽度有一边不超出的时候
                            return false
                        } else {
                            // Each block overwrites w and h, so the isW block decides the result.
                            // For example, 2160x3840 becomes 1920x1920 here (1.78 truncates to 1),
                            // 1080x1920 after isH, and stays 1080x1920 after isW.
                            if (isH && isW) {
                                val multiple: Float = formatInfo.height.toFloat().div(formatInfo.width)
                                w = 1920.div(multiple.toInt())
                                h = 1920
                            }
                            //删减大小
                            if (isH) {
                                //换算比例后宽度
                                w = (formatInfo.width.div(
                                    formatInfo.height.div(1920f)
                                )).toInt()
                                h = 1920
                            }
                            if (isW) {
                                h = (formatInfo.height.div(
                                    formatInfo.width.div(1080f)
                                )).toInt()
                                w = 1080
                            }
                            if (!isH && !isW) {
                                h = formatInfo.height
                                w = formatInfo.width
                            }
                            Log.d(TAG, "isNeedTranscode: height:$h--width:$w")
                        }
                    } else {
                        //横屏
                        val isH = formatInfo.height > 1080
                        val isW = formatInfo.width > 1920
                        if (!isH || !isW) {
                            return false
                        } else {
                            if (isH && isW) {
                                val multiple: Float = formatInfo.width.toFloat().div(formatInfo.height)
                                w = 1920.div(multiple.toInt())
                                h = 1920
                            }
                            if (!isH) {
                                w = (formatInfo.width.div(
                                    formatInfo.height.div(1920f)
                                )).toInt()
                                h = 1920
                            }
                            if (!isW) {
                                h = (formatInfo.height.div(
                                    formatInfo.width.div(1080f)
                                )).toInt()
                                w = 1080
                            }
                            if (isH && isW) {
                                h = formatInfo.height
                                w = formatInfo.width

                            }
                        }
                    }
                    val videoInfo = VideoInfo(
                        formatInfo.rotation,
                        w,
                        h,
                        formatInfo.duration,
                        formatInfo.bitrate,
                        formatInfo.fps,
                        formatInfo.videoCodec
                    )
                    return true
                }
            }
            return null
        }

        /**
         * Same portrait scaling as isNeedTranscode but with no early return, so it yields a
         * VideoInfo for any size. Rotation, duration, bitrate, fps and codec are copied from the
         * probe unchanged.
         */
        private fun getFormatInfo(filePath: String): VideoInfo {
            val formatInfo = FFmpegCmd.getVideoInfo(filePath)
            Log.d(TAG, "isNeedTranscode: $formatInfo")
            var h = formatInfo.height
            var w = formatInfo.width
            if (formatInfo.height >= formatInfo.width) {
                //竖屏视频
                val isH = formatInfo.height > 1920
                val isW = formatInfo.width > 1080
                if (isH && isW) {
                    val multiple: Float = formatInfo.height.toFloat().div(formatInfo.width)
                    w = 1920.div(multiple.toInt())
                    h = 1920
                }
                //删减大小
                if (isH) {
                    //换算比例后宽度
                    w = (formatInfo.width.div(
                        formatInfo.height.div(1920f)
                    )).toInt()
                    h = 1920
                }
                // Width-only case: 1620x1800 gives a scale of 1620/1080 = 1.5, so h = 1200 and w =
                // 1080.
                if (isW) {
                    h = (formatInfo.height.div(
                        formatInfo.width.div(1080f)
                    )).toInt()
                    w = 1080
                }
                if (!isH && !isW) {
                    h = formatInfo.height
                    w = formatInfo.width
                }
                Log.d(TAG, "isNeedTranscode: height:$h--width:$w")
            } else {
                //横屏
                val isW = formatInfo.width > 1920
                val isH = formatInfo.height > 1080
                if (isW && isH) {
                    val multiple: Float = formatInfo.width.toFloat().div(formatInfo.height)
                    w = 1920.div(multiple.toInt())
                    h = 1920
                }
                // Trace for a 3840x2160 source: the block above gives 1920x1920. This block
                // divides the height by the width scale, giving w = 1080 and h = 1920. The isH
                // block divides the width by the height scale, giving h = 1920 and w = 1080.
                if (isW) {
                    w = (formatInfo.height.div(
                        formatInfo.width.div(1920f)
                    )).toInt()
                    h = 1920
                }
                if (isH) {
                    h = (formatInfo.width.div(
                        formatInfo.height.div(1080f)
                    )).toInt()
                    w = 1080
                }
                Log.d(TAG, "getFormatInfo: $h--$w")
                // With neither flag set no block ran, so the source size is kept.
                if (!isW && !isH) {
                    h = formatInfo.height
                    w = formatInfo.width
                }
            }
            return VideoInfo(
                formatInfo.rotation,
                w,
                h,
                formatInfo.duration,
                formatInfo.bitrate,
                formatInfo.fps,
                formatInfo.videoCodec
            )
        }

        //开始转码视频
        private fun startTranscode(
            srcPath: String,
            outPath: String,
            targetFPS: Int,
            bitrate: Int,
            targetWidth: Int,
            targetHeight: Int,
            duration: Long,
            bitrateMode: String,
            videoBean: VideoInfo,
            listener: OnUploadLoadListener
        ) {
            // The start time is taken once before the call, so every progress update measures time
            // from the start of this transcode.
            val currentTimeMillis = System.currentTimeMillis()
            FFmpegCmd.transcode(
                srcPath,
                outPath,
                targetFPS,
                bitrate,
                targetWidth,
                targetHeight,
                duration,
                bitrateMode,
                videoBean,
                object : FFmpegCmd.OnProgressListener {
                    override fun onProgressUpdate(progress: Int, timestamp: Long) {

                        // Elapsed milliseconds are divided by 1000 as a Long before toInt, so
                        // 12345 ms reports 12 seconds. The time is updated before the progress
                        // value is forwarded.
                        TranscodeTimeUtil.updateTranscodeTime(((System.currentTimeMillis() - currentTimeMillis) / 1000).toInt())
                        listener.onTranscodeProgress(progress)
                    }
                })
        }

    }

    /**
     * Receives the progress values that startTranscode passes through unchanged from the FFmpegCmd
     * progress callback.
     */
    interface OnUploadLoadListener {
        fun onTranscodeProgress(progress: Int)
    }
}
