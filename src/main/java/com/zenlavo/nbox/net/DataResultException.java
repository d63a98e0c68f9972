package com.zenlavo.nbox.net;

import java.io.IOException;

/**
 * A cloud reply whose code is not the success code, with the server's code and message. Thrown by
 * the converter, so it reaches the callback's onFailure.
 */
public class DataResultException extends IOException {
    private final int code;
    private final String msg;

    public DataResultException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
