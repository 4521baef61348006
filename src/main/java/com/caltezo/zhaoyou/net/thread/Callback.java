/*
 * Routes a task's outcome through notify: success goes to onSucceed with the result cast to T,
 * failure to onError with the raw object. The optional tag names the task.
 */
package com.caltezo.zhaoyou.net.thread;

/**
 * Thread的回调
 */
public abstract class Callback<T> {
    private String tag;

    public Callback() {
    }

    public Callback(String tag) {
        this.tag = tag;
    }

    public void notify(Object result, boolean isExecuteSuccess) {
        if (isExecuteSuccess) {
            onSucceed((T) result);
        } else {
            onError(result);
        }
    }

    protected abstract void onSucceed(T result);

    protected abstract void onError(Object result);

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
