/*
 * Connects a web page activity to JavaScript traffic. sendEvent pushes typed data into a
 * JSProcessModel, and handleJsData asks that model for a reply to a request type and pushes it
 * back under the parsed type. A class-keyed callback, handed out through getLoginListener, reloads
 * the page with the result's success or fail URL. Share and sign-in results are passed to the
 * WebPageView.
 */
package com.galtabex.vip.common.presenter;

import android.text.TextUtils;

import com.jaldavio.supermvp.model.BaseModel;
import com.galtabex.library.file.Logger2;
import com.galtabex.vip.common.model.ApiModel;
import com.galtabex.vip.common.model.Notifier;
import com.galtabex.vip.common.model.bean.JSBean;
import com.galtabex.vip.common.model.bean.ShareData;
import com.galtabex.vip.common.model.js.JSProcess;
import com.galtabex.vip.common.model.js.JSProcessModel;
import com.galtabex.vip.common.ui.WebPageView;

/**
 * desc   : 对于H5容器的通信管理(例如js通信)
 */
public class JSHost extends BaseActivityPresenter {
    private static final String TAG = "WebViewPresenter";
    private JSProcess dataStore;

    /**
     * This field initialiser runs right after the base constructor, so getActivity must already
     * return the activity there; the callback is keyed by that activity's class.
     */
    private Notifier.ClassCallback jsCallback = new Notifier.ClassCallback(getActivity().getClass()) {
        @Override
        public void onEvent(final Object... args) {
            try {
                // args[0] is the event code and args[1] the JSBean; code 1 loads successUrl, code
                // 2 loads failUrl, and other codes are ignored. A wrong argument type throws a
                // cast exception, which is caught and only printed.
                int event = (Integer) args[0];
                JSBean result = (JSBean) args[1];
                if (result == null || result.type == null) {
                    return;
                }
                switch (event) {
                    case 1:
                        if (!TextUtils.isEmpty(result.successUrl))
                            loadUrl3(result.successUrl);
                        break;
                    case 2:
                        if (!TextUtils.isEmpty(result.failUrl))
                            loadUrl3(result.failUrl);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public void sendEvent(String type, Object data) {
        // An empty or null type is only logged, and no data is pushed.
        if (!TextUtils.isEmpty(type)) {
            dataStore.pushData(type, data);
            Logger2.logInfoWithTag(TAG, "SET DATA = " + data);
        } else {
            Logger2.logInfoWithTag(TAG, "data = " + data + " type = " + type);
        }

    }

    public void handleJsData(String type) {
        Object pushData = dataStore.handleRequest(type);
        // A null reply means the model has nothing to send for this request type.
        if (pushData != null)
            sendEvent(dataStore.parseType(type), pushData);
    }

    public void shareWithDelay(final ShareData.JSShareBean bean) {
        // The share runs 500 ms later on the presenter's handler.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                share(bean);
            }
        }, 500);
    }

    public void share(ShareData.JSShareBean mShareBean) {
        ((WebPageView) getView()).launchShare(mShareBean);
    }

    public void onSign() {
        ((WebPageView) getView()).onSignSuccess();
    }

    public JSHost(WebPageView view) {
        super(view);
        // The data store is built after the field initialisers, so jsCallback exists before the
        // model can trigger anything.
        dataStore = new JSProcessModel(this);
    }

    public void loadUrl3(String url) {
        if (isViewActive()) {
            ((WebPageView) getView()).loadUrl(url);
        }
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

    public Notifier.ClassCallback getLoginListener() {
        return jsCallback;
    }
}
