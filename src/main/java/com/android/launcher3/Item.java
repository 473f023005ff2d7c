package com.android.launcher3;

/**
 * An item made by ItemSource.
 */
public final class Item extends ItemInfo {
}
