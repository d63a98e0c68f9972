/*
 * Maps the settings screens' list positions and labels for clarity, bit rate, interval and codec
 * to the numbers sent to the box, and back again. It also queues new local media files for upload.
 * Position getters turn an index into a clarity name, and that name keys the bit-rate label maps.
 * Reverse lookups turn stored numbers back into labels or indices, and unknown input falls to a
 * fixed default. The `Box2` label methods pair up, so a label built from numbers parses back to
 * those same numbers. updateLocalFileList writes to AutoDBManager and then asks AutoUploadManager
 * to enqueue pending uploads.
 */
package com.zenlavo.nbox.util

import android.util.Log
import com.zenlavo.nbox.database.AutoDBManager
import com.zenlavo.nbox.entity.AutoUploadBean
import com.zenlavo.nbox.work.AutoUploadManager
import java.io.File

class BoxUtil {

    companion object {
        private const val TAG = "BoxUtil"

        /**
         * Turns the position into a name through getClarity. A position outside 0..2 gives "",
         * which is not a key, so the result is null.
         */
        fun getVideoBitRateList(clarityPos: Int): List<String>? {
            return getVideoBitRateList()[getClarity(clarityPos)]
        }

        fun getVideoBitRate(clarityPos: Int, bitRatePos: Int): String? {
            // Returns null for an unknown clarity position, but an out-of-range bitRatePos throws
            // from List.get.
            return getVideoBitRateList()[getClarity(clarityPos)]?.get(bitRatePos)
        }

        /**
         * Strips the "M" and multiplies by 1024. For example, clarityPos 1 with bitRatePos 2 gives
         * "3M", then 3, then 3072. An unknown clarity makes the chain null, and `!!` then throws.
         */
        fun getVideoBitRateNum(clarityPos: Int, bitRatePos: Int): Int {
            return (getVideoBitRateList()[getClarity(clarityPos)]?.get(bitRatePos)?.split("M")?.get(0))!!.toInt() * 1024
        }

        /**
         * Numeric twin of the string table, keyed by position rather than name, with each value
         * equal to the label's number times 1024. An unknown clarity throws at `!!`, and an
         * unknown index throws from get.
         */
        fun getBitRateNum(clarity: Int, bitRate: Int): Int {
            val videoBitRate = hashMapOf(
                0 to listOf(2048, 3072, 4096, 5120, 6144, 8192),
                1 to listOf(1024, 2048, 3072, 4096, 5120, 6144),
                2 to listOf(1024, 2048, 3072)
            )
            Log.d(TAG, "getBitRateNum: $clarity=$bitRate")
            return videoBitRate[clarity]!![bitRate]
        }

        /**
         * Reverse of getVideoBitRateNum. The value is divided by 1024 with integer division and
         * formatted as "<n>M". For example, clarityPos 0 with 4096 matches "4M" at index 2, and
         * 2500 becomes "2M". No match returns 0, which is the same as the first entry.
         */
        fun getVideoBitRatePos(clarityPos: Int, value: Int?): Int {
            if (value == null) return 0
            val bitRates = getVideoBitRateList(clarityPos)
            bitRates?.forEachIndexed { index, s ->
                if (s == "${value / 1024}M") {
                    return index
                }
            }
            return 0
        }

        /**
         * Same matching as getVideoBitRatePos but against the live lists. For example, 2048
         * becomes "2M", which is index 1.
         */
        fun getLiveBitRatePos(clarityPos: Int, value: Int?): Int {
            if (value == null) return 0
            val bitRates = getLiveBitRateList(clarityPos)
            bitRates?.forEachIndexed { index, s ->
                if (s == "${value / 1024}M") {
                    return index
                }
            }
            return 0
        }

        /**
         * The order matches getClarity, so index i of this list is getClarity(i).
         */
        fun getVideoClarityList(): List<String> {
            return listOf("1080P", "720P", "480P")
        }

        /**
         * "1080P" is not a key, so looking it up yields null.
         */
        fun getLiveBitRateList(): HashMap<String, List<String>?> {
            return hashMapOf(
                "720P" to listOf("1M", "2M"),
                "480P" to listOf("1M", "2M")
            )
        }

        /**
         * The order matches getLiveClarity positions 0 and 1.
         */
        fun getLiveClarityList(): List<String> {
            return listOf("720P", "480P")
        }

        /**
         * Builds a new map on every call, so callers may change the result without affecting later
         * calls.
         */
        fun getVideoBitRateList(): HashMap<String, List<String>> {
            return hashMapOf(
                "1080P" to listOf("2M", "3M", "4M", "5M", "6M", "8M"),
                "720P" to listOf("1M", "2M", "3M", "4M", "5M", "6M"),
                "480P" to listOf("1M", "2M", "3M")
            )
        }

        /**
         * Holds the same entries as getLiveBitRateList(), keyed through getLiveClarity. Positions
         * other than 0 and 1 give "" and therefore null.
         */
        fun getLiveBitRateList(clarityPos: Int): List<String>? {
            return hashMapOf(
                "720P" to listOf("1M", "2M"),
                "480P" to listOf("1M", "2M")
            )[getLiveClarity(clarityPos)]
        }

        /**
         * Keyed directly by position rather than by name. Any position other than 0 or 1 gives
         * null.
         */
        fun getLiveBitList(position: Int): List<String>? {
            return hashMapOf(
                0 to listOf("1M", "2M"),
                1 to listOf("1M", "2M")
            )[position]
        }

        fun getLiveBitRate(clarityPos: Int, bitRatePos: Int): String? {
            return getLiveBitRateList()[getLiveClarity(clarityPos)]?.get(bitRatePos)
        }

        /**
         * For example, clarityPos 0 with bitRatePos 1 gives "720P", then "2M", then 2048. An
         * unknown position throws at `!!`.
         */
        fun getLiveBitRateNum(clarityPos: Int, bitRatePos: Int): Int {
            return (getLiveBitRateList()[getLiveClarity(clarityPos)]?.get(bitRatePos)?.split("M")?.get(0))!!.toInt() * 1024
        }

        /**
         * Uses the same 1024 factor as the label parsers, so 3 gives 3072.
         */
        fun getRealBitRate(value: Int): Int {
            return value * 1024
        }

        /**
         * Positions outside 0..2 give "", which no map here uses as a key.
         */
        fun getClarity(position: Int): String {
            var result = ""
            when (position) {
                0 -> {
                    result = "1080P"
                }
                1 -> {
                    result = "720P"
                }
                2 -> {
                    result = "480P"
                }
            }
            return result
        }

        /**
         * Width for a clarity position. Unlike getClarity, any other position falls back to 1920.
         */
        fun getClarityNum(position: Int): Int {
            return when (position) {
                1 -> {
                    1280
                }
                2 -> {
                    640
                }
                else -> {
                    1920
                }
            }
        }

        /**
         * Inverse of getClarityNum for the three widths. Unknown widths give "480P", while
         * getShowClarityNum falls back to "1080P".
         */
        fun getClarityTx(value: Int): String {
            return when (value) {
                1280 -> "720P"
                640 -> "480P"
                1920 -> "1080P"
                else -> "480P"
            }
        }

        /**
         * Height paired with a width. 1920 and any unlisted width both give 1080.
         */
        fun getClarityY(x: Int): Int {
            return when (x) {
                1280 -> 720
                640 -> 480
                else -> 1080
            }
        }

        /**
         * Positions 0 and 1 follow the getLiveClarity order (1280 and 640). Any other position
         * gives 720.
         */
        fun getLiveClarityNum(position: Int): Int {
            return when (position) {
                0 -> 1280
                1 -> 640
                else -> 720
            }
        }

        /**
         * Position 1 gives 2048 and every other position gives 1024, matching the live labels "2M"
         * and "1M".
         */
        fun getLiveBitRateNum(position: Int): Int {
            return when (position) {
                1 -> {
                    2048
                }
                else -> {
                    1024
                }
            }
        }

        fun getLiveClarity(position: Int): String {
            var result = ""
            when (position) {
                0 -> {
                    result = "720P"
                }
                1 -> {
                    result = "480P"
                }
            }
            return result
        }

        fun getLiveBitRate(position: Int): String {
            var result = ""
            when (position) {
                0 -> {
                    result = "1M"
                }
                1 -> {
                    result = "2M"
                }
            }
            return result
        }

        /**
         * Starts at "2M", so positions outside 0..4 still get a label, unlike the getters here
         * that fall back to "".
         */
        fun getBitRate(position: Int): String {
            var result = "2M"
            when (position) {
                0 -> {
                    result = "2M"
                }
                1 -> {
                    result = "3M"
                }
                2 -> {
                    result = "4M"
                }
                3 -> {
                    result = "6M"
                }
                4 -> {
                    result = "8M"
                }
            }
            return result
        }

        /**
         * Positions outside 0..2 give "".
         */
        fun getInterval(position: Int): String {
            var result = ""
            when (position) {
                0 -> {
                    result = "1M"
                }
                1 -> {
                    result = "2M"
                }
                2 -> {
                    result = "4M"
                }
            }
            return result
        }

        /**
         * Positions 0 to 2 get all six options and position 3 gets only the first three. Any other
         * position gives an empty list. Each label is a key of getBox2Interval.
         */
        fun getBox2VideoIntervalStrList(pos: Int): List<String> {
            val result = arrayListOf<String>()
            when (pos) {
                0 -> {
                    result.addAll(listOf("5 min", "10 min", "30 min", "40 min", "50 min", "60 min"))
                }
                1 -> {
                    result.addAll(listOf("5 min", "10 min", "30 min", "40 min", "50 min", "60 min"))
                }
                2 -> {
                    result.addAll(listOf("5 min", "10 min", "30 min", "40 min", "50 min", "60 min"))
                }
                3 -> {
                    result.addAll(listOf("5 min", "10 min", "30 min"))
                }
            }
            return result
        }


        /**
         * Each label is a key of getBox2Code.
         */
        fun getBox2VideoCodeStrList(): List<String> = listOf("2Mbps", "4Mbps", "8Mbps", "16Mbps")

        /**
         * Unknown names fall back to the 720P width. getClarityTx falls back to 480P instead.
         */
        fun getClarityX(str: String): Int {
            return when (str) {
                "1080P" -> 1920
                "720P" -> 1280
                "480P" -> 640

                else -> 1280
            }
        }

        fun getClarityY(str: String): Int {
            return when (str) {
                "1080P" -> 1080
                "720P" -> 720
                "480P" -> 480

                else -> 720
            }
        }

        /**
         * Parses a label from getBox2VideoIntervalStrList into minutes. Unknown text gives 5.
         */
        fun getBox2Interval(str: String): Int {
            return when (str) {
                "5 min" -> 5
                "10 min" -> 10
                "30 min" -> 30
                "40 min" -> 40
                "50 min" -> 50
                "60 min" -> 60
                else -> 5
            }
        }

        /**
         * Uses 1024 per Mbps, so "8Mbps" gives 8192. Unknown text gives 2048.
         */
        fun getBox2Code(str: String): Int {
            return when (str) {
                "2Mbps" -> 2048
                "4Mbps" -> 4096
                "8Mbps" -> 8192
                "16Mbps" -> 16384
                else -> 2048
            }
        }

        /**
         * Null and unlisted modes both give the same result as mode 1.
         */
        fun getDeviceType(mode: Int?): String {
            return when (mode) {
                1 -> "RED"
                2 -> "Sony"
                3 -> "ARRI"
                else -> "RED"
            }
        }

        /**
         * Only position 0 has a label. Null and every other position give "".
         */
        fun getSidType(position: Int?): String? {
            return when (position) {
                0 -> "NBox设备"
                else -> ""
            }
        }

        /**
         * Null or unknown widths give "1080P".
         */
        fun getShowClarityNum(cx: Int?): String {
            return when (cx) {
                1920 -> "1080P"
                1280 -> "720P"
                640 -> "480P"
                else -> "1080P"
            }
        }

        /**
         * Live variant: null or unknown widths give "720P".
         */
        fun getLiveClarityNumA(cx: Int?): String {
            return when (cx) {
                1280 -> "720P"
                640 -> "480P"
                else -> "720P"
            }
        }

        /**
         * Only 0 maps to "H.264". Null and every other value give "HEVC", so getBox2CodeType of
         * the result gives 0 or 1.
         */
        fun getBox2CodeTypeTx(value: Int?): String {
            return when (value) {
                0 -> "H.264"
                else -> "HEVC"
            }
        }

        fun getBox2CodeType(str: String?): Int {
            return when (str) {
                "H.264" -> 0
                else -> 1
            }
        }

        /**
         * "H.264" gives 2, and every other string, including "HEVC", gives 0.
         */
        fun getProfileNum(str: String): Int {
            val type = getBox2CodeType(str)
            return when (type) {
                0 -> 2
                else -> 0
            }
        }

        /**
         * Builds the label for a recording pair. 16384 with 40, 50 or 60, or any null, takes the
         * final default.
         */
        fun getBox2RecCodeIntervalTx(code: Int?, interval: Int?): String {
            return when {
                code == 2048 && interval == 5 -> "2Mbps·5min"
                code == 2048 && interval == 10 -> "2Mbps·10min"
                code == 2048 && interval == 30 -> "2Mbps·30min"
                code == 2048 && interval == 40 -> "2Mbps·40min"
                code == 2048 && interval == 50 -> "2Mbps·50min"
                code == 2048 && interval == 60 -> "2Mbps·60min"
                code == 4096 && interval == 5 -> "4Mbps·5min"
                code == 4096 && interval == 10 -> "4Mbps·10min"
                code == 4096 && interval == 30 -> "4Mbps·30min"
                code == 4096 && interval == 40 -> "4Mbps·40min"
                code == 4096 && interval == 50 -> "4Mbps·50min"
                code == 4096 && interval == 60 -> "4Mbps·60min"
                code == 8192 && interval == 5 -> "8Mbps·5min"
                code == 8192 && interval == 10 -> "8Mbps·10min"
                code == 8192 && interval == 30 -> "8Mbps·30min"
                code == 8192 && interval == 40 -> "8Mbps·40min"
                code == 8192 && interval == 50 -> "8Mbps·50min"
                code == 8192 && interval == 60 -> "8Mbps·60min"
                code == 16384 && interval == 5 -> "16Mbps·5min"
                code == 16384 && interval == 10 -> "16Mbps·10min"
                code == 16384 && interval == 30 -> "16Mbps·30min"
                else -> "4Mbps·60min"
            }
        }


        /**
         * Inverse of getBox2RecCodeIntervalTx. Each label gives back its code and minutes, with
         * 1920 and 1080 as the last two arguments. For example, "8Mbps·30min" gives 8192, 30,
         * 1920, 1080. The default matches that method's default label, so a round trip through
         * both keeps the numbers.
         */
        fun getBox2RecConfig(str: String): BoxSendConfig {
            return when (str) {
                "2Mbps·5min" -> BoxSendConfig(2048, 5, 1920, 1080)
                "2Mbps·10min" -> BoxSendConfig(2048, 10, 1920, 1080)
                "2Mbps·30min" -> BoxSendConfig(2048, 30, 1920, 1080)
                "2Mbps·40min" -> BoxSendConfig(2048, 40, 1920, 1080)
                "2Mbps·50min" -> BoxSendConfig(2048, 50, 1920, 1080)
                "2Mbps·60min" -> BoxSendConfig(2048, 60, 1920, 1080)
                "4Mbps·5min" -> BoxSendConfig(4096, 5, 1920, 1080)
                "4Mbps·10min" -> BoxSendConfig(4096, 10, 1920, 1080)
                "4Mbps·30min" -> BoxSendConfig(4096, 30, 1920, 1080)
                "4Mbps·40min" -> BoxSendConfig(4096, 40, 1920, 1080)
                "4Mbps·50min" -> BoxSendConfig(4096, 50, 1920, 1080)
                "4Mbps·60min" -> BoxSendConfig(4096, 60, 1920, 1080)
                "8Mbps·5min" -> BoxSendConfig(8192, 5, 1920, 1080)
                "8Mbps·10min" -> BoxSendConfig(8192, 10, 1920, 1080)
                "8Mbps·30min" -> BoxSendConfig(8192, 30, 1920, 1080)
                "8Mbps·40min" -> BoxSendConfig(8192, 40, 1920, 1080)
                "8Mbps·50min" -> BoxSendConfig(8192, 50, 1920, 1080)
                "8Mbps·60min" -> BoxSendConfig(8192, 60, 1920, 1080)
                "16Mbps·5min" -> BoxSendConfig(16384, 5, 1920, 1080)
                "16Mbps·10min" -> BoxSendConfig(16384, 10, 1920, 1080)
                "16Mbps·30min" -> BoxSendConfig(16384, 30, 1920, 1080)
                else -> BoxSendConfig(4096, 60, 1920, 1080)
            }
        }

        /**
         * Each label here is a key of getBox2LiveConfig, which gives back the same code and width.
         * Unlisted pairs fall back to the 1536 entry.
         */
        fun getBox2LiveCodeClarityTx(code: Int?, cx: Int?): String {
            return when {
                code == 512 && cx == 640 -> "512Kbps·640*360"
                code == 768 && cx==960 -> "768Kbps·960*540"
                code == 1024 && cx == 1280 -> "1Mbps·1280*720"
                code == 1536 && cx == 1280 -> "1.5Mbps·1280*720"
                code == 2048 && cx == 1280 -> "2Mbps·1280*720"
                else -> "1.5Mbps·1280*720"
            }
        }

        /**
         * Arguments are the code, 0 where recording configs put minutes, and then width and
         * height. For example, "768Kbps·960*540" gives 768, 0, 960, 540.
         */
        fun getBox2LiveConfig(str: String): BoxSendConfig {
            return when (str) {
                "512Kbps·640*360" -> BoxSendConfig(512, 0, 640, 360)
                "1Mbps·1280*720" -> BoxSendConfig(1024, 0, 1280, 720)
                "1.5Mbps·1280*720" -> BoxSendConfig(1536, 0, 1280, 720)
                "2Mbps·1280*720" -> BoxSendConfig(2048, 0, 1280, 720)
                "768Kbps·960*540" -> BoxSendConfig(768, 0, 960, 540)

                else -> BoxSendConfig(1536, 0, 1280, 720)
            }
        }

        /**
         * Adds each unseen image or video file to the upload database and triggers queueing. Files
         * already recorded under the same name, package and user are skipped. Each new file blocks
         * the calling thread for one second.
         */
        fun updateLocalFileList(
            list: List<File>,
            placementId: String,
            placementName: String,
            projectId: String,
            projectName: String,
            packageName: String,
            userId: Int
        ) {
            for (file in list) {
                if (!(FileTypeChecker.isVideo(file.path) || FileTypeChecker.isImage(file.path))) {
                    continue
                }
                // The record key concatenates name, package and user. For example, "a.mp4",
                // "com.x" and 7 give "a.mp4com.x7", and the same key is stored as the bean's first
                // field.
                val fileEntity =
                    AutoDBManager.getInstance().getFile(file.name + packageName + userId)
                var size = file.length()
                // Stays 0 when a record exists, and that case is already excluded by the check on
                // fileEntity.
                var newSize = 0L
                // 文件大小一秒内不变才加入上传队列
                if (fileEntity == null) {
                    Thread.sleep(1000)
                    newSize = file.length()
                }
                // A file that grew during the wait is skipped on this pass. An empty file whose
                // size stays 0 still qualifies.
                if (fileEntity == null && (size == newSize)) {
                    // Stores the size read before the one-second wait, which the check above has
                    // just shown to be unchanged.
                    AutoDBManager.getInstance().addFile(
                        AutoUploadBean(
                            file.name + packageName + userId,
                            userId,
                            packageName,
                            file.path,
                            file.name,
                            "",
                            Constant.getUploadType(),
                            0,
                            projectId,
                            projectName,
                            placementId,
                            placementName,
                            "",
                            "",
                            size
                        )
                    )
                    // Runs once per added file, so n new files in one list cause n enqueue calls.
                    // It does nothing if getInstance returns null.
                    AutoUploadManager.getInstance()?.enqueueUnuploaded()
                }

            }
        }


    }
}
