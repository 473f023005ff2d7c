/*
 * Reads the search bar's theme from preferences and its accent color from the context's theme.
 */
package com.android.launcher3;

import android.content.Context;
import android.content.res.TypedArray;

import java.util.Locale;

import projekt.launcher.App;

/**
 * Search bar themes; their ordinals pick the hotseat background color.
 */
public enum SearchBarTheme {
    DEFAULT, DARK, BLACK, TRANSPARENT;

    /**
     * The theme's accent color, used when the search bar is colored.
     */
    public static int getDefaultColor(Context context) {
        TypedArray array = context.obtainStyledAttributes(new int[] {android.R.attr.colorAccent});
        // Returns 0 when the theme has no accent; recycling afterwards gives the array back.
        int color = array.getColor(0, 0);
        array.recycle();
        return color;
    }

    /**
     * The theme stored under pref_hotseat_qsb_theme by its lower-case name, DEFAULT when unset.
     */
    public static SearchBarTheme getHotseatTheme(Context context) {
        String name = App.settings.prefs.getString("pref_hotseat_qsb_theme", "default");
        // Upper-cased with the root locale, so dark always maps to DARK; a name that matches no
        // constant makes valueOf throw.
        return valueOf(name.toUpperCase(Locale.ROOT));
    }
}
