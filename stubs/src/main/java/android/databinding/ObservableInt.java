// Stand-in for the Android data binding runtime's ObservableInt (not served here): holds an int and
// notifies its callbacks when set() changes it.
package android.databinding;

public class ObservableInt extends BaseObservable {
    private int mValue;

    /**
     * This is the only constructor here, unlike the library's ObservableInt, which also has a
     * no-argument one that starts at 0.
     */
    public ObservableInt(int value) {
        mValue = value;
    }

    public int get() {
        return mValue;
    }

    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
