/*
 * Base class for network observers of BaseResponse<T>; each RxJava callback is forwarded to
 * BaseObserver first. The only added work is in onError: for an HTTP failure, the error body is
 * read as text and logged under the DefaultObserver tag. Any exception raised while doing so is
 * caught and printed, so that step never propagates out of onError.
 */
package com.zenlavo.nbox.net.observer;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.zenlavo.nbox.net.base.BaseObserver;
import com.zenlavo.nbox.net.base.BaseResponse;

import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public abstract class DefaultObserver<T> extends BaseObserver<T> {

    private static final String TAG = "DefaultObserver";

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
    }

    @Override
    public void onNext(BaseResponse<T> stringBaseResponse) {
        super.onNext(stringBaseResponse);
        // super.onNext has already run by this point, so a null response still reaches the base
        // class before this early return.
        if (stringBaseResponse == null) {
            return;
        }
        stringBaseResponse.getCode();
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        try {
            if (throwable instanceof HttpException) {
                ResponseBody body = ((HttpException) throwable).response().errorBody();
                Log.d(TAG, "onError: " + body.string());
                if (body != null) {
                    new TypeToken<BaseResponse<Object>>() {
                    }.getType();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete() {
        super.onComplete();
    }
}
