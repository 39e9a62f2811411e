package com.quavera.application.queue;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * 用于执行任务队列
 */
public abstract class Queue {

    public ExecutorService executor;

    /**
     * createExecutor is called from this constructor, so a subclass's own fields are not yet
     * initialised when it runs.
     */
    public Queue() {
        executor = createExecutor();
    }

    public abstract ExecutorService createExecutor();

    public void execute(Runnable task) {
        executor.execute(task);
    }

    /**
     * Blocks the caller until the task finishes. An interruption or a task exception is printed
     * and rethrown to the caller, and an interruption keeps the thread's interrupt flag set.
     */
    public void executeAndWait(Runnable task) {
        Future<?> future = executor.submit(task);

        try {
            future.get();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            throw new RuntimeException(e);
        }
    }

    /**
     * force interrupts running tasks and drops queued ones; otherwise queued tasks still run. Once
     * shut down, further calls do nothing.
     */
    public void shutdown(boolean force) {
        if (!executor.isShutdown()) {
            if (force) {
                executor.shutdownNow();
            } else {
                executor.shutdown();
            }
        }
    }
}
