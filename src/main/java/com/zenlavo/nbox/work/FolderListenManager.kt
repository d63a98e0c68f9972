/*
 * Keeps a process-wide map from string keys to SDCardObserver instances and starts or stops their
 * watching either all at once or by key. Entries must be registered with addListen before the
 * keyed calls can act on them; an unknown key is silently ignored.
 */
package com.zenlavo.nbox.work

import com.zenlavo.nbox.util.SDCardObserver

class FolderListenManager {

    companion object{
        /**
         * Shared by every caller through the companion object; HashMap is not synchronised.
         */
        var listenList: HashMap<String, SDCardObserver> = hashMapOf()

        /**
         *  开启所有的监听
         */
        fun startListen() {
            listenList?.let {
                val entrySet = it.entries
                entrySet?.forEach {
                    it.value.startWatching()
                }
            }
        }

        /**
         * 关闭所有的监听
         */
        fun stoplisten() {
            listenList?.let {
                val entrySet = it.entries
                entrySet?.forEach {
                    it.value.stopWatching()
                }
            }
        }


        /**
         * 根据key开启已存在的监听
         */
        fun startListen(key: String) {
            listenList?.let {
                val sdCardObserver = it[key]
                sdCardObserver?.startWatching()
            }
        }

        /**
         * 根据key关闭监听
         */
        fun stopListen(key: String) {
            listenList?.let {
                val sdCardObserver = it[key]
                sdCardObserver?.stopWatching()
            }
        }

        /**
         * 添加监听对象
         */
        fun addListen(key: String, observer: SDCardObserver) {
            listenList?.let {
                // put replaces any observer already stored under the key without stopping it.
                it.put(key,observer)
            }
        }

        /**
         * 根据key移除监听
         */
        fun remove(key: String) {
            listenList?.let {
                // Removing only drops the reference; the observer is not stopped first.
                it.remove(key)
            }
        }
    }

}
