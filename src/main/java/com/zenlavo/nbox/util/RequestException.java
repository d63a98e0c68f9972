/*
 * Checked exception that wraps a cause together with an integer code.
 */
package com.zenlavo.nbox.util;

class RequestException extends Exception {

    String message;
    private int code;

    RequestException(Throwable throwable,int code) {
        super(throwable);
        this.code = code;
    }

}
