/*
 * Each setValue raises a pending flag. The wrapped observer clears the flag with compareAndSet
 * before forwarding, so one value reaches at most one observer callback.
 */
package com.galtabex.library;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 只分发一次的 LiveData：每个新值只交给观察者一次，页面重建后重新订阅不会再收到旧值。
 * 适合导航、提示、错误码这类一次性事件。
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, final Observer<T> observer) {
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(T t) {
                // With two observers registered, only the first to run gets the value. The second
                // finds pending already false.
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @Override
    public void setValue(T value) {
        pending.set(true);
        super.setValue(value);
    }
}
