package com.galtabex.vip.common.network.base;

import io.reactivex.annotations.e;
import io.reactivex.d.g;

public abstract class ValueConsumer<D> implements g<D>{
    @Override
    public void accept(@e D d) throws Exception {
        handleValue(d);
    }

    protected abstract void handleValue(D value);
}
