/*
 * Reads the custom_icons preferences and builds the key under which each item's custom icon is
 * stored.
 */
package com.android.launcher3;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Edits of item icons. The custom icon chosen for an item is kept in the custom_icons preferences
 * under customIconKey, apps and shortcuts apart.
 */
public final class IconEditHelper {
    public final Context context;

    public IconEditHelper(Context context) {
        this.context = context;
    }

    public SharedPreferences getCustomIcons() {
        return context.getSharedPreferences("custom_icons", Context.MODE_PRIVATE);
    }

    public static String customIconKey(ItemInfo item, boolean isShortcut) {
        // Item 3 gives app_3, or shortcut_3 when isShortcut is set, so the two are stored apart.
        return (isShortcut ? "shortcut_" : "app_") + item.id;
    }
}
