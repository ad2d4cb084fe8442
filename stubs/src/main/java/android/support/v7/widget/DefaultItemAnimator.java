// Stand-in for the Android support library's DefaultItemAnimator (not served here): the stand-in RecyclerView applies
// item changes at once, so there is nothing to animate.
package android.support.v7.widget;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
