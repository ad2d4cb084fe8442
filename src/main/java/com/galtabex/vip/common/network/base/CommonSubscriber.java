/*
 * Adapts a Reactive Streams Subscriber so subclasses only implement onData: each subscription
 * requests everything at once, errors are only logged, and completion does nothing.
 */
package com.galtabex.vip.common.network.base;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import com.galtabex.library.file.Logger2;

public abstract class CommonSubscriber<D> implements Subscriber<D>{

    @Override
    public void onSubscribe(Subscription subscription) {
        Logger2.logErrorWithTag("CommonSubscriber", subscription.toString());
        // Long.MAX_VALUE asks for an unbounded stream, so no later request calls are needed.
        subscription.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(D d) {
        onData(d);
    }

    protected abstract void onData(D d);

    @Override
    public void onError(Throwable t) {
        Logger2.logErrorWithTag("CommonSubscriber", t.toString());
    }

    @Override
    public void onComplete() {

    }

}
