// Stand-in for android.arch.lifecycle.LifecycleOwner (Architecture Components, not served here).
package android.arch.lifecycle;

public interface LifecycleOwner {

    Lifecycle getLifecycle();
}
