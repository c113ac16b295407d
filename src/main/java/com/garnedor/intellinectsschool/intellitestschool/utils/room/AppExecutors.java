/*
 * Provides shared executors: a single-thread executor for disk work, so such tasks run one at a
 * time in submission order, and an executor that runs tasks on the main thread. The instance is
 * created lazily with double-checked locking on a volatile field.
 */
package com.garnedor.intellinectsschool.intellitestschool.utils.room;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppExecutors {

    private static final Object lock = new Object();

    private static volatile AppExecutors instance;
    private final Executor diskIoExecutor;

    private final Executor mainThread;

    private AppExecutors(Executor diskIo, Executor networkIO, Executor mainThread) {
        this.diskIoExecutor = diskIo;
        this.mainThread = mainThread;

    }

    public static AppExecutors getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppExecutors(Executors.newSingleThreadExecutor(),
                            Executors.newFixedThreadPool(3),
                            new MainThreadExecutor());
                }
            }
        }
        return instance;
    }

    /**
     * This getter and the next three all return the same disk executor.
     */
    public Executor getDiskIoExecutor() {
        return diskIoExecutor;
    }

    public Executor diskIoExecutor() {
        return diskIoExecutor;
    }

    public Executor diskIO() {
        return diskIoExecutor;
    }

    public Executor getDiskIO() {
        return diskIoExecutor;
    }

    public Executor mainThread() {
        return mainThread;
    }


    /**
     * Posts each command to the main looper's queue, so it runs later even when the caller is
     * already on the main thread.
     */
    private static class MainThreadExecutor implements Executor {
        private Handler mainThreadHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            mainThreadHandler.post(command);
        }
    }
}
