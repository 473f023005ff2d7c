/*
 * Holds the executor that ServiceClient.connect hands bind work to; its single thread runs
 * submitted tasks one after another, in order.
 */
package com.android.launcher3;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class IpcExecutors {
    /**
     * Runs service binding work one task at a time, off the main thread.
     */
    public static final ExecutorService executorService = Executors.newSingleThreadExecutor();

    private IpcExecutors() {
    }
}
