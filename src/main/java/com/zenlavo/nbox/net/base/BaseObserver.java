package com.zenlavo.nbox.net.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Base of the RxJava observers of cloud replies; subclasses override what they need and call
 * through super.
 */
public abstract class BaseObserver<T> implements Observer<BaseResponse<T>> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseResponse<T> response) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
