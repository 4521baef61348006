package com.caltezo.zhaoyou.net.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Minimal background task, unrelated to android.os.AsyncTask: {@link #execute} runs
 * {@link #doInBackground} on a shared cached pool of daemon threads, then {@link #onFinished} on
 * that same thread. Results reach the UI only through whatever the subclass posts itself.
 */
public abstract class AsyncTask<Params, Progress, Result> {
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "AsyncTask");
        t.setDaemon(true);
        return t;
    });

    private final String taskTag;
    private boolean executed;

    public AsyncTask(String taskTag) {
        this.taskTag = taskTag;
    }

    protected abstract Result doInBackground(Params... params);

    /** Runs on the worker thread after doInBackground, even if it threw. */
    protected void onFinished() {
    }

    /** Starts the task; a task runs only once, a second call throws IllegalStateException. */
    @SafeVarargs
    public final AsyncTask<Params, Progress, Result> execute(final Params... params) {
        synchronized (this) {
            if (executed) {
                throw new IllegalStateException("task already executed: " + taskTag);
            }
            executed = true;
        }
        POOL.execute(() -> {
            Thread.currentThread().setName(taskTag == null ? "AsyncTask" : "AsyncTask-" + taskTag);
            try {
                doInBackground(params);
            } finally {
                onFinished();
            }
        });
        return this;
    }
}
