/*
 * Wraps an Executable and a Callback as a task whose doInBackground runs the executable, routes
 * its outcome to the callback and itself returns null.
 */
package com.caltezo.zhaoyou.net.thread;

/**
 * 执行任务
 */
class ExecuteTask extends AsyncTask<Void, Object, Object> {

    private final Executable executable;
    private final Callback callback;

    ExecuteTask(String taskTag, Executable executable, Callback callback) {
        super(taskTag);
        this.executable = executable;
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Void... params) {
        if (executable != null) {
            Object result = null;
            try {
                result = executable.execute();
            } catch (Exception e) {
                // A thrown exception becomes the result, so it reaches notify as a failure.
                result = e;
                e.printStackTrace();
            }
            if (callback != null) {
                // A null result counts as success. If the success handler throws, notify runs
                // again with a failure message, so onError can follow onSucceed.
                if (result == null || !(result instanceof Exception)) {
                    try {
                        callback.notify(result, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.notify("操作失败", false);
                    }
                } else {
                    callback.notify(result, false);
                }
            }
        }
        return null;
    }

    @Override
    protected void onFinished() {
        super.onFinished();
    }
}
