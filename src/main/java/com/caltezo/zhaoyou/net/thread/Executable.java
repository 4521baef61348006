/*
 * Unit of work whose execute result ExecuteTask passes to a Callback.
 */
package com.caltezo.zhaoyou.net.thread;

/**
 * 可执行对象
 */
public abstract class Executable<T> {

    public abstract T execute();
}
