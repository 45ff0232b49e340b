/*
 * Runs background work on a shared cached thread pool and keeps keyed tasks so they can be queried
 * or cancelled. submitWithCallback wraps a Callable in a CancellableTask. registerTask submits it
 * and stores it under a key from generateKey. The task removes its own entry through the
 * main-thread Handler when it ends. Callers are held weakly, so a collected caller gets no success
 * or failure callback. The executor and Handler are made lazily and remade after destroy().
 */
package com.daltavio.mine.async;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.daltavio.base.log.LogUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class TaskExecutor {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile TaskExecutor instance;

    private ExecutorService executor;

    private Handler handler;

    /**
     * Filled by registerTask; entries leave on the main thread when a task ends, or all at once in
     * cancelAll.
     */
    private Map<String, CancellableTask> tasks = new HashMap<>();

    private Object lock = new Object();

    private TaskExecutor() {
        ensureHandler();
        ensureExecutor();
    }

    private void postToMainThread(Runnable runnable) {
        checkNotNull(runnable);
        // Recreates the Handler if destroy() cleared it, so a task finishing after destroy can
        // still post its map removal.
        ensureHandler();
        handler.post(runnable);
    }

    private void shutdownExecutor() {
        if (executor != null) {
            // shutdown() does not stop running tasks; destroy() follows with cancelAll, which
            // cancels each registered task's Future.
            executor.shutdown();
            executor = null;
        }
    }

    private void clearHandler() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    private void ensureExecutor() {
        if (executor == null) {
            // A cached pool reuses an idle thread or starts a new one, so a submission does not
            // wait behind earlier tasks.
            executor = Executors.newCachedThreadPool();
        }
    }

    private void ensureHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
    }

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }

    private <Result> Future<Result> runCallable(Callable<Result> callable) {
        ensureHandler();
        ensureExecutor();
        return executor.submit(callable);
    }
    private Future<?> executeRunnable(Runnable runnable) {
        ensureHandler();
        ensureExecutor();
        return executor.submit(runnable);
    }
    /**
     * Prefix shared by all keys of one caller, e.g. class Foo with identity hash 7 gives "Foo:77:".
     */
    public static <Caller> StringBuilder buildKeyPrefix(Caller caller) {
        return new StringBuilder()
                .append(caller.getClass().getSimpleName())
                .append(":")
                .append(System.identityHashCode(caller))
                .append(System.identityHashCode(caller))
                .append(":");
    }
    /**
     *  Runnable  提交任务
     *
     * @param runnable
     * @return {@link Future}
     */
    public Future<?> submitRunnable(Runnable runnable) {
        return executeRunnable(runnable);
    }

    public static <Caller> String generateKey(Caller caller) {
        // Key is prefix plus millis, e.g. "Foo:77:" at 1000 ms gives "Foo:77:1000"; two tasks from
        // one caller in the same millisecond share a key, and the later one replaces the earlier
        // in tasks.
        long timestamp = System.currentTimeMillis();
        return buildKeyPrefix(caller).append(timestamp).toString();
    }

    /**
     *  Callable  提交任务
     *
     * @param callable
     * @param <Result>
     * @return {@link Future}
     */
    public <Result> Future<Result> submitCallable(Callable<Result> callable){
        return runCallable(callable);
    }

    /**
     * runnable任务 提交，同时注册任务
     *
     * @param runnable
     * @return 任务对应的id
     */
    public <Caller> String submitRunnableWithKey(Runnable runnable, Caller caller) {
        // Wraps the Runnable as a Callable returning null so it goes through the same keyed path
        // with a no-op callback.
        return submitCallableWithKey(() -> {
            runnable.run();
            return null;
        }, caller);
    }

    public boolean isRunning(String taskKey) {
        if (TextUtils.isEmpty(taskKey)) {
            return false;
        }
        // Keys that were never registered, were removed after finishing, or were cleared all read
        // as not running.
        CancellableTask task = tasks.get(taskKey);
        if (task != null) {
            return task.isActive();
        }
        return false;
    }
    /**
     * callable任务 提交,同时注册任务
     *
     * @param callable
     * @return 任务对应的id
     */
    public <Result, Caller> String submitCallableWithKey(Callable<Result> callable, Caller caller) {
        return submitWithCallback(callable, new NoOpTaskCallback<Result>() { }, caller);
    }

    /**
     * 执行任务，完成回调
     *
     * @param callable 执行体
     * @param callback 回调
     */
    public <Result, Caller> String submitWithCallback(Callable<Result> callable, TaskCallback<Result> callback, Caller caller) {
        // All three must be non-null or IllegalArgumentException is thrown before anything is
        // registered.
        checkNotNull(callable, callback, caller);

        // Held weakly so a queued or running task does not keep the caller alive; a cleared
        // reference makes run() return before success or failure is reported.
        WeakReference reference = new WeakReference(caller);
        String key = generateKey(caller);

        return registerTask(key, new CancellableTask() {
            @Override
            public void run() {
                // Called on the pool thread before any check, so it fires even when the caller is
                // already collected.
                notifyStart(callback);
                try {
                    // 如果当前对象已经被回收了，那直接退出
                    if (reference.get() == null) {
                        return;
                    }
                    // 检查被取消状态，如果已经被取消，不再检查线程的中断状态
                    if (isCancelled()) {
                        return;
                    }
					// 检查线程中断状态
                    if (isThreadInterrupted()) {
                        return;
                    }
                    // 执行方法，出错时响应抛出异常
                    Result result = callable.call();
					
                    // 如果当前对象已经被回收了，那直接退出
                    if (reference.get() == null) {
                        return;
                    }
					
                    // 再次检查取消状态
                    if (isCancelled()) {
                        return;
                    }
					
                    // 再次检查线程中断状态
                    if (isThreadInterrupted()) {
                        return;
                    }

                    // onSuccess runs on the pool thread, not the main thread; only the map removal
                    // below is posted to the Handler.
                    notifySuccess(result, callback);
                }
                catch (Exception e) {
                    // 如果当前对象已经被回收了，那直接退出
                    if (reference.get() == null) {
                        return;
                    }
                    // 再次检查取消状态
                    if (isCancelled()) {
                        return;
                    }
					
                    // 再次检查线程中断状态
                    if (isThreadInterrupted()) {
                        return;
                    }
                    // Failures are logged and reported only for a live, uncancelled, uninterrupted
                    // task; others end silently.
                    LogUtils.error(Log.getStackTraceString(e));
                    notifyFailure(e, callback);
                }
                finally {
                    // Runs whether the task returned early, succeeded or failed, and does the
                    // removal on the main thread rather than the pool thread.
                    postToMainThread(() -> tasks.remove(key));
                }
            }
        });
    }


    public void destroy() {
        // Stops taking work, drops pending main-thread posts, then cancels and forgets every
        // registered task; a later submit recreates the executor and Handler.
        shutdownExecutor();
        clearHandler();
        cancelAll();
    }

    private String registerTask(String key, CancellableTask cancellableTask) {
        synchronized (lock) {
            ensureHandler();
            ensureExecutor();
            // The Future is attached before the key is stored or returned, so a cancel through
            // that key can reach it; the task may already be running at this point.
            cancellableTask.setFuture(executor.submit(cancellableTask));
            tasks.put(key, cancellableTask);
            return key;
        }
    }

    private <Result> void notifySuccess(Result result, TaskCallback<Result> callback) {
        // Only the callback must be non-null; a null result is passed on to onSuccess.
        checkNotNull(callback);
        callback.onSuccess(result, null, null);
    }

    private <Result> void notifyFailure(Throwable throwable, TaskCallback<Result> callback) {
        checkNotNull(throwable, callback);
        callback.onFailure(throwable, null);
    }

    private <Result> void notifyStart(TaskCallback<Result> callback) {
        checkNotNull(callback);
        callback.onTaskStartExecute();
    }

    private void checkNotNull(Object... args) {
        for (Object obj : args) {
            if (obj == null) {
                throw new IllegalArgumentException("argument can not be null");
            }
        }
    }

    /**
     * 取消任务
     *
     * @param key 注册任务时返回的key
     */
    public boolean cancelTask(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        // Returns true whenever the key is registered, even if the task had already finished and
        // cancelling its Future had no effect.
        CancellableTask cancellableTask = tasks.get(key);
        if (cancellableTask != null) {
            cancellableTask.cancel();
            return true;
        }
        return false;
    }

    public <Caller> int cancelByCaller(Caller caller) {
        if (caller == null) {
            return 0;
        }
        int count = 0;
        // Matches every key this caller got from generateKey, since each one starts with this
        // prefix.
        String keyPrefix = buildKeyPrefix(caller).toString();
        for (String key : tasks.keySet()) {
            if (key.startsWith(keyPrefix)) {
                cancelTask(key);
                count ++;
            }
        }
        return count;
    }

    /**
     * 取消所有任务
     */
    public void cancelAll() {
        for (Map.Entry<String, CancellableTask> entry : tasks.entrySet()) {
            CancellableTask cancellableTask = entry.getValue();
            if (cancellableTask != null) {
                cancellableTask.cancel();
            }
        }
        synchronized (lock) {
            // Entries are dropped right away, so the removals that finished tasks post later find
            // nothing to remove.
            tasks.clear();
        }
    }
}
