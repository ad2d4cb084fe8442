/*
 * Fetches the server configuration and keeps two parts of it on the device: the duid and the
 * config itself. loadConfig starts the request. On success, the duid goes to AppSession, system
 * settings and a cache-dir file, and the config is saved as JSON. getDuid reads the duid back from
 * settings, then from the file. getLocalConfig reads the saved JSON, then a bundled raw resource,
 * so both work before any request has succeeded.
 */
package com.galtabex.vip.common.model;

import android.provider.Settings;
import android.text.TextUtils;

import com.galtabex.common.device.AppSession;
import com.galtabex.library.file.FileUtil;
import com.galtabex.library.file.Logger2;
import com.galtabex.vip.KcApplication;
import com.galtabex.vip.R;
import com.galtabex.vip.common.constant.AppConstants;
import com.galtabex.vip.common.model.bean.Config;
import com.galtabex.vip.common.network.ParamsFactory;
import com.galtabex.vip.common.network.base.DialogAwareCallback;
import com.galtabex.vip.common.network.base.SuperRetrofit;
import com.galtabex.vip.util.FileUtils;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * 获取服务器下发的配置
 */
public class ConfigModel {

    private static final String TAG = "GetConfigModel";

    /**
     * Serves both as the system-settings key and as the file name of the duid copy under the cache
     * directory.
     */
    private static final String DUID_KEY = "duid";
    private static final String CONFIG_FILE = ".config";



    public void loadConfig() {
        requestConfig();
    }

    private String getDuidPath() {
        return KcApplication.instance.getCacheDir().getAbsolutePath() + File.separator + DUID_KEY;
    }

    /**
     * Retries are on through isRetry; failures are only logged, so values stored earlier stay as
     * they were.
     */
    private void requestConfig() {
        SuperRetrofit.sendRequestCall(SuperRetrofit.getRequest().config(
                ParamsFactory.defaultParams()), new DialogAwareCallback<Config>(false, new SuperRetrofit.ResultCallback<Config>() {
            @Override
            public void onSuccess(Config config) {
                File file = new File(getDuidPath());

                // An empty or null duid skips all duid storage and the push alias, so any previous
                // duid stays in place.
                if (!TextUtils.isEmpty(config.duid)) {
                    AppSession.appName = config.duid;

                    // Writing system settings can throw when the app lacks permission; the
                    // exception is logged and the file copy below still runs.
                    try {
                        Settings.System.putString(KcApplication.instance.getAppContext().getContentResolver(),
                                DUID_KEY, AppSession.appName);
                    } catch (Exception e) {
                        Logger2.logInfoWithTag(TAG, "SETTING WRITING PROMISSON DENIED");
                    }

                    if (!file.exists()) {
                        try {
                            FileUtil.createDirectory(AppConstants.EXTERNAL_CACHE_PATH);
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    FileUtil.writeStringToFile(config.duid, file);
                    MiPushClient.setAlias(KcApplication.instance.getAppContext(), AppSession.appName, null);
                }

                // Only a config with at least one wsTypes entry is saved, so an empty list keeps
                // the last saved .config file.
                if (config.wsTypes != null && !config.wsTypes.isEmpty()) {
                    FileUtils.writeJson(KcApplication.instance.getAppContext(), CONFIG_FILE, config);
                }

                // The analytics event fires on every successful response, whether or not anything
                // was stored.
                MobclickAgent.onEvent(KcApplication.instance.getAppContext(), "Global_ExamTypeUpdateSuccess");
            }

            @Override
            public void onError(int code, String msg) {
                Logger2.logInfoWithTag(TAG, "fail " + code + " " + msg);
            }
        }) {
            @Override
            public boolean isRetry() {
                return true;
            }
        });
    }

    /**
     * The settings value replaces AppSession.appName unless the read throws, and the file is read
     * only when that result is empty; returns null when neither store has a value.
     */
    public String getDuid() {
        File file = new File(getDuidPath());

        try {
            AppSession.appName = Settings.System.getString(KcApplication.instance.getAppContext().getContentResolver(), DUID_KEY);
        } catch (Exception e) {
            Logger2.logWarning(e.getMessage());
        }

        if (TextUtils.isEmpty(AppSession.appName) && file.exists()) {
            AppSession.appName = FileUtil.readFileAsString(KcApplication.instance.getAppContext(), file);
        }

        return AppSession.appName;
    }

    /**
     * A saved .config file wins; the bundled raw config is used when nothing could be read from
     * it.
     */
    public Config getLocalConfig() {
        Config config = FileUtils.readJson(KcApplication.instance.getAppContext(), CONFIG_FILE, Config.class);
        if (null == config) {
            config = FileUtils.readJsonResource(KcApplication.instance.getAppContext(), R.raw.config, Config.class);
            Logger2.logInfoWithTag(TAG, "read from raw");
        }
        return config;
    }

    /**
     * Expects getLocalConfig to return a config whose wsTypes list is non-null, since size() is
     * called on it.
     */
    public List<Config.WsTypesBean> getWsTypes() {
        Config config = getLocalConfig();
        Logger2.logInfoWithTag(TAG, "size = " + config.wsTypes.size());

        return config.wsTypes;
    }
}
