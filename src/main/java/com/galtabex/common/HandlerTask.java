/*
 * Runs loadData on a new thread started by start, then posts result to the handler as a message
 * whose what is succCode. running is set before the thread starts and cleared in finally. release
 * runs afterwards even when loadData throws.
 */
package com.galtabex.common;

import android.os.Handler;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 在后台线程加载数据、完成后把结果发回 Handler 的任务。
 * 子类在 {@link #loadData()} 中给 {@link #result} 赋值；结果以 what = succCode、obj = result 的消息发出。
 */
public abstract class HandlerTask implements Runnable {

    protected final Handler handler;
    protected final int succCode;
    protected final AtomicBoolean running = new AtomicBoolean(false);
    protected Object result;

    public HandlerTask(Handler handler, int succCode) {
        this.handler = handler;
        this.succCode = succCode;
    }

    /**
     * 在新线程中执行任务
     */
    public void start() {
        running.set(true);
        new Thread(this).start();
    }

    @Override
    public void run() {
        try {
            loadData();
            // A subclass can clear the protected running flag during loadData to suppress the
            // message. A null handler also skips it.
            if (running.get() && handler != null) {
                handler.obtainMessage(succCode, result).sendToTarget();
            }
        } finally {
            running.set(false);
            release();
        }
    }

    /**
     * 在后台线程中加载数据，结果放入 {@link #result}
     */
    protected void loadData() {
    }

    /**
     * 任务结束后释放资源
     */
    protected abstract void release();
}
