package com.zenlavo.nbox.util;

import retrofit2.HttpException;

/**
 * Turns an error met on an Rx stream into the RequestException the stream ends with, keeping the
 * original error as its cause and the HTTP status as its code (0 when it is no HTTP error).
 */
final class ErrorMapper {

    private ErrorMapper() {
    }

    static Throwable map(Throwable throwable) {
        int code = throwable instanceof HttpException ? ((HttpException) throwable).code() : 0;
        return new RequestException(throwable, code);
    }
}
