/*
 * A Runnable queued through ItemUpdater; run removes the item's key from the custom icon
 * preferences.
 */
package com.android.launcher3;

/**
 * Puts an item's icon back to its default by clearing the custom icon chosen for it.
 */
public final class ItemUpdateTask implements Runnable {
    private final IconEditHelper helper;
    private final ItemInfo item;
    private final boolean isShortcut;

    public ItemUpdateTask(IconEditHelper helper, ItemUpdater updater, ItemInfo item, boolean isShortcut) {
        this.helper = helper;
        this.item = item;
        this.isShortcut = isShortcut;
    }

    @Override
    public void run() {
        // commit writes before it returns, on whichever thread the executor runs the task.
        helper.getCustomIcons().edit().remove(IconEditHelper.customIconKey(item, isShortcut)).commit();
    }
}
