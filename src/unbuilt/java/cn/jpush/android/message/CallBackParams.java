/*
 * Records a pending alias or tags request with its send time, so that a caller can later check
 * whether it has timed out. The first two constructors take a sequence from the caller and store
 * either an alias or tags. The third stores both, plus a callback, and takes its sequence from
 * SequenceGenerator.
 */
package cn.jpush.android.message;

import java.util.Set;

import cn.jpush.android.util.SequenceGenerator;

/**
 * JPush SDK保存回调参数，用于超时处理
 */
public class CallBackParams {

    public String alias;
    public Set<String> tags;
    public TagAliasCallback tagAliasCallBack;
    public int sequence;
    public int protoType = 0 ;
    public int action = 0 ;
    /**
     * Milliseconds on the same clock as System.currentTimeMillis, which isTimeout subtracts it
     * from.
     */
    private long sendTime;

    public CallBackParams(int sequence, String alias, long sendTime, int protoType, int action) {
        this.sequence = sequence;
        this.alias = alias;
        this.sendTime = sendTime;
        this.protoType = protoType ;
        this.action = action ;
    }

    public CallBackParams(int sequence, Set<String> tags, long sendTime, int protoType, int action) {
        this.sequence = sequence;
        this.tags = tags;
        this.sendTime = sendTime;
        this.protoType = protoType ;
        this.action = action ;
    }

    public CallBackParams(final String alias, final Set<String> tags, final TagAliasCallback tagAliasCallBack, long sendTime, int protoType, int action) {
        this.alias = alias;
        this.tags = tags;
        this.tagAliasCallBack = tagAliasCallBack;
        this.sendTime = sendTime;
        this.protoType = protoType ;
        this.action = action ;
        // The narrowing cast keeps only the low 32 bits, so a generated value above
        // Integer.MAX_VALUE wraps to a different, possibly negative, int.
        this.sequence = (int) SequenceGenerator.nextSequence(); // 类型转换时，大数值数据会不会有影响？
    }

    /**
     * 判断请求(set alias 、set tags)保存的数据是否超时（超时时间外另加10秒）
     */
    public boolean isTimeout(long timeout) {
        // Only protoType 0 can time out: with timeout 20000, a request sent 30001 ms ago exceeds
        // 30000 and returns true.
        if (this.protoType == 0 && System.currentTimeMillis() - sendTime > timeout + 10 * 1000) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        return "CallBackParams{" +
                "sendTime=" + sendTime +
                ", alias='" + alias + '\'' +
                ", tags=" + tags +
                ", tagAliasCallBack=" + tagAliasCallBack +
                ", sequence=" + sequence +
                ", protoType=" + protoType +
                ", action=" + action +
                '}';
    }
}
