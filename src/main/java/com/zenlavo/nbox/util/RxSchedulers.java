/*
 * Supplies RxJava ObservableTransformers for use with compose. Two of them choose the threads for
 * subscription and delivery, and one replaces errors through ErrorMapper. Each public factory
 * returns a lambda that forwards upstream to a private raw-typed helper, which adds the operators.
 */
package com.zenlavo.nbox.util;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Rx框架中解决线程调用问题的辅助工具，主要通过为transformer试用提供各种类型的装饰函数
 */
public class RxSchedulers{

    /**
     * 线程调度辅助类 IO线程处理任务 主线程返回结果
     * @param <T>
     * @return
     */
    public static <T> ObservableTransformer<T,T> ioToMainTransformer(){
         // The transformer subscribes upstream on Schedulers.io() and delivers results on
         // AndroidSchedulers.mainThread().
         return upstream->  ioToMain(upstream);
    }

    private static ObservableSource ioToMain(Observable upstream){
        return upstream.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 辅助转换器，通常只用于中间层转换 保证中间层进行的任务执行操作都是在子线程中
     * @param upstream
     * @return
     */
    private static ObservableSource ioToIo(Observable upstream){
        // Both the work and the downstream delivery run on the io pool, so observers must not
        // touch views directly.
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    /**
     * 调用订阅和消息传递所在同在子线程中
     * @param <T>
     * @return
     */
    public static <T> ObservableTransformer<T,T> ioToIoTransformer(){
        return upstream->  ioToIo(upstream);
    }

    /**
     * 异常恢复装饰函数，用来捕获因为异步错误而导致的异常事件
     * @param <T>
     * @return
     */
    public static <T> ObservableTransformer<T,T> errorResumeTransformer(){
      return  upstream->resumeOnError(upstream);
    }

    private static ObservableSource resumeOnError(Observable upstream){
        // The error is not swallowed: the stream still ends in onError, but with the throwable
        // that ErrorMapper.map returns in place of the original.
        return upstream.onErrorResumeNext(new ErrorResumeFunction());
    }

    private static class ErrorResumeFunction<T> implements Function<Throwable,Observable<T>>{
        @Override
        public Observable<T> apply(Throwable throwable) throws Exception {
            return errorFrom(throwable);
        }

        public Observable<T> errorFrom(Throwable throwable){
            return Observable.error(ErrorMapper.map(throwable));
        }
    }

}
