/*
 * Runs a callback's getDefault() off the main thread and hands its result back on the main thread.
 * It also supplies transformers that apply this thread switch to a Flowable or an Observable.
 * subscribe wraps the value in a Flowable that emits once and composes ioMainFlowable. The value
 * goes to onNext, and any error is logged and then passed to onError.
 */
package com.galtabex.vip.util;

import com.galtabex.library.file.Logger2;
import com.galtabex.vip.common.network.base.ValueConsumer;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import org.reactivestreams.Publisher;

public class RxUtils {

    /**
     * 无意义的回调类
     */
    public static class EmptyRxCallback<R> implements RxCallback<R> {

        @Override
        public R getDefault() {
            // A null default is rejected by the RxJava 2 emitter, which signals a
            // NullPointerException, so onError is what runs for this callback.
            return null;
        }

        @Override
        public void onNext(R object) {}

        @Override
        public void onError(Throwable e) {}
    }

    /**
     * {@link #subscribe(RxCallback)} 使用的回调类。
     *
     * <p>
     * EmptyRxCallback 是默认的 Empty 实现，
     * 如果只想处理一部分结果或者错误类型可以继承EmptyRxCallback
     * </p>
     */

    public interface RxCallback<R> {
        /**
         * Called on a computation thread, while onNext and onError are called on the main thread.
         */
        R getDefault();
        void onNext(R object);

        void onError(Throwable e);
    }

    public static <T> void subscribe(final RxCallback<T> callback) {
        Flowable.create(new FlowableOnSubscribe<T>() {
            @Override
            public void subscribe(FlowableEmitter<T> e) throws Exception {
                // Emits one value without onComplete, so only onNext or onError ever reaches the
                // callback.
                e.onNext(callback.getDefault());
            }
        }, BackpressureStrategy.BUFFER)
        .compose(RxUtils.<T>ioMainFlowable())
        .subscribe(new ValueConsumer<T>() {
            @Override
            protected void handleValue(T t) {
                callback.onNext(t);
            }
        }, new ValueConsumer<Throwable>() {
            @Override
            protected void handleValue(Throwable throwable) {
                Logger2.logErrorWithTag("RxUtils", throwable.toString());
                callback.onError(throwable);
            }
        });
    }

    /**
     * 切换订阅线程和观察线程
     * */
    public static <D> FlowableTransformer<D, D> ioMainFlowable() {
        return new FlowableTransformer<D, D>() {
            @Override
            public Publisher<D> apply(@io.reactivex.annotations.NonNull Flowable<D> upstream) {
                // Subscribes on the computation pool, not the io pool that ioMainSingle uses;
                // results arrive on the Android main thread.
                return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            }
        };
    }

    @io.reactivex.annotations.NonNull
    public static <D> ObservableTransformer<D, D> ioMainSingle() {
        return new ObservableTransformer<D, D>() {
            @Override
            public ObservableSource<D> apply(@io.reactivex.annotations.NonNull Observable<D> upstream) {
                // The io scheduler suits blocking work such as network or disk access.
                return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            }
        };
    }

}
