// Stand-in for supermvp's data binding fragment view interface databinding.b_2 (obfuscated name kept: no caller
// names it plainly; the library is not served here): a Fragment view, which also hands out the host's Intent.
package com.jaldavio.supermvp.android.databinding;

import android.content.Intent;

import com.jaldavio.supermvp.android.MvpView;

public interface b_2<P> extends MvpView<P> {

    /** The Intent of the screen this view belongs to. */
    Intent getIntent();
}
