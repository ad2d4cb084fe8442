// Stand-in for android.arch.lifecycle.LifecycleObserver (Architecture Components, not served here): marker for
// objects that watch a Lifecycle; GenericLifecycleObserver is the kind that LifecycleRegistry calls.
package android.arch.lifecycle;

public interface LifecycleObserver {
}
