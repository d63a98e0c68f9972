/*
 * Holds one decoded reply envelope. The four-argument constructor fills every field, while the
 * empty one leaves code at 0 and the rest null. Afterwards only msg and time can change, because
 * code and data have getters but no setters.
 */
package com.zenlavo.nbox.net.base;

/**
 * The envelope of every cloud API reply: {"code": ..., "data": ..., "msg": ..., "time": ...}.
 */
public class BaseResponse<T> {
    private int code;
    private T data;
    private String msg;
    private String time;

    public BaseResponse() {
    }

    public BaseResponse(int code, T data, String msg, String time) {
        this.code = code;
        this.data = data;
        this.msg = msg;
        this.time = time;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
