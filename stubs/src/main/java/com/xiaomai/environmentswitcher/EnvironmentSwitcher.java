// Stand-in for the EnvironmentSwitcher class that the library's annotation processor generates (not served here) from
// the app's config com.galtabex.vip.common.ServerEnvironments: it holds, as the generated class does, the URL of each
// module's release environment, copied from that config. One addition: when the system property
// "environment.url.<module name lower-case>" (environment.url.mobilevip, environment.url.share) is set, its value is
// returned instead, so that runs and tests point the app at a local stand-in backend.
//
// Names: the callers use the modules MobileVip and Share (the generated names for config classes of those names); in
// the first commit's config those classes are named AppEnvironment (alias "App") and ShareEnvironment (alias "分享").
// MobileVip is AppEnvironment, Share is ShareEnvironment. The config's other modules (LiveEnvironment,
// AgreementEnvironment) are not used by any caller and are left out.
package com.xiaomai.environmentswitcher;

import android.content.Context;

import com.xiaomai.environmentswitcher.bean.EnvironmentBean;
import com.xiaomai.environmentswitcher.bean.ModuleBean;
import com.xiaomai.environmentswitcher.listener.OnEnvironmentChangeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class EnvironmentSwitcher {
    private static final List<OnEnvironmentChangeListener> LISTENERS = new ArrayList<>();

    public static final ModuleBean MODULE_MOBILEVIP = new ModuleBean("MobileVip");
    // ServerEnvironments.AppEnvironment.release_url: @Environment(alias = "正式", isRelease = true)
    private static final EnvironmentBean MOBILEVIP_RELEASE_ENVIRONMENT = new EnvironmentBean("https://main.example");

    private static final ModuleBean MODULE_SHARE = new ModuleBean("Share");
    // ServerEnvironments.ShareEnvironment.release_url: @Environment(alias = "正式", isRelease = true)
    private static final EnvironmentBean SHARE_RELEASE_ENVIRONMENT = new EnvironmentBean("http://portal.example");

    private EnvironmentSwitcher() {
    }

    // isDebug: the generated getter returns the release environment unless isDebug is true, in which case it returns
    // the environment last chosen in the library's switch screen. No switch screen or setter exists here, so no
    // environment is ever chosen and both answer the release one.
    public static String getMobileVipEnvironment(Context context, boolean isDebug) {
        return urlOf(MODULE_MOBILEVIP, MOBILEVIP_RELEASE_ENVIRONMENT);
    }

    public static String getShareEnvironment(Context context, boolean isDebug) {
        return urlOf(MODULE_SHARE, SHARE_RELEASE_ENVIRONMENT);
    }

    // Listeners are told of a switch; as nothing here switches an environment, they are kept but never called.
    public static void addOnEnvironmentChangeListener(OnEnvironmentChangeListener listener) {
        synchronized (LISTENERS) {
            if (listener != null && !LISTENERS.contains(listener)) {
                LISTENERS.add(listener);
            }
        }
    }

    public static void removeOnEnvironmentChangeListener(OnEnvironmentChangeListener listener) {
        synchronized (LISTENERS) {
            LISTENERS.remove(listener);
        }
    }

    private static String urlOf(ModuleBean module, EnvironmentBean release) {
        String override = System.getProperty("environment.url." + module.getName().toLowerCase(Locale.ROOT));
        return override != null && !override.isEmpty() ? override : release.getUrl();
    }
}
