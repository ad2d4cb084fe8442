/*
 * PDF view that never intercepts touch events from its child views.
 */
package com.galtabex.live.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.barteksc.pdfviewer.PDFView;

public class LivePdfView extends PDFView {

    public LivePdfView(Context context, AttributeSet set) {
        super(context, set);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false lets touch events continue to the child views.
        return false;
    }
}
