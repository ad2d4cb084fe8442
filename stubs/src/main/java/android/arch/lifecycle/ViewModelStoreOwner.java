// Stand-in for android.arch.lifecycle.ViewModelStoreOwner (Architecture Components, not served here).
package android.arch.lifecycle;

public interface ViewModelStoreOwner {

    ViewModelStore getViewModelStore();
}
