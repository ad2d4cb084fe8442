// Stand-in for supermvp's host interface android.b_2 (obfuscated name kept: no caller names it plainly; the library
// is not served here): something that can hand out the Activity it works for.
package com.jaldavio.supermvp.android;

import android.app.Activity;

public interface b_2 {

    /** The Activity this host works for. */
    Activity l();
}
