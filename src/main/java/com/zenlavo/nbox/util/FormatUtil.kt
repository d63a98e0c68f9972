/*
 * Converts a millisecond count into a zero-padded hours:minutes:seconds text, and turns a
 * delimited string into a list of strings and back. All three helpers are stateless companion
 * functions, and the list helpers log their input and output through DebugLog.
 */
package com.zenlavo.nbox.util

class FormatUtil {
    companion object {
        private const val TAG = "FormatUtil"

        //毫秒转为标准格式时分秒
        fun getFormathhmmss(time: Long?):String?{
            if (time == null){
            return "00:00:00"
            }
            var secondTime:Long = 0
            var minuteTime:Long = 0
            var hourTime:Long = 0
            var hStr = "00"
            var fStr = "00"
            var sStr = "00"
            // Example: 3725000 ms gives 3725 s, so the seconds part is 5, shown as "05"; minutes
            // are 62 % 60 = 2, shown as "02"; hours are 1, shown as "01"; the result is
            // "01:02:05".
            secondTime = time / 1000
            sStr = if ((secondTime % 60).toString().length == 1) {
                "0${secondTime % 60}"
            } else {
                "${secondTime % 60}"
            }
            minuteTime = secondTime / 60
            fStr = if ((minuteTime % 60).toString().length == 1) {
                "0${minuteTime % 60}"
            } else {
                "${minuteTime % 60}"
            }
            // Hours are not wrapped at 24, so 100 hours prints as "100".
            hourTime = secondTime / 3600
            hStr = if (hourTime.toString().length == 1) {
                "0$hourTime"
            } else {
                hourTime.toString()
            }
            return  "$hStr:$fStr:$sStr"
        }

        //字符串分割换成List列表
        fun parseStrToList(str: String, format: String): ArrayList<String> {
            val list = ArrayList<String>()
            // A one-character string is kept as it is, without splitting or space removal; an
            // empty string yields an empty list.
            if (str.length == 1) {
                list.add(str)
            } else if (str.isNotEmpty() && str.length > 1) {
                DebugLog.l("parse0", "--$str--")
                val strT = str.split(format)
                DebugLog.l("parse1", "--$strT--")
                for (item in strT) {
                    // Every space inside each piece is dropped and empty pieces are kept, so "a,
                    // ,b" split on "," gives a, an empty string, and b.
                    list.add(item.replace(" ", ""))
                }
            }
            DebugLog.l("parse3", "--${str}--")
            return list
        }

        //List列表转成以format分割的字符串
        fun parseListToString(list: List<String>, format: String): String {
            DebugLog.l("parse4", "--${list.toString()}--")
            var str = ""
            for (item in list) {
                str += "$item${format}"
            }
            if(list.isNotEmpty()) {
                //删除末尾的分隔符
                str = str.substring(0, str.length - format.length)
                DebugLog.l("parse5", "--${str}--")
            }
            DebugLog.l("parse6", "--${str}--")
            return str
        }
    }
}
