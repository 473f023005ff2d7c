/*
 * Wraps a supplier so that each get runs under this object's lock.
 */
package com.android.launcher3;

/**
 * Serialises calls to a caching supplier, so that its value is made once across threads.
 */
public final class SupplierCache<T> implements ValueSupplier<T> {
    private final ValueSupplier<T> delegate;

    private SupplierCache(ValueSupplier<T> delegate) {
        this.delegate = delegate;
    }

    public static <T> ValueSupplier<T> memoize(ValueSupplier<T> cached) {
        // An existing SupplierCache is returned as is, so memoizing twice adds no second lock.
        return cached instanceof SupplierCache ? cached : new SupplierCache<>(cached);
    }

    @Override
    public synchronized T get() {
        return delegate.get();
    }
}
