// Stand-in for android.arch.core.util.Function (Architecture Components core, not served here):
// the function type Transformations.switchMap takes.
package android.arch.core.util;

public interface Function<I, O> {

    O apply(I input);
}
