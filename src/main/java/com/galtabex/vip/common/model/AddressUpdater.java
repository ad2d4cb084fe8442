/*
 * Keeps the local address database in step with the server. checkAddress runs downloadAddressDb on
 * an IO thread and reports the outcome to registered listeners on the main thread.
 * downloadAddressDb reads the current version and asks the server up to three times whether a
 * newer one exists. If one does, it downloads it to a temporary file and renames that over
 * address.db. The static running flag marks an active download, and checkIfDue uses stored
 * preferences to skip a check that succeeded less than two hours ago.
 */
package com.galtabex.vip.common.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.galtabex.library.file.Logger2;
import com.galtabex.vip.common.address.AddressDatabase;
import com.galtabex.vip.common.model.bean.AddressEntity;
import com.galtabex.vip.common.model.bean.AddressVersion;
import com.galtabex.vip.common.network.base.KCSuperRetrofit;
import com.galtabex.vip.common.network.base.bean.BaseApi;
import com.galtabex.vip.util.AppPrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 定时与服务器同步地址数据库的工具类
 */
public class AddressUpdater {
    /**
     * 最后一次检查的时间和结果
     */
    public static final String KEY_CHECK_TIME = "address_check_time";
    public static final String KEY_CHECK_RESULT = "address_check_result";

    /**
     * 状态：正在检查
     */
    public static final int STATUS_CHECKING = 1;

    /**
     * 状态：已是最新版本或成功更新
     */
    public static final int STATUS_UPDATED = 2;

    /**
     * 状态：检查或更新失败
     */
    public static final int STATUS_NOT_UPDATED = 3;

    /**
     * 地址检查监听器
     */
    public interface AddressCheckListener {
        void onStatusChanged(int status);
    }

    /**
     * Listeners get STATUS_CHECKING from the IO thread and the final status from the main thread.
     * Because this is a HashSet, adding the same listener twice registers it only once.
     */
    public static final Set<AddressCheckListener> listeners = new HashSet<>();


    /**
     * 检查器是否在运行
     */
    private static final AtomicBoolean running = new AtomicBoolean(false);

    /**
     * 检查器是否在运行
     */
    public static boolean isRunning() {
        return running.get();
    }

    /**
     * 添加一个检查监听器
     */
    public static void addListener(AddressCheckListener listener) {
        if (listener == null) {
            return;
        }

        // A listener added while a download is running gets STATUS_CHECKING immediately, so it
        // still sees the current state.
        if (isRunning()) {
            listener.onStatusChanged(STATUS_CHECKING);
        }
        listeners.add(listener);
    }

    /**
     * 移除一个检查监听器
     */
    public static void removeListener(AddressCheckListener listener) {
        listeners.remove(listener);
    }

    /**
     * 是否需要检查
     */
    private static boolean isCheckDue() {
        // A stored result of false, meaning the last saved check failed, makes a new check due
        // right away.
        if (!AppPrefs.getBoolean(KEY_CHECK_RESULT)) {
            return true;
        }

        long checkTime = AppPrefs.getLong(KEY_CHECK_TIME);
        // Due once more than 7,200,000 ms have passed. For example, a successful check at 10:00
        // makes the next one due just after 12:00.
        return System.currentTimeMillis() - checkTime > TimeUnit.HOURS.toMillis(2);
    }

    /**
     * 上次检查失败或距上次检查超过两小时时触发检查，并保存结果。
     */
    public static void checkIfDue(Context context) {
        if (!isCheckDue()) {
            return;
        }

        // Does not consult the running flag, and asks for the outcome to be saved so that later
        // isCheckDue calls can use it.
        checkAddress(context, false, true);
    }

    /**
     * 开始检查
     *
     * @param context         Context
     * @param checkRunning    检查前是否检查程序运行情况
     * @param saveCheckResult 是否将结果保存
     */
    @SuppressLint("CheckResult")
    public static void checkAddress(Context context, boolean checkRunning, final boolean saveCheckResult) {
        // When checkRunning is true, an active download ends this call without starting another
        // one.
        if (checkRunning) {
            if (isRunning()) {
                return;
            }
        }

        // The single application Context is emitted once. subscribeOn moves the map step and its
        // blocking download onto the IO scheduler. The empty error consumer drops any exception,
        // in which case listeners get no final status.
        Observable.fromArray(context.getApplicationContext())
                .map(new Function<Context, Boolean>() {
                    @Override
                    public Boolean apply(Context context) throws Exception {
                        for (AddressCheckListener listener : listeners) {
                            listener.onStatusChanged(STATUS_CHECKING);
                        }

                        return downloadAddressDb(context);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isUpdated) throws Exception {
                        // Time and result are saved only when requested, which is what isCheckDue
                        // reads back.
                        if (saveCheckResult) {
                            AppPrefs.putLong(KEY_CHECK_TIME, System.currentTimeMillis());
                            AppPrefs.putBoolean(KEY_CHECK_RESULT, isUpdated);
                        }

                        int status = isUpdated ? STATUS_UPDATED : STATUS_NOT_UPDATED;

                        for (AddressCheckListener listener : listeners) {
                            listener.onStatusChanged(status);
                        }
                    }
                }, Functions.emptyConsumer());
    }

    /**
     * 下载新数据库
     */
    public static boolean downloadAddressDb(Context context) {
        // The flag is raised before any work and lowered after the retry loop.
        running.set(true);

        context = context.getApplicationContext();

        boolean exists = false;
        AddressDatabase db = AddressDatabase.open(context);
        //当前地址数据版本号
        int currentVersion = db.getVersionDao().getVersion();
        // The version is read and the database closed before any network work, so the file can be
        // replaced later.
        db.close();

        //尝试3次
        for (int i = 0; i < 3; i++) {
            // A fresh Call is built on each attempt, because a Retrofit Call can only be executed
            // once.
            Call<BaseApi<AddressEntity>> call = KCSuperRetrofit.getInstance().getDefaultService()
                    .getAddressInfo(currentVersion);
            try {
                Response<BaseApi<AddressEntity>> response = call.execute();
                // An unsuccessful response, a missing body or missing results each use up one
                // attempt and move on to the next.
                if (!response.isSuccessful()) {
                    continue;
                }

                BaseApi<AddressEntity> api = response.body();

                if (api == null || api.results == null) {
                    continue;
                }

                AddressEntity entity = api.results;
                // If the server says the local version is already the latest, this counts as
                // success without any download.
                if (entity.isLatestVersion()) {
                    exists = true;
                    break;
                }

                AddressVersion version = entity.getVersion();
                if (version == null || TextUtils.isEmpty(version.getUrl())) {
                    continue;
                }

                String url = version.getUrl();

                try {
                    Call<ResponseBody> downloadCall = KCSuperRetrofit.getInstance().getDefaultService().downloadFile(url);
                    Response<ResponseBody> downloadResponse = downloadCall.execute();

                    if (downloadResponse.isSuccessful()) {
                        // The download goes to address.db.tmp first, so address.db is replaced
                        // only by a fully written file.
                        File file = context.getDatabasePath("address.db.tmp");

                        BufferedSource source = downloadResponse.body().source();
                        BufferedSink sink = Okio.buffer(Okio.sink(file));
                        sink.writeAll(source);
                        sink.close();
                        source.close();

                        File addressDbFile = context.getDatabasePath("address.db");

                        //重命名数据库，如果出错就删除临时文件
                        if (file.renameTo(addressDbFile)) {
                            exists = true;
                            break;
                        } else {
                            file.delete();
                        }
                    }

                } catch (IOException e) {
                    // 下载地址数据库失败
                    Logger2.logException("AddressUpgradeModel", "下载地址数据库失败:" + i, e);
                }
            } catch (IOException e) {
                // 检测地址数据库失败
                Logger2.logException("AddressUpgradeModel", "检测地址数据库失败:" + i, e);
            }
        }

        running.set(false);
        // True when the data is already the latest or was replaced. False after three attempts
        // without success.
        return exists;
    }
}
