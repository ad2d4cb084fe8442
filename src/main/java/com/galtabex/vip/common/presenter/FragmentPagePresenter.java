/*
 * Presenter for a web page fragment that has no data model and only forwards URLs to its view
 * while the view is active.
 */
package com.galtabex.vip.common.presenter;

import com.jaldavio.supermvp.model.BaseModel;
import com.galtabex.vip.common.model.ApiModel;
import com.galtabex.vip.common.ui.WebFragmentView;

public class FragmentPagePresenter extends BaseFragmentPresenter {
    public FragmentPagePresenter(WebFragmentView view) {
        super(view);
    }

    @Override
    public BaseModel onCreateModel() {
        return createModel();
    }

    public ApiModel createModel() {
        // Returning null means this presenter has no model, and getModel will give nothing useful.
        return null;
    }

    @Override
    public void start() {

    }

    public void loadUrl2(String url) {
        if (isViewActive()) {
            ((WebFragmentView) getView()).loadUrl(url);
        }
    }
}
