/*
 * Reads file sizes from disk, turns byte counts into short text or value-and-unit pairs, and
 * collects the plain files of one directory whose names match configured endings. The path-based
 * helpers read File.length() and either return it raw or pass it to one of the formatters. The
 * formatters truncate or round using fixed binary thresholds.
 */
package com.zenlavo.nbox.util

import com.zenlavo.nbox.entity.FileBean
import com.zenlavo.nbox.entity.OtherSpaceBean
import java.io.File
import java.text.DecimalFormat
import java.util.Locale

class File2Util {
    companion object {
        fun getVideoFileName(fileAbsolutePath: String): ArrayList<FileBean> {
            val vecFile: ArrayList<FileBean> = ArrayList()

            val file = File(fileAbsolutePath)
            // A missing path, or a path that is not a directory so listFiles returns null, gives
            // an empty list; only direct children are scanned, not subfolders.
            if (file.exists()) {
                val subFile = file.listFiles()
                if (subFile != null) {
                    for (i in subFile.indices) {
                        // 判断是否为文件夹
                        if (!subFile[i].isDirectory) {
                            val filename = subFile[i].name
                            // 判断是否为指定格式
                            if (filename.trim { it <= ' ' }.lowercase(Locale.getDefault())
                                    .endsWith(Constant.RES_STYLE_LIMIT[0]) || filename.trim { it <= ' ' }.lowercase(
                                    Locale.getDefault()
                                ) == Constant.RES_STYLE_LIMIT[1]
                            ) {
                                vecFile.add(FileBean(filename, subFile[i].length()))
                            }
                        }
                    }
                }
            }

            return vecFile
        }

        fun getFileSize(file_name: String): String {
            // File.length() is 0 for a missing file, so an absent path formats as "0MB".
            return onFormatFileSize(File(file_name).length())
        }

        fun getFileSizeLong(file_name: String):Long{
            return File(file_name).length()
        }

        fun getFileBSize(file_name: String): String {
            return File(file_name).length().toString()
        }

        fun onFormatFileBSize(fileS: Long): String {//转换文件大小
            val df = DecimalFormat("#.00")
            var fileSizeString = ""
            if (fileS == 0L) {
                return "0B"
            }
            // fileS is formatted as a Long, and "#.00" adds two decimals with no unit, e.g. 512 gives
            // "512.00".
            fileSizeString = (df.format(fileS).toString())
            return fileSizeString
        }

        fun onFormatFileSize(fileS: Long): String {//转换文件大小
            val df = DecimalFormat("#")
            var fileSizeString = ""
            if (fileS == 0L) {
                return "0MB"
            }
            // 1073741824 is 1024³ and 1048576 is 1024²; integer division truncates, so
            // 1,500,000,000 bytes gives "1GB" and 1,000,000 bytes gives "0MB".
            if (fileS < 1073741824) {
                fileSizeString = (fileS / 1048576).toInt().toString() + "MB"
            } else {

                fileSizeString = (fileS / 1073741824).toInt().toString() + "GB"

            }
            return fileSizeString
        }

        fun onFormatOtherFileSize(fileS: Long): OtherSpaceBean {//转换文件大小
            val df = DecimalFormat("#")
            if (fileS == 0L) {
                return OtherSpaceBean(0, "MB")

            }
            // Uses the same thresholds and truncation as onFormatFileSize, but returns the number
            // and unit separately, e.g. 3,221,225,472 bytes gives (3, "GB").
            if (fileS < 1073741824) {
                return OtherSpaceBean((fileS / 1048576).toInt(), "MB")
            } else {
                return OtherSpaceBean((fileS / 1073741824).toInt(), "GB")

            }
        }

        fun onFormatFileSizeBMBKB(fileS: Long): String {//转换文件大小
            val df = DecimalFormat("#.00")
            var fileSizeString = ""
            if (fileS == 0L) {
                return "0B"
            }
            // Values are divided as doubles and rounded to two decimals, e.g. 1536 gives "1.50KB"
            // and 5 gives "5.00B"; anything from 1024² upward stays in MB.
            if (fileS < 1024) {
                fileSizeString = (df.format(fileS.toDouble())).toString() + "B"
            } else if (fileS < 1048576) {
                fileSizeString = (df.format(fileS.toDouble() / 1024)).toString() + "KB"
            } else {
                fileSizeString = (df.format(fileS.toDouble() / 1048576)).toString() + "MB"
            }
            return fileSizeString
        }
    }
}
