/*
 * Keeps an ordered in-memory list of call records. Each record pairs a signal object with up to
 * two LiveView players, and records are looked up by ID fields read from the signal. Records are
 * appended by add, bound to a player with setCallInfo, and read back through getCallInfo or the
 * findBy methods. Every lookup is a linear scan that returns the first match. No method removes
 * records, and none is synchronized.
 */
package com.alivc.a.client;

import android.text.TextUtils;

import com.alivc.live.LiveView;

import java.util.ArrayList;
import java.util.List;

import org.webrtc.alirtcInterface.o;

/**
 * 呼入呼出列表
 */
public class CallList {

    /**
     * Insertion order is kept and duplicate call IDs are allowed; lookups then always hit the
     * earliest entry.
     */
    private List<CallList.CallRecord> callList
            = new ArrayList<CallList.CallRecord>();

    /**
     * 加入一条呼叫记录
     * @param record
     */
    public void add(CallRecord record) {
        // Null records are dropped so the scans below can dereference every item.
        if (record == null) {
            return;
        }
        callList.add(record);
    }

    /**
     * 关联呼叫与SDK创建的播放器
     * @param callId 呼叫ID
     * @param callInfo 播放器
     */
    public void setCallInfo(String callId, LiveView callInfo) {
        // Only the first matching record is updated, and an unknown callId changes nothing. callId
        // must be non-null, because equals is called on it.
        for (CallRecord item : callList) {
            if (callId.equals(item.getCallId())) {
                item.callInfo = callInfo;
                break;
            }
        }
    }

    /**
     * 获取呼叫信息
     * @param callId 呼叫ID
     * @return 播放器
     */
    public LiveView getCallInfo(String callId, int orentation){
        // Unlike setCallInfo, a null or empty ID returns null before any scan.
        if (TextUtils.isEmpty(callId)) {
            return null;
        }
        for (CallRecord item : callList){
            if (callId.equals(item.getCallId())){
                // getInfo ignores the orientation, so this always yields callInfo and never
                // spareInfo.
                return item.getInfo(orentation);
            }
        }

        return null;
    }

    /**
     * 获取呼叫ID列表
     * @return 呼叫ID列表
     */
    public List<String> getAllCallIds(){
        List<String> callIds = new ArrayList<String>();
        for (CallRecord item : callList) {
            // Reads signal.jfj directly instead of calling getCallId, so every stored record needs
            // a non-null signal.
            callIds.add(item.signal.jfj);
        }
        return callIds;
    }

    /**
     * 按呼叫ID查找
     * @param callId
     * @return
     */
    public  CallRecord findByCallId(String callId){
        for (CallRecord callRecord:callList){
            // equals is called on the stored field, so that field must be non-null. A null callId
            // argument simply matches nothing; the two scans below follow the same rule.
            if (callRecord.signal.jfj.equals(callId)){
                return callRecord;
            }
        }
        return null;
    }

    /**
     * 按备用呼叫ID查找
     * @param callId
     * @return
     */
    public  CallRecord findByAltId(String callId){
        for (CallRecord callRecord:callList){
            if (callRecord.signal.jbZ.equals(callId)){
                return callRecord;
            }
        }
        return null;
    }

    /**
     * 按用户ID查找
     * @param callId
     * @return
     */
    public  CallRecord findByUserId(String callId){
        for (CallRecord callRecord:callList){
            if (callRecord.signal.jfU.equals(callId)){
                return callRecord;
            }
        }
        return null;
    }

    /**
     * 呼叫记录
     */
    public static class CallRecord {

        /**
         * 呼叫信令
         */
        public o signal = null;

        /**
         * 呼入视频信息
         */
        public LiveView callInfo = null;

        /**
         * 备用视频信息
         */
        public LiveView spareInfo = null;

        /**
         * 呼叫记录的构造函数
         * @param signal 呼叫信令
         */
        public CallRecord(o signal) {
            this.signal = signal;
        }

        /**
         * 获取呼叫ID
         * @return 呼叫ID
         */
        public String getCallId() {
            // A null signal yields null, which setCallInfo and getCallInfo treat as no match.
            if (signal != null) {
                return signal.jfj;
            }
            return null;
        }

        public LiveView getInfo(int orentation){
            return callInfo;
        }

    }
}
