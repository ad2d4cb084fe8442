// Stand-in for MultiImageSelectorActivity (me.nereo.multi_image_selector, not served here). There is no gallery or
// camera to pick from on this host, so the activity finishes at once as cancelled; the caller gets selected images
// only from a result its environment (a test) supplies under EXTRA_RESULT.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.os.Bundle;

public class MultiImageSelectorActivity extends Activity {

    /** Result: ArrayList<String> of the selected image paths. */
    public static final String EXTRA_RESULT = "select_result";
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";

    public static final int MODE_MULTI = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
