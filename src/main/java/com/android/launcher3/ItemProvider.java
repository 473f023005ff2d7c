/*
 * Supplies Item values by wrapping an ItemSource in a CachedSource, passing that to
 * SupplierCache.memoize, and forwarding each get call to the result.
 */
package com.android.launcher3;

public final class ItemProvider implements ValueSupplier<Item> {

    /**
     * Each constructor call builds its own separate chain, while INSTANCE holds one shared chain.
     */
    public static final ItemProvider INSTANCE = new ItemProvider();
    public final ValueSupplier<Item> delegate;

    public ItemProvider() {
        ItemSource itemSource = new ItemSource();
        CachedSource<Item> cachedSource = new CachedSource<>(itemSource);
        this.delegate = SupplierCache.memoize(cachedSource);
    }

    @Override
    public Item get() {
        return delegate.get();
    }
}
