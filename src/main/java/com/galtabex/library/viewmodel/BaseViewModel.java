/*
 * Base for page view models: holds the page-state LiveData that the screen observes and a Handler
 * on the main looper. It also offers empty lifecycle hooks that the hosting Activity or Fragment
 * forwards, and subclasses override only the ones they need. When the ViewModel is cleared, every
 * message and callback still queued on that Handler is dropped.
 */
package com.galtabex.library.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.galtabex.library.common.PageLiveData;

/**
 * 页面的 ViewModel 基类：持有页面状态（{@link PageLiveData}）和主线程 Handler，
 * 并接收 BaseActivity/BaseFragment 转发的生命周期回调
 */
public abstract class BaseViewModel extends ViewModel {

    /**
     * Simple name of the runtime subclass, so each subclass gets its own tag without overriding
     * anything.
     */
    private final String tag = getClass().getSimpleName();

    private final MutableLiveData<PageLiveData> pageLiveData = new MutableLiveData<>();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public String getTag() {
        return tag;
    }

    /**
     * 页面状态，界面据此切换加载、内容、空、错误页面
     */
    public MutableLiveData<PageLiveData> getPageLiveData() {
        return pageLiveData;
    }

    /**
     * 主线程 Handler，ViewModel 清理时移除其上未执行的任务
     */
    public Handler getHandler() {
        return handler;
    }

    public void onAttach() {
    }

    public void onCreate() {
    }

    public void onCreateView() {
    }

    public void onViewCreated() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Passing null removes every pending message and callback, so no posted task runs after
        // the ViewModel is gone.
        handler.removeCallbacksAndMessages(null);
    }
}
