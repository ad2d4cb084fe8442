// Stand-in for android.arch.lifecycle.GenericLifecycleObserver (Architecture Components, not served here):
// an observer that receives every lifecycle event of its owner (used by LiveData).
package android.arch.lifecycle;

public interface GenericLifecycleObserver extends LifecycleObserver {

    void onStateChanged(LifecycleOwner source, Lifecycle.Event event);
}
