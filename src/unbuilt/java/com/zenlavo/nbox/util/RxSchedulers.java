package com.zenlavo.nbox.util;

/**
 * Rx框架中解决线程调用问题的辅助工具，主要通过为transformer试用提供各种类型的装饰函数
 */
public class RxSchedulers{

    /**
     * 线程调度辅助类 IO线程处理任务 主线程返回结果
     * @param <T>
     * @return
     */
    public static <T> a.a.ah<T,T> ioToMainTransformer(){
         // The transformer subscribes upstream on a.a.m.b_2.bBQ() and delivers results on
         // a.a.a.b.a_2.bxk().
         return upstream->  ioToMain(upstream);
    }

    /**
     * subscribeOn sets where the upstream work starts, and observeOn sets where downstream
     * callbacks run; each has its own role.
     */
    private static a.a.ag ioToMain(a.a.ab upstream){
        return upstream.subscribeOn(a.a.m.b_2.bBQ())
        .observeOn(a.a.a.b.a_2.bxk());
    }

    /**
     * 辅助转换器，通常只用于中间层转换 保证中间层进行的任务执行操作都是在子线程中
     * @param upstream
     * @return
     */
    private static a.a.ag ioToIo(a.a.ab upstream){
        return upstream.subscribeOn(a.a.m.b_2.bBQ())
                .observeOn(a.a.m.b_2.bBQ());
    }

    /**
     * 调用订阅和消息传递所在同在子线程中
     * @param <T>
     * @return
     */
    public static <T> a.a.ah<T,T> ioToIoTransformer(){
        return upstream->  ioToIo(upstream);
    }

    /**
     * 异常恢复装饰函数，用来捕获因为异步错误而导致的异常事件
     * @param <T>
     * @return
     */
    public static <T> a.a.ah<T,T> errorResumeTransformer(){
      return  upstream->resumeOnError(upstream);
    }

    private static a.a.ag resumeOnError(a.a.ab upstream){
        return upstream.onErrorResumeNext(new ErrorResumeFunction());
    }

    /**
     * Any error is swapped for ErrorMapper.map(throwable), so the stream still ends in error, just
     * with the mapped one.
     */
    private static class ErrorResumeFunction<T> implements a.a.f.h<Throwable,a.a.ab<T>>{
        @Override
        public a.a.ab<T> apply(Throwable throwable) throws Exception {
            return errorFrom(throwable);
        }

        public a.a.ab<T> errorFrom(Throwable throwable){
            return a.a.ab.error(ErrorMapper.map(throwable));
        }
    }

}
