// Stand-in for android.arch.lifecycle.ViewModel (Architecture Components, not served here):
// screen state kept in its owner's ViewModelStore; onCleared() runs when the owner is destroyed.
package android.arch.lifecycle;

public abstract class ViewModel {

    protected void onCleared() {
    }
}
