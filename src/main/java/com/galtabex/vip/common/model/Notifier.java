/*
 * Contract for event hubs with two kinds of listener: plain Callback2 listeners, told only that
 * something changed, and ClassCallback listeners, tagged with a target class that decides which
 * event arguments each one gets.
 */
package com.galtabex.vip.common.model;

public interface Notifier {

    void addListener(Notifier.Callback2 listener);

    void addClassListener(Notifier.ClassCallback listener);

    void dispatch(Object... args);

    void removeListener(Notifier.Callback2 listener);

    void removeClassListener(Notifier.ClassCallback listener);

    void notifyChanged();

    interface Callback2 {
        void onChanged();
    }

    abstract class ClassCallback {

        private Class targetClass;

        public Class getTargetClass() {
            return targetClass;
        }

        public ClassCallback(Class targetClass) {
            this.targetClass = targetClass;
        }

        public abstract void onEvent(Object... args);
    }
}
