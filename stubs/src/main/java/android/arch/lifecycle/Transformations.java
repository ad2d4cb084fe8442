// Stand-in for android.arch.lifecycle.Transformations (Architecture Components, not served here): switchMap follows
// the LiveData that a function picks for each value of a source, while the result has active observers.
package android.arch.lifecycle;

import android.arch.core.util.Function;

public class Transformations {

    private Transformations() {
    }

    public static <X, Y> LiveData<Y> switchMap(final LiveData<X> trigger,
                                               final Function<X, LiveData<Y>> func) {
        // The result is a MutableLiveData subclass that follows the trigger and the current source
        // itself. The library builds a MediatorLiveData and uses addSource, so the value returned
        // here is not a MediatorLiveData.
        return new SwitchMapLiveData<>(trigger, func);
    }

    private static final class SwitchMapLiveData<X, Y> extends MutableLiveData<Y> {
        private final LiveData<X> trigger;
        private final Function<X, LiveData<Y>> func;
        private LiveData<Y> source;
        private int triggerVersion = -1;
        private int sourceVersion = -1;

        private final Observer<Y> sourceObserver = new Observer<Y>() {
            @Override
            public void onChanged(Y y) {
                if (source == null || sourceVersion == source.getVersion()) {
                    return;
                }
                sourceVersion = source.getVersion();
                setValue(y);
            }
        };

        private final Observer<X> triggerObserver = new Observer<X>() {
            @Override
            public void onChanged(X x) {
                if (triggerVersion == trigger.getVersion()) {
                    return;
                }
                triggerVersion = trigger.getVersion();
                LiveData<Y> newSource = func.apply(x);
                if (source == newSource) {
                    return;
                }
                if (source != null) {
                    source.removeObserver(sourceObserver);
                }
                source = newSource;
                sourceVersion = -1;
                if (source != null) {
                    source.observeForever(sourceObserver);
                }
            }
        };

        SwitchMapLiveData(LiveData<X> trigger, Function<X, LiveData<Y>> func) {
            this.trigger = trigger;
            this.func = func;
        }

        @Override
        protected void onActive() {
            trigger.observeForever(triggerObserver);
            if (source != null) {
                source.observeForever(sourceObserver);
            }
        }

        @Override
        protected void onInactive() {
            trigger.removeObserver(triggerObserver);
            if (source != null) {
                source.removeObserver(sourceObserver);
            }
        }
    }
}
