// Stand-in for Fresco's SimpleDraweeView (Fresco's pipeline needs native libraries): an ImageView that shows what
// its controller loads; setImageURI builds a controller for the URI, as Fresco does.
package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;

public class SimpleDraweeView extends ImageView {

    private AbstractDraweeController mController;

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageURI(Uri uri) {
        setController(Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setOldController(getController())
                .build());
    }

    public void setImageURI(String uriString) {
        setImageURI(uriString != null ? Uri.parse(uriString) : null);
    }

    public void setController(AbstractDraweeController controller) {
        mController = controller;
        if (controller != null) {
            controller.onAttach(this);
        } else {
            setImageDrawable(null);
        }
    }

    public AbstractDraweeController getController() {
        return mController;
    }
}
