/*
 * Wraps one private SharedPreferences file with typed getters and a few setters for launcher
 * appearance and behavior settings. Many getters pair an on/off key with a value key: they return
 * the stored value only when the toggle is set, and a fixed fallback (-1, or 1.0f for scales)
 * otherwise. Size and scale getters clamp stored percentages to bounds read from integer resources
 * and then divide by 100. Some getters also write: the grid getters seed missing keys, and the
 * enum-style and icon shape getters delete stored strings they do not recognize. The constructor
 * migrates a legacy dock height toggle before any getter can read the file.
 */
package com.android.launcher3;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.telephony.TelephonyManager;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;
import androidx.core.math.MathUtils;

import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.ArraysKt;
import projekt.launcher.R;

public final class LauncherPreferences
{
    /**
     * Used for resources, colors, system services and strings; every getter that reads resources
     * depends on it.
     */
    public final Context context;
    /**
     * Opened in private mode under a fixed file name, so each instance built from the same
     * application reads and writes the same stored values.
     */
    public final SharedPreferences prefs;

    public LauncherPreferences(final Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("projekt.launcher_preferences", Context.MODE_PRIVATE);
        // Migrate the legacy dock height toggle: drop the stored height if the toggle was off
        if (this.prefs.contains("dock_height_toggle")) {
            // One editor batches both removals so they land in a single commit.
            final SharedPreferences.Editor editor = this.prefs.edit();
            // A missing toggle reads as false, but this branch only runs when the key exists, so
            // the stored value decides. When the toggle was off, the saved height is dropped and
            // getDockHeight falls back to its default of 100, clamped.
            if (!this.prefs.getBoolean("dock_height_toggle", false)) {
                editor.remove("dock_height");
            }
            // The toggle is removed in both branches, so the migration runs at most once per
            // stored file.
            editor.remove("dock_height_toggle");
            // commit() writes synchronously and blocks the constructor until the file is saved, so
            // the migrated state is on disk before any getter runs.
            editor.commit();
        }
    }

    public final void setDrawerFolders(String value) {
        // commit() is synchronous, so the value is saved before this setter returns; the other two
        // setters behave the same way.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("drawer_folders", value);
        editor.commit();
    }

    public final void setDrawerTabs(String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("drawer_tabs", value);
        editor.commit();
    }

    public final void setIconPack(String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("pref_icon_pack", value);
        editor.commit();
    }

    public final void registerPreferenceListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // SharedPreferences keeps only a weak reference to registered listeners, so the caller
        // must hold its own strong reference or callbacks can stop arriving.
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    public final int getDefaultDesktopColumns() {
        // The device profile's column count is only the fallback. Once pref_desktop_columns is
        // stored, the stored value wins over the profile.
        return getDesktopColumns(getInvariantDeviceProfile().numColumns);
    }

    public final int getDefaultDrawerColumns() {
        // Uses the same profile column count as the desktop default, but passes it through the
        // drawer key, so the two grids can diverge once either is stored.
        return getDrawerColumns(getInvariantDeviceProfile().numColumns);
    }

    public final boolean isTwoRowDock() {
        return prefs.getBoolean("pages_two_row_dock", false);
    }

    public final String getDefaultIconShape() {
        int shapeId;
        // getIdentifier returns 0 when the framework defines no config_icon_mask string, and only
        // then is the app's bundled round path used.
        if ((shapeId = context.getResources().getIdentifier("config_icon_mask", "string", "android")) == 0) {
            shapeId = R.string.round_icon_shape_path;
        }
        return context.getString(shapeId);
    }

    public final boolean isDrawIconBackShapeEnabled() {
        return prefs.getBoolean("pref_draw_icon_back_shape", false);
    }

    public final boolean isOriginalSearchBarShown() {
        return prefs.getBoolean("pref_show_search_bar_original_g", false);
    }

    public final int getDrawIconShapeColor() {
        return prefs.getInt("pref_draw_icon_shape_color_mode_color", -1);
    }

    public final boolean shouldScrollWallpaper() {
        return prefs.getBoolean("key_scroll_wallpaper", false);
    }

    public final boolean isWallpaperDimmerEnabled() {
        return prefs.getBoolean("wallpaper_dimmer_toggle", false);
    }

    public final boolean shouldShowPredictions() {
        return prefs.getBoolean("pref_show_predictions", false);
    }

    public final int getDockIndicatorColor() {
        // The color is returned only when the toggle is true; otherwise -1 comes back, the same
        // value getInt yields when no color is stored.
        return prefs.getBoolean("pref_dock_indicator_color_toggle", false) ? prefs.getInt("pref_dock_indicator_color", -1) : -1;
    }

    public final boolean isCondensedTextEnabled() {
        return prefs.getBoolean("pref_use_condensed_text", true);
    }

    public final int getNotificationBadgeColor() {
        return prefs.getBoolean("pref_notification_badge_color_toggle", false) ? prefs.getInt("pref_notification_badge_color", -1) : -1;
    }

    public final float getNotificationDotScale() {
        // No clamping here: a stored 150 gives 1.5f and a stored 0 gives 0.0f, while a disabled
        // toggle always gives 1.0f.
        return prefs.getBoolean("pref_enable_custom_notification_dot_size", false) ? (prefs.getInt("pref_notification_dot_size", 100) / 100.0f) : 1.0f;
    }

    public final int getIconographySizeMax() {
        return context.getResources().getInteger(R.integer.iconography_size_max);
    }

    public final int getDrawerQsbIconColor() {
        int defaultColor;
        // The drawer color toggle gates both this icon color and getDrawerQsbColor's background.
        // When it is off, the icon color comes from SearchBarTheme only if the colored search bar
        // flag is set.
        if (prefs.getBoolean("pref_drawer_qsb_color_toggle", false)) {
            defaultColor = prefs.getInt("pref_gicon_qsb_drawer_color", -1);
        }
        else if (this.isSearchBarColored()) {
            defaultColor = SearchBarTheme.getDefaultColor(context);
        }
        else {
            defaultColor = -1;
        }
        return defaultColor;
    }

    public final boolean isMinusOneEnabled() {
        return prefs.getBoolean("pref_enable_minus_one", true);
    }

    public final int getWorkspaceQsbIconColor() {
        int defaultColor;
        // The workspace toggle gates this icon color and getWorkspaceQsbColor together, so turning
        // it on switches both from theme-derived values to stored ones.
        if (prefs.getBoolean("pref_workspace_qsb_color_toggle", false)) {
            defaultColor = prefs.getInt("pref_gicon_qsb_color", -1);
        }
        else if (this.isSearchBarColored()) {
            defaultColor = SearchBarTheme.getDefaultColor(context);
        }
        else {
            defaultColor = -1;
        }
        return defaultColor;
    }

    public final int getWorkspaceQsbColor() {
        int n;
        if (prefs.getBoolean("pref_workspace_qsb_color_toggle", false)) {
            n = prefs.getInt("pref_workspace_qsb_color", -1);
        }
        else {
            // Fall back to the background color matching the current hotseat theme
            switch (SearchBarTheme.getHotseatTheme(context).ordinal()) {
                // The cases are chosen by ordinal position 0 to 3 of the hotseat theme. Reordering
                // or adding constants in that enum changes which color is picked, and any ordinal
                // beyond 3 throws.
                case 3: {
                    n = ContextCompat.getColor(context, R.color.qsb_background_hotseat_transparent);
                    break;
                }
                case 2: {
                    n = ContextCompat.getColor(context, R.color.qsb_background_hotseat_black);
                    break;
                }
                case 1: {
                    n = ContextCompat.getColor(context, R.color.qsb_background_hotseat_dark);
                    break;
                }
                case 0: {
                    n = ContextCompat.getColor(context, R.color.qsb_background_hotseat_default);
                    break;
                }
                default: {
                    throw new NoWhenBranchMatchedException();
                }
            }
        }
        return n;
    }

    public final boolean isDockEnabled() {
        return prefs.getBoolean("pages_enable_dock", true);
    }

    public final boolean shouldShowDockIconText() {
        // When the custom dock text flag is off, labels are always shown, and the stored
        // pref_enable_dock_icon_text is ignored.
        return isDockIconTextColorEnabled() ? prefs.getBoolean("pref_enable_dock_icon_text", false) : true;
    }

    public final float getDockIconSize() {
        // This size scale is gated by the dock text color flag, not by a separate size toggle. A
        // stored 120 gives 1.2f when 120 lies inside the resource bounds; otherwise the clamped
        // bound is used.
        return isDockIconTextColorEnabled() ? (MathUtils.clamp(prefs.getInt("pref_custom_dock_icon_size", 100), getIconographySizeMin(), getIconographySizeMax()) / 100.0f) : 1.0f;
    }

    public final float getDockIconTextScale() {
        // Same gate and bounds as getDockIconSize, and both share the 100 default, so an unset
        // value is 1.0f whether or not the flag is on.
        return isDockIconTextColorEnabled() ? (MathUtils.clamp(prefs.getInt("pref_custom_dock_icon_text_scale", 100), getIconographySizeMin(), getIconographySizeMax()) / 100.0f) : 1.0f;
    }

    public final boolean isDockIconTextColorEnabled() {
        return prefs.getBoolean("pref_enable_custom_dock_icon_text_color", false);
    }

    public final int getDockBackgroundColor() {
        return prefs.getBoolean("pref_dock_background_color_toggle", false) ? prefs.getInt("pref_dock_background_color", -1) : -1;
    }

    public final boolean isCustomDockIconTextColorToggled() {
        return prefs.getBoolean("pref_custom_dock_icon_text_color_toggle", false);
    }

    public final boolean isSesameSearchEnabled() {
        return prefs.getBoolean("pref_enable_sesame_search", false);
    }

    public final int getDrawerColumns(int defaultColumns) {
        if (!prefs.contains("pref_drawer_columns")) {
            // The key is seeded only when absent. The read below still falls back to defaultRows
            // or defaultColumns, so the first call returns the default even before the write
            // lands.
            PreferenceHelper.putDefaultInt(prefs, "editor", "pref_drawer_columns", defaultColumns);
        }
        // Once stored, the value no longer follows later changes to the caller's default, for
        // example a device profile with a different column count.
        return prefs.getInt("pref_drawer_columns", defaultColumns);
    }

    public final int getDrawerRows(int defaultRows) {
        if (!prefs.contains("pref_drawer_rows")) {
            PreferenceHelper.putDefaultInt(prefs, "editor", "pref_drawer_rows", defaultRows);
        }
        return prefs.getInt("pref_drawer_rows", defaultRows);
    }

    /**
     * The stored radius is in dp, converted with the system display metrics. For example, the
     * default 2 at density 2.75 gives 5.5 px.
     */
    public final float getTaskCornerRadius() {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, prefs.getInt("pref_task_corner_radius", 2), Resources.getSystem().getDisplayMetrics());
    }

    public final int getIconographySizeMin() {
        return context.getResources().getInteger(R.integer.iconography_size_min);
    }

    public final float getWorkspaceIconSize() {
        // Gated by the workspace text color flag. With bounds of, say, 50 and 150, a stored 200 is
        // clamped to 150 and returned as 1.5f.
        return isWorkspaceIconTextColorEnabled() ? (MathUtils.clamp(prefs.getInt("pref_custom_workspace_icon_size", 100), getIconographySizeMin(), getIconographySizeMax()) / 100.0f) : 1.0f;
    }

    public final int getDrawerQsbColor() {
        int n;
        if (prefs.getBoolean("pref_drawer_qsb_color_toggle", false)) {
            n = prefs.getInt("pref_drawer_qsb_color", -1);
        }
        else {
            // Fall back to the background color matching the current hotseat theme
            switch (SearchBarTheme.getHotseatTheme(context).ordinal()) {
                case 3: {
                    n = ContextCompat.getColor(context, R.color.qsb_background_hotseat_transparent);
                    break;
                }
                case 2: {
                    n = ContextCompat.getColor(context, R.color.qsb_background_hotseat_black);
                    break;
                }
                case 1: {
                    n = ContextCompat.getColor(context, R.color.qsb_background_hotseat_dark);
                    break;
                }
                case 0: {
                    n = ContextCompat.getColor(context, R.color.qsb_background_hotseat_default);
                    break;
                }
                default: {
                    throw new NoWhenBranchMatchedException();
                }
            }
        }
        return n;
    }

    public final float getIconTextScale() {
        // The drawer text scale and getIconSize share the pref_enable_custom_icon_text_color flag,
        // so one switch enables or disables both.
        return isIconTextColorEnabled() ? (MathUtils.clamp(prefs.getInt("pref_custom_icon_text_scale", 100), getIconographySizeMin(), getIconographySizeMax()) / 100.0f) : 1.0f;
    }

    public final boolean isIconTextColorEnabled() {
        return prefs.getBoolean("pref_enable_custom_icon_text_color", false);
    }

    public final boolean isSearchBarColored() {
        return prefs.getBoolean("pref_show_search_bar_colored_g", false);
    }

    public final boolean isCustomFolderTweaksEnabled() {
        return prefs.getBoolean("pref_enable_custom_folder_tweaks", false);
    }

    public final float getFolderIconTextScale() {
        // Folder text scale and getFolderIconSize share the folder tweaks flag and the same
        // resource clamp bounds as the other icon scales.
        return isCustomFolderTweaksEnabled() ? (MathUtils.clamp(prefs.getInt("pref_custom_folder_icon_text_scale", 100), getIconographySizeMin(), getIconographySizeMax()) / 100.0f) : 1.0f;
    }

    /**
     * The stored folder text color whatever its toggle, -1 when none is stored.
     */
    public final int getFolderIconColor() {
        return prefs.getInt("pref_custom_folder_icon_text_color", -1);
    }

    public final int getFolderIconTextColor() {
        // Gated version of getFolderIconColor: it reads the same key but returns -1 whenever the
        // folder text color toggle is off.
        return prefs.getBoolean("pref_custom_folder_icon_text_color_toggle", false) ? prefs.getInt("pref_custom_folder_icon_text_color", -1) : -1;
    }

    public final float getFolderIconSize() {
        return isCustomFolderTweaksEnabled() ? (MathUtils.clamp(prefs.getInt("pref_custom_folder_icon_size", 100), getIconographySizeMin(), getIconographySizeMax()) / 100.0f) : 1.0f;
    }

    public final int getFolderBackgroundColor() {
        return prefs.getBoolean("pref_folder_background_color_toggle", false) ? prefs.getInt("pref_folder_background_color", -1) : -1;
    }

    public final float getIconSize() {
        return isIconTextColorEnabled() ? (MathUtils.clamp(prefs.getInt("pref_custom_icon_size", 100), getIconographySizeMin(), getIconographySizeMax()) / 100.0f) : 1.0f;
    }

    public final int getIconTextColor() {
        return prefs.getBoolean("pref_custom_icon_text_color_toggle", false) ? prefs.getInt("pref_custom_icon_text_color", -1) : -1;
    }

    public final int getWorkspaceIconTextColor() {
        return prefs.getBoolean("pref_custom_workspace_icon_text_color_toggle", false) ? prefs.getInt("pref_custom_workspace_icon_text_color", -1) : -1;
    }

    public final boolean isWorkspaceIconTextColorEnabled() {
        return prefs.getBoolean("pref_enable_custom_workspace_icon_text_color", false);
    }

    public final boolean isCustomGradientGlowEnabled() {
        return prefs.getBoolean("pref_enable_custom_gradient_glow", false);
    }

    public final int getGradientBottomGlowColor() {
        // Both gradient colors, the opacity and the overflow share one enable flag; when it is
        // off, all four return -1.
        return this.isCustomGradientGlowEnabled() ? prefs.getInt("pref_enable_custom_gradient_bottom_glow_color", -1) : -1;
    }

    public final int getGradientTopGlowColor() {
        return this.isCustomGradientGlowEnabled() ? prefs.getInt("pref_enable_custom_gradient_top_glow_color", -1) : -1;
    }

    public final int getGlowOpacity() {
        // Opacity and overflow default to 100 when enabled but unset, unlike the colors, whose
        // stored-value default is -1.
        return this.isCustomGradientGlowEnabled() ? prefs.getInt("pref_glow_opacity", 100) : -1;
    }

    public final int getGlowOverflow() {
        return this.isCustomGradientGlowEnabled() ? prefs.getInt("pref_glow_overflow", 100) : -1;
    }

    public final int getDockHeight() {
        // Both bounds are resource integers. A stored or default 100 outside them is clamped, so
        // the result always lies inside the configured range.
        final int integer = context.getResources().getInteger(R.integer.dock_height_min);
        final int integer2 = context.getResources().getInteger(R.integer.dock_height_max);
        return MathUtils.clamp(prefs.getInt("dock_height", 100), integer, integer2);
    }

    public final boolean shouldShowDrawerSearchBar() {
        return prefs.getBoolean("pref_show_drawer_search_bar", true);
    }

    public final boolean shouldShowWorkspaceSearchBar() {
        return prefs.getBoolean("pref_show_workspace_search_bar", false);
    }

    public final boolean shouldShowWorkTab() {
        return prefs.getBoolean("pref_show_work_tab", true);
    }

    public final boolean shouldShowDockSearchBar() {
        return prefs.getBoolean("pref_show_dock_search_bar", true);
    }

    public final boolean shouldShowSmartspaceInDock() {
        return prefs.getBoolean("pref_show_smartspace_in_dock", false);
    }

    public final boolean shouldShowSmartspaceEvents() {
        return prefs.getBoolean("pref_smartspace_show_events", false);
    }

    public final int getSmartspaceColor() {
        return prefs.getBoolean("pref_smartspace_color_toggle", false) ? prefs.getInt("pref_smartspace_color", -1) : -1;
    }

    public final boolean isSesameWorkspaceSearchEnabled() {
        return prefs.getBoolean("pref_enable_sesame_workspace_search", false);
    }

    public final String getWeatherLocation() {
        // Returns null when no location has been stored; callers must handle that case.
        return prefs.getString("pref_weather_owm_location", null);
    }

    public final InvariantDeviceProfile getInvariantDeviceProfile() {
        // Both default grid getters depend on the app state instance from getInstanceNoCreate and
        // its device profile.
        return LauncherAppState.getInstanceNoCreate().getInvariantDeviceProfile();
    }

    public final int getDrawerScrollIndicatorColor() {
        int n;
        if (prefs.getBoolean("pref_drawer_scroll_indicator_toggle", false)) {
            // The theme default doubles as the getInt fallback, so enabling the toggle without
            // storing a color still gives the theme color rather than -1.
            n = prefs.getInt("pref_drawer_scroll_indicator", SearchBarTheme.getDefaultColor(context));
        }
        else {
            n = SearchBarTheme.getDefaultColor(context);
        }
        return n;
    }

    public final boolean isSesameLongpressEnabled() {
        return prefs.getBoolean("pref_enable_sesame_longpress", false);
    }

    /**
     * The default unit comes from the network country, or from the locale country when the network
     * reports an empty string. Only a country equal to Locale.US.getCountry() ("US") in any case
     * defaults to Fahrenheit, since TelephonyManager reports it in lower case. A missing
     * TelephonyManager or a null country gives Celsius. A stored value
     * always wins over this default.
     */
    public final String getTemperatureUnitSetting() {
        // getSystemService can return null on devices without telephony, which leads to the
        // Celsius branch.
        final TelephonyManager telephonyManager = ContextCompat.getSystemService(context, TelephonyManager.class);
        CharSequence networkCountryIso;
        if (telephonyManager != null && (networkCountryIso = telephonyManager.getNetworkCountryIso()) != null) {
            // Fall back to the locale's country when the network reports none
            if (networkCountryIso.length() == 0) {
                networkCountryIso = Locale.getDefault().getCountry();
            }
        }
        else {
            // A null country from the service is treated the same as a missing service.
            networkCountryIso = null;
        }
        String s;
        // Example: a network ISO of "us" matches "US" ignoring case, so the default becomes
        // use_fahrenheit. An empty network ISO with a default locale of en-US gives the same
        // result.
        if (networkCountryIso != null && Locale.US.getCountry().equalsIgnoreCase(networkCountryIso.toString())) {
            s = "use_fahrenheit";
        }
        else {
            s = "use_celsius";
        }
        return prefs.getString("pref_temperature_unit", s);
    }

    public final TemperatureUnit getTemperatureUnit() {
        final String temperatureUnitSetting = this.getTemperatureUnitSetting();
        // Every value this getter can produce by default is one of the three cases. Only a stored
        // string can reach the default branch.
        switch (temperatureUnitSetting) {
            case "use_celsius": {
                return TemperatureUnit.CELSIUS;
            }
            case "use_fahrenheit": {
                return TemperatureUnit.FAHRENHEIT;
            }
            case "use_kelvin": {
                return TemperatureUnit.KELVIN;
            }
            default: {
                break;
            }
        }
        // An unknown stored unit is logged and its key deleted, and this call returns CELSIUS. The
        // next call recomputes the country default, which can be use_fahrenheit, so two
        // consecutive calls may disagree.
        PreferenceHelper.warnUnsupported("Weather unit {", temperatureUnitSetting, "} not supported", "Prefs");
        PreferenceHelper.removeKey(this.prefs, "editor", "pref_temperature_unit");
        return TemperatureUnit.CELSIUS;
    }

    public final String getIconPack() {
        // Returns an empty string, not null, when no icon pack has been chosen.
        return prefs.getString("pref_icon_pack", "");
    }

    public final int getDrawerBackgroundOpacity() {
        // Opacity and background color share the custom drawer background flag. When it is
        // enabled, opacity defaults to 100 and color to -1; when it is disabled, both return -1.
        return prefs.getBoolean("pref_enable_custom_drawer_background", false) ? prefs.getInt("pref_drawer_opacity_level", 100) : -1;
    }

    public final int getDrawerBackgroundColor() {
        return prefs.getBoolean("pref_enable_custom_drawer_background", false) ? prefs.getInt("pref_custom_drawer_background_color", -1) : -1;
    }

    public final int getDesktopRows(int defaultRows) {
        if (!prefs.contains("pref_desktop_rows")) {
            PreferenceHelper.putDefaultInt(prefs, "editor", "pref_desktop_rows", defaultRows);
        }
        return prefs.getInt("pref_desktop_rows", defaultRows);
    }

    public final int getDesktopColumns(int defaultColumns) {
        if (!prefs.contains("pref_desktop_columns")) {
            PreferenceHelper.putDefaultInt(prefs, "editor", "pref_desktop_columns", defaultColumns);
        }
        return prefs.getInt("pref_desktop_columns", defaultColumns);
    }

    public final int getTextStyle() {
        // The style is stored as a string and parsed on each call. A non-numeric stored value
        // makes Integer.parseInt throw NumberFormatException.
        return Integer.parseInt(prefs.getString("pref_text_style", "0"));
    }

    public final String getIconShapeOverride() {
        // The default shape also serves as the getString fallback, so an unset key is validated
        // like a stored one against the offered paths.
        final String shape = prefs.getString("pref_override_icon_shape", this.getDefaultIconShape());
        final String[] shapes = context.getResources().getStringArray(R.array.icon_shape_override_paths_values);
        // Only exact string matches against the resource array are accepted; a path that differs
        // by whitespace counts as unsupported.
        if (ArraysKt.indexOf(shapes, shape) != -1) {
            return shape;
        }
        // The stored shape is no longer offered, so reset it to the default
        final SharedPreferences.Editor editor = prefs.edit();
        editor.remove("pref_override_icon_shape");
        editor.commit();
        return this.getDefaultIconShape();
    }

    public final String getIconShape() {
        final String shape = this.getIconShapeOverride();
        // An empty override, which passes the check only if the resource array holds an empty
        // entry, also resolves to the default shape.
        return shape.length() == 0 ? this.getDefaultIconShape() : shape;
    }

    public final String getSwipeUpAction() {
        // The action is returned as a raw string with no validation, defaulting to all_apps.
        return prefs.getString("pref_swipe_up_action", "all_apps");
    }

    public final StatusNavigationBarsMode getStatusNavigationBarsMode() {
        final String string = prefs.getString("status_navigation_bars", "show_both");
        // Keys map to constants as they stand: show_both gives DISABLED, hide_both gives ENABLED,
        // sb_only gives HIDE_NAVIGATION_BAR and nav_only gives HIDE_STATUS_BAR.
        if (string != null) {
            switch (string) {
                case "show_both": {
                    return StatusNavigationBarsMode.DISABLED;
                }
                case "hide_both": {
                    return StatusNavigationBarsMode.ENABLED;
                }
                case "sb_only": {
                    return StatusNavigationBarsMode.HIDE_NAVIGATION_BAR;
                }
                case "nav_only": {
                    return StatusNavigationBarsMode.HIDE_STATUS_BAR;
                }
                default: {
                    break;
                }
            }
        }
        // Reached for unknown or null values. The key is deleted, so the next call reads the
        // show_both default, which also gives DISABLED.
        PreferenceHelper.warnUnsupported("Immersive mode ", string, " not supported", "Prefs");
        PreferenceHelper.removeKey(prefs, "editor", "status_navigation_bars");
        return StatusNavigationBarsMode.DISABLED;
    }

    public final ScreenLockMode getLockScreenMode() {
        // Defaults to device admin mode; only the three listed strings are accepted.
        final String string = prefs.getString("pref_lock_screen_mode", "screen_lock_device_admin");
        if (string != null) {
            switch (string) {
                case "screen_lock_rooted": {
                    return ScreenLockMode.ROOT;
                }
                case "screen_lock_device_admin": {
                    return ScreenLockMode.DEVICE_ADMIN;
                }
                case "screen_lock_accessibility": {
                    return ScreenLockMode.ACCESSIBILITY;
                }
                default: {
                    break;
                }
            }
        }
        // An unrecognized mode is logged and cleared, and DEVICE_ADMIN is returned, matching the
        // value that the restored default string gives on later calls.
        PreferenceHelper.warnUnsupported("Screen lock mode {", string, "} not supported", "Prefs");
        PreferenceHelper.removeKey(prefs, "editor", "pref_lock_screen_mode");
        return ScreenLockMode.DEVICE_ADMIN;
    }
}
