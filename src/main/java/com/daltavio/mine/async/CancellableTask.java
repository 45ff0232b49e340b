/*
 * Base for a Runnable that can be stopped from outside. cancel() sets a flag that run() bodies
 * poll via isCancelled(), and it also cancels the Future attached by setFuture, if any. Before a
 * Future is attached the task reports itself done.
 */
package com.daltavio.mine.async;

import java.util.concurrent.Future;

public abstract class CancellableTask implements Runnable {

    static final String TAG = CancellableTask.class.getSimpleName();

    private Future<?> future;

    private volatile boolean cancelled = false;

    private String name;

    public CancellableTask() {
        this(TAG + ":" + System.currentTimeMillis());
    }
	
	// 取消方法，可被外部直接调用
    public boolean cancel() {
        cancelled = true;
        if (future != null) {
            // Passing true interrupts a worker already running the task, which run() can detect
            // via isThreadInterrupted().
            return future.cancel(true);
        }
        return false;
    }

    public boolean isActive(){
        return !isDone();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isDone() {
        if (future == null) {
            return true;
        }
        return future.isDone() || future.isCancelled();
    }

    public boolean isThreadInterrupted() {
        return Thread.currentThread().isInterrupted();
    }

    public void setFuture(Future<?> future) {
        this.future = future;
    }

    public void setName(String name) {
        this.name = name;
    }

    public CancellableTask(String name) {
        this.name = name;
    }
}
