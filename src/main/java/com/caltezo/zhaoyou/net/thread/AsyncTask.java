package com.caltezo.zhaoyou.net.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Minimal background task, unrelated to android.os.AsyncTask: {@link #execute} runs
 * {@link #doInBackground} on a shared cached pool of daemon threads, then {@link #onFinished} on
 * that same thread. Results reach the UI only through whatever the subclass posts itself.
 */
public abstract class AsyncTask<Params, Progress, Result> {
    private static final ExecutorService POOL = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "AsyncTask");
            t.setDaemon(true);
            return t;
        }
    });

    /** The tag names the task for its caller; the task itself does not use it. */
    public AsyncTask(String taskTag) {
    }

    protected abstract Result doInBackground(Params... params);

    /** Runs on the worker thread after doInBackground, even if it threw. */
    protected void onFinished() {
    }

    /** Starts the task on the pool. */
    @SafeVarargs
    public final AsyncTask<Params, Progress, Result> execute(final Params... params) {
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    doInBackground(params);
                } finally {
                    onFinished();
                }
            }
        });
        return this;
    }
}
