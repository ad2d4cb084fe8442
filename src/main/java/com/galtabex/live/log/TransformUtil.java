/*
 * Builds RxJava transformers that ignore the upstream's items and only use whether it emitted
 * anything. After the upstream completes, the result switches to source if it had items, or to
 * fallback if it was empty.
 */
package com.galtabex.live.log;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

/**
 * 用一条另外的流替换上游: 上游有数据时取 source, 上游为空时取 fallback
 */
public class TransformUtil {

    public static <T, R> ObservableTransformer<T, R> wrap(final Observable<R> source) {
        // With an empty fallback, an empty upstream just completes without emitting anything.
        return wrapWith(source, Observable.<R>empty());
    }

    public static <T, R> ObservableTransformer<T, R> wrapWith(final Observable<R> source, final Observable<R> fallback) {
        return new ObservableTransformer<T, R>() {
            @Override
            public ObservableSource<R> apply(Observable<T> upstream) {
                // isEmpty waits for the upstream to complete, so neither stream is subscribed
                // before then. Upstream errors pass through, and an upstream that never completes
                // never switches.
                return upstream.isEmpty().flatMapObservable(new Function<Boolean, ObservableSource<R>>() {
                    @Override
                    public ObservableSource<R> apply(Boolean empty) {
                        return empty ? fallback : source;
                    }
                });
            }
        };
    }
}
