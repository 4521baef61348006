/*
 * Starts an ExecuteTask named by the callback's tag and returns it; if starting throws, the
 * callback gets a failure message instead.
 */
package com.caltezo.zhaoyou.net.thread;

/**
 * Thread工具类
 */
public class ThreadHelper {
    public static AsyncTask<Void, Object, Object> execute(Executable<?> executable, Callback<?> callback) {
        ExecuteTask task = new ExecuteTask(callback != null ? callback.getTag() : null, executable, callback);
        try {
            task.execute(new Void[0]);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.notify("操作失败", false);
            }
        }
        return task;
    }
}
