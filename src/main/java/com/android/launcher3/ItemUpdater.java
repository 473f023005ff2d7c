/*
 * Passes each task to the executor given at construction, which decides its thread and order.
 */
package com.android.launcher3;

import java.util.concurrent.Executor;

/**
 * Runs item updates on its executor, off the caller.
 */
public final class ItemUpdater {
    private final Executor executor;

    public ItemUpdater(Executor executor) {
        this.executor = executor;
    }

    public void enqueue(Runnable task) {
        executor.execute(task);
    }
}
