// Stand-in for the Android support library's DialogFragment (not served here): a support Fragment whose host, a
// framework DialogFragment, shows it in a dialog when it is added without a container.
package android.support.v4.app;

import android.app.Dialog;
import android.os.Bundle;

public class DialogFragment extends Fragment {

    /**
     * Only STYLE_NO_TITLE is offered here, while the library's DialogFragment also defines
     * STYLE_NORMAL, STYLE_NO_FRAME and STYLE_NO_INPUT.
     */
    public static final int STYLE_NO_TITLE = android.app.DialogFragment.STYLE_NO_TITLE;

    private int style = android.app.DialogFragment.STYLE_NORMAL;
    private int theme = 0;
    private boolean cancelable = true;

    public DialogFragment() {
    }

    @Override
    void onHostCreated(SupportFragmentHost host) {
        host.setStyle(style, theme);
        host.setCancelable(cancelable);
    }

    public void setStyle(int style, int theme) {
        this.style = style;
        this.theme = theme;
        SupportFragmentHost host = peekHost();
        if (host != null) {
            host.setStyle(style, theme);
        }
    }

    public int getTheme() {
        SupportFragmentHost host = peekHost();
        return host != null ? host.getTheme() : theme;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        SupportFragmentHost host = peekHost();
        if (host != null) {
            host.setCancelable(cancelable);
        }
    }

    public boolean isCancelable() {
        SupportFragmentHost host = peekHost();
        return host != null ? host.isCancelable() : cancelable;
    }

    public Dialog getDialog() {
        SupportFragmentHost host = peekHost();
        return host == null ? null : host.getDialog();
    }

    public void show(FragmentManager manager, String tag) {
        obtainHost().show(manager.framework, tag);
    }

    public void dismiss() {
        SupportFragmentHost host = peekHost();
        if (host != null) {
            host.dismiss();
        }
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return obtainHost().createDefaultDialog(savedInstanceState);
    }
}
