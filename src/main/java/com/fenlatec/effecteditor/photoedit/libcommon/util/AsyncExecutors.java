/*
 * Runs a Runnable in one of three ways: on a shared pool of two threads, on a new thread for each
 * call, or queued on the main thread's Looper.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncExecutors {
    /**
     * With only two threads, a third task waits in the queue until one of the first two ends.
     */
    private static final ExecutorService pool = Executors.newFixedThreadPool(2);
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void execute(Runnable task) {
        pool.execute(task);
    }

    public static void executeNewThread(Runnable task) {
        new Thread(task).start();
    }

    public static void postToMain(Runnable task) {
        mainHandler.post(task);
    }
}
