// Stand-in for EnvironmentSwitcher's EnvironmentBean (not served here): one environment (URL) of a module.
package com.xiaomai.environmentswitcher.bean;

public class EnvironmentBean {
    private final String mUrl;

    public EnvironmentBean(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }
}
