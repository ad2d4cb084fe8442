package android.databinding;

/**
 * Empty marker type that the binding classes accept and pass on to DataBindingUtil.
 */
public interface DataBindingComponent {
}
