/*
 * Never caches; CachedSource can wrap it to reuse one Item.
 */
package com.android.launcher3;

/**
 * Makes a new item on every call.
 */
public final class ItemSource implements ValueSupplier<Item> {
    @Override
    public Item get() {
        return new Item();
    }
}
