/*
 * Presenter for a fragment-hosting activity with no model and no start work; it only carries the
 * activity base behaviour such as the upgrade prompt and event tracking.
 */
package com.galtabex.vip.common.presenter;

import com.jaldavio.supermvp.model.BaseModel;
import com.galtabex.vip.common.model.ApiModel;
import com.galtabex.vip.common.ui.FragmentPageHost;

public class FragmentPresenter extends BaseActivityPresenter {
    public FragmentPresenter(FragmentPageHost host) {
        super(host);
    }

    @Override
    public BaseModel onCreateModel() {
        return createModel();
    }

    public ApiModel createModel() {
        return null;
    }

    @Override
    public void start() {

    }
}
