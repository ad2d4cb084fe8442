// Stand-in for the Android support library's AppCompatActivity (not served here): the FragmentActivity the app's
// activities extend; the framework Activity does the window work.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {

    public AppCompatActivity() {
    }
}
