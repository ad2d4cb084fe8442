/*
 * Bridges page script and native code through a JSHost. A request JSON is parsed for its type and
 * routed: token returns the stored login token or opens login, share passes the payload to the
 * host, and sign notifies the host. Results go back by building a type and data JSON and loading a
 * javascript:setData(...) URL in the host's view.
 */
package com.galtabex.vip.common.model.js;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.galtabex.common.device.ActivityNavigator;
import com.galtabex.library.file.Logger2;
import com.galtabex.vip.common.presenter.JSHost;
import com.galtabex.vip.common.model.bean.JSBean;
import com.galtabex.vip.common.model.bean.JSLoginBean;
import com.galtabex.vip.common.model.bean.ShareData;
import com.galtabex.vip.common.ui.WebPageView;
import com.galtabex.vip.util.AppPrefs;

import java.util.HashMap;
import java.util.Map;

public class JSProcessModel implements JSProcess {
    public static final String TOKEN_TYPE = "token";
    public static final String SHARE_TYPE = "share";
    public static final String SIGN_TYPE = "sign";
    private static final String TAG = "JSProcessModel";

    private Gson gson = new Gson();


    private static final String TYPE_KEY = "type";
    private static final String DATA_KEY = "data";

    private JSHost host;

    public JSProcessModel(JSHost host) {
        this.host = host;
    }

    @Override
    public Object handleRequest(String data) {
        // Any parse failure, an empty payload or a missing type (which makes the switch throw) is
        // caught here and turns into a null result.
        try {
            JSBean jsBean = gson.fromJson(data, JSBean.class);
            return dispatchType(jsBean.type, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void pushData(String name, Object o) {

        // A null or empty name sends nothing to the page.
        if (TextUtils.isEmpty(name)) {
            return;
        }

        // The host's view must be a WebPageView; the JSON is inlined as the argument of the page's
        // setData function.
        String result = buildResultJson(name, o);
        Logger2.logInfoWithTag(TAG, "result = " + result);

        ((WebPageView) host.getView())
                .loadUrl("javascript:setData(" + result + ")");

    }

    @Override
    public String buildResultJson(String type, Object o) {
        Map map = new HashMap();
        map.put(TYPE_KEY, type);
        // A null payload omits the data key, so pushData("sign", null) yields {"type":"sign"}.
        if (o != null) {
            map.put(DATA_KEY, o);
        }
        return gson.toJson(map);
    }

    @Override
    public String parseType(String json) {
        // Unlike handleRequest, parse errors here propagate to the caller.
        JSBean jsBean = gson.fromJson(json, JSBean.class);
        return jsBean.type;
    }


    private Object dispatchType(String type, String data) {
        // Only token returns a value; share and sign act through the host and, like unknown types,
        // return null.
        switch (type) {
            case TOKEN_TYPE:
                return requestLogin(data);
            case SHARE_TYPE:
                ShareData shareData = gson.fromJson(data, ShareData.class);
                shareContent(shareData);
                break;
            case SIGN_TYPE:
                notifySignRequested();
                break;
        }

        return null;
    }

    private void notifySignRequested() {
        host.onSign();
    }

    private void shareContent(ShareData data) {
        host.share(data.data);
    }

    private Object requestLogin(String data) {
        // 没有token时跳转登录，并带上原始请求
        if (TextUtils.isEmpty(AppPrefs.getString("vip_login_token"))) {
            Bundle b = new Bundle();
            b.putString("extra", data);
            ActivityNavigator.startLogin(host.getContext(), b);
            return null;
        }
        return getLoginBean();
    }

    @Override
    public Object getLoginBean() {
        JSLoginBean bean = new JSLoginBean();
        bean.token = AppPrefs.getString("vip_login_token");
        // The token is read again here, so a direct caller also gets null when none is stored.
        if (TextUtils.isEmpty(bean.token)) {
            return null;
        }

        return bean;
    }


}
