/*
 * Calls its source lazily, only once, and replays that value.
 */
package com.android.launcher3;

/**
 * Keeps the first value of its source and returns it on every later call. Not thread-safe:
 * SupplierCache.memoize makes it so.
 */
public final class CachedSource<T> implements ValueSupplier<T> {
    private final ValueSupplier<T> source;
    /**
     * A flag rather than a null check, so a null result is cached too and the source still runs
     * once.
     */
    private boolean cached;
    private T value;

    public CachedSource(ValueSupplier<T> source) {
        this.source = source;
    }

    @Override
    public T get() {
        if (!cached) {
            value = source.get();
            cached = true;
        }
        return value;
    }
}
