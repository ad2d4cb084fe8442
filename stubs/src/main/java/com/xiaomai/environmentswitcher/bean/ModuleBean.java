// Stand-in for EnvironmentSwitcher's ModuleBean (not served here): one module of the generated EnvironmentSwitcher.
package com.xiaomai.environmentswitcher.bean;

public class ModuleBean {
    private final String mName;

    public ModuleBean(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
