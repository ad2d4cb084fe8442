/*
 * Runs HandlerTask work on a single process-wide worker thread. Each constructor call ensures the
 * shared executor exists. start() then marks the task running and queues it, so tasks from every
 * subclass run one at a time in the order they were started. release() does nothing here.
 */
package com.galtabex.vip.common;

import android.content.Context;
import android.os.Handler;

import com.galtabex.common.HandlerTask;
import com.galtabex.library.file.Logger2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class ThreadPoolTask extends HandlerTask {
    protected Context context;

    /**
     * Static and shared by all subclasses; with one thread, a long-running task delays every task
     * queued after it.
     */
    public static volatile ExecutorService executor;

    public ThreadPoolTask(Handler handler, int succCode, Context context) {
        super(handler, succCode);
        this.context = context;
        initExecutor();
    }

    // 初始化线程池
    private void initExecutor() {
        // Double-checked locking: volatile makes a fully built executor visible to other threads,
        // and the lock ensures that only one pool is ever created.
        if (executor == null) {
            synchronized (ThreadPoolTask.class) {
                if (executor == null) {
                    // 设置线程池大小
                    executor = Executors.newFixedThreadPool(1);
                }
            }
        }
    }

    @Override
    public void start() {
        // The flag is set before queuing so the task already sees itself as running when the
        // worker picks it up.
        running.set(true);
        executor.execute(this);
        Logger2.logInfoWithTag(ThreadPoolTask.class.getSimpleName(), String.valueOf(context.getClass()) + "                " + executor.toString());
    }

    // 空实现
    @Override
    protected void release() {

    }
}
