package com.umeng.d.b;

/**
 * 日志输出Sink
 */
public interface e {
    /**
     * 记录警告日志
     *
     * @param tag     日志tag
     * @param message 日志内容
     */
    void warn(String tag, String message);
}
