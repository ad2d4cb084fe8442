// Stand-in for android.arch.lifecycle.ViewModelProviders (Architecture Components, not served here): a
// ViewModelProvider over the ViewModelStore of a support Fragment or FragmentActivity.
package android.arch.lifecycle;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class ViewModelProviders {

    private ViewModelProviders() {
    }

    public static ViewModelProvider of(Fragment fragment) {
        if (fragment.getActivity() == null) {
            throw new IllegalStateException("Can't create ViewModelProvider for detached fragment");
        }
        // The library defaults to AndroidViewModelFactory, which can also build AndroidViewModel
        // subclasses; NewInstanceFactory only calls no-argument constructors.
        return new ViewModelProvider(fragment.getViewModelStore(), new ViewModelProvider.NewInstanceFactory());
    }

    public static ViewModelProvider of(FragmentActivity activity) {
        checkApplication(activity);
        return new ViewModelProvider(activity.getViewModelStore(), new ViewModelProvider.NewInstanceFactory());
    }

    private static void checkApplication(Activity activity) {
        if (activity.getApplication() == null) {
            throw new IllegalStateException("Your activity/fragment is not yet attached to "
                    + "Application. You can't request ViewModel before onCreate call.");
        }
    }
}
