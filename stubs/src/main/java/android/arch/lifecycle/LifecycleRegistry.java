// Stand-in for android.arch.lifecycle.LifecycleRegistry (Architecture Components, not served here): the Lifecycle an
// owner moves with handleLifecycleEvent; brings every observer step by step to the current state.
package android.arch.lifecycle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class LifecycleRegistry extends Lifecycle {

    private final WeakReference<LifecycleOwner> owner;
    private final LinkedHashMap<LifecycleObserver, ObserverWithState> observers = new LinkedHashMap<>();
    private State state = State.INITIALIZED;
    private boolean syncing;
    private boolean newEventOccurred;

    public LifecycleRegistry(LifecycleOwner provider) {
        owner = new WeakReference<>(provider);
    }

    public void handleLifecycleEvent(Event event) {
        moveToState(getStateAfter(event));
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (observers.containsKey(observer)) {
            return;
        }
        ObserverWithState entry = new ObserverWithState(observer,
                state == State.DESTROYED ? State.DESTROYED : State.INITIALIZED);
        observers.put(observer, entry);
        if (!syncing) {
            syncing = true;
            sync();
            syncing = false;
        } else {
            newEventOccurred = true;
        }
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        ObserverWithState entry = observers.remove(observer);
        if (entry != null) {
            entry.removed = true;
        }
    }

    private void moveToState(State next) {
        if (state == next) {
            return;
        }
        state = next;
        if (syncing) {
            newEventOccurred = true;
            return;
        }
        syncing = true;
        sync();
        syncing = false;
    }

    private void sync() {
        LifecycleOwner lifecycleOwner = owner.get();
        if (lifecycleOwner == null) {
            return;
        }
        do {
            newEventOccurred = false;
            List<ObserverWithState> snapshot = new ArrayList<>(observers.values());
            // Going down, the observers added last hear first (as in the library).
            boolean anyAbove = false;
            for (ObserverWithState entry : snapshot) {
                if (entry.state.compareTo(state) > 0) {
                    anyAbove = true;
                }
            }
            if (anyAbove) {
                for (int i = snapshot.size() - 1; i >= 0 && !newEventOccurred; i--) {
                    ObserverWithState entry = snapshot.get(i);
                    while (!entry.removed && entry.state.compareTo(state) > 0 && !newEventOccurred) {
                        entry.dispatchEvent(lifecycleOwner, downEvent(entry.state));
                    }
                }
            }
            for (int i = 0; i < snapshot.size() && !newEventOccurred; i++) {
                ObserverWithState entry = snapshot.get(i);
                while (!entry.removed && entry.state.compareTo(state) < 0 && !newEventOccurred) {
                    entry.dispatchEvent(lifecycleOwner, upEvent(entry.state));
                }
            }
        } while (newEventOccurred);
    }

    static State getStateAfter(Event event) {
        switch (event) {
            case ON_CREATE:
            case ON_STOP:
                return State.CREATED;
            case ON_START:
            case ON_PAUSE:
                return State.STARTED;
            case ON_RESUME:
                return State.RESUMED;
            case ON_DESTROY:
                return State.DESTROYED;
            default:
                throw new IllegalArgumentException("Unexpected event value " + event);
        }
    }

    private static Event downEvent(State state) {
        switch (state) {
            case CREATED:
                return Event.ON_DESTROY;
            case STARTED:
                return Event.ON_STOP;
            case RESUMED:
                return Event.ON_PAUSE;
            default:
                throw new IllegalArgumentException("Unexpected state value " + state);
        }
    }

    private static Event upEvent(State state) {
        switch (state) {
            case INITIALIZED:
            case DESTROYED:
                return Event.ON_CREATE;
            case CREATED:
                return Event.ON_START;
            case STARTED:
                return Event.ON_RESUME;
            default:
                throw new IllegalArgumentException("Unexpected state value " + state);
        }
    }

    private static final class ObserverWithState {
        final LifecycleObserver observer;
        State state;
        boolean removed;

        ObserverWithState(LifecycleObserver observer, State initialState) {
            this.observer = observer;
            this.state = initialState;
        }

        void dispatchEvent(LifecycleOwner owner, Event event) {
            state = getStateAfter(event);
            // Only GenericLifecycleObserver instances are called here; the library adapts every
            // LifecycleObserver, so observers with @OnLifecycleEvent methods get callbacks there,
            // but in this stub they only have their state advanced.
            if (observer instanceof GenericLifecycleObserver) {
                ((GenericLifecycleObserver) observer).onStateChanged(owner, event);
            }
        }
    }
}
