// Stand-in for the Android support library's AppCompatDialog (not served here): a framework Dialog without the
// framework title bar, as AppCompat dialogs draw none.
package android.support.v7.app;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

public class AppCompatDialog extends Dialog {

    public AppCompatDialog(Context context, int theme) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
