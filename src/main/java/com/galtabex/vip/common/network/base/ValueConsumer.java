/*
 * Lets subclasses implement Consumer through handleValue, which receives each value passed to
 * accept unchanged.
 */
package com.galtabex.vip.common.network.base;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public abstract class ValueConsumer<D> implements Consumer<D>{
    @Override
    public void accept(@NonNull D d) throws Exception {
        handleValue(d);
    }

    protected abstract void handleValue(D value);
}
