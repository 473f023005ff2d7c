/*
 * Exercises the launcher settings object under Robolectric. Each test writes raw values into its
 * SharedPreferences and reads them back through typed getters. The tests pin down migration of
 * legacy keys when LauncherPreferences is constructed, defaults taken from the device profile,
 * clamping of sizes and gating by feature toggles. They also cover the fallback for unknown stored
 * names, which also deletes the bad key, and the conversion of stored strings and dp values. Every
 * edit is committed synchronously, so a getter called right after an edit sees the new value.
 */
package com.android.launcher3

import android.content.Context
import android.content.SharedPreferences
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import projekt.launcher.App
import projekt.launcher.R

@RunWith(RobolectricTestRunner::class)
class LauncherPreferencesTest {
    /**
     * Application context, used for resources, system services and constructing
     * LauncherPreferences.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * settings is the shared App instance and prefs is its backing store, so anything written to
     * prefs is what the settings getters read.
     */
    private val settings = App.settings
    private val prefs = settings.prefs

    /**
     * Applies the block to a fresh editor and commits synchronously. Using commit rather than
     * apply keeps the assertions that follow an edit from racing the write.
     */
    private fun edit(block: SharedPreferences.Editor.() -> Unit) = prefs.edit().apply(block).commit()

    @Test
    fun legacyDockHeightToggleIsMigratedOnce() {
        // With the legacy toggle off, construction must drop both legacy keys and discard the
        // stored height.
        edit { putBoolean("dock_height_toggle", false); putInt("dock_height", 120) }
        LauncherPreferences(context)
        assertFalse(prefs.contains("dock_height") || prefs.contains("dock_height_toggle"))
        // With the toggle on, the height survives and only the toggle key is removed, so a later
        // construction finds nothing left to migrate.
        edit { putBoolean("dock_height_toggle", true); putInt("dock_height", 120) }
        LauncherPreferences(context)
        assertEquals(120, prefs.getInt("dock_height", 0))
        assertFalse(prefs.contains("dock_height_toggle"))
    }

    @Test
    fun gridDefaultsAreWrittenWhenAbsent() {
        // The column defaults come from the device profile, so this requires LauncherAppState to
        // already exist for the application.
        val columns = LauncherAppState.getInstanceNoCreate().invariantDeviceProfile.numColumns
        assertTrue(columns > 0)
        assertEquals(columns, settings.defaultDesktopColumns)
        assertEquals(columns, settings.defaultDrawerColumns)
        // Reading the drawer default must also persist it under pref_drawer_columns.
        assertEquals(columns, prefs.getInt("pref_drawer_columns", -1))
        // With no stored row count, both 5 and 7 give 5, so the argument is not simply echoed
        // back.
        assertEquals(5, settings.getDesktopRows(5))
        assertEquals(5, settings.getDesktopRows(7))
        // A stored drawer row count wins over the argument: 3 is stored, 6 is passed, and 3 is
        // returned.
        edit { putInt("pref_drawer_rows", 3) }
        assertEquals(3, settings.getDrawerRows(6))
    }

    @Test
    fun sizesAreClampedAndGated() {
        // While their feature toggles are off, the stored sizes are ignored and both getters give
        // 1.0.
        edit { putInt("pref_custom_folder_icon_size", 500); putInt("pref_custom_icon_text_scale", 10) }
        assertEquals(1.0f, settings.folderIconSize)
        assertEquals(1.0f, settings.iconTextScale)
        // Values are stored as percent. Once the toggles are on, 500 clamps to a folder size of
        // 1.5 and 10 clamps to a text scale of 0.5.
        edit { putBoolean("pref_enable_custom_folder_tweaks", true); putBoolean("pref_enable_custom_icon_text_color", true) }
        assertEquals(1.5f, settings.folderIconSize)
        assertEquals(0.5f, settings.iconTextScale)
        // A dock height of 10 is raised to the minimum of 50.
        edit { putInt("dock_height", 10) }
        assertEquals(50, settings.dockHeight)
    }

    @Test
    fun colorsFollowTheirTogglesAndThemes() {
        // The stored color reads as -1 until its toggle is set.
        edit { putInt("pref_dock_background_color", 0x112233) }
        assertEquals(-1, settings.dockBackgroundColor)
        edit { putBoolean("pref_dock_background_color_toggle", true) }
        assertEquals(0x112233, settings.dockBackgroundColor)

        // Each theme name must give the same resolved color for both the workspace and the drawer
        // search bar.
        val themes = mapOf("default" to R.color.qsb_background_hotseat_default, "dark" to R.color.qsb_background_hotseat_dark,
            "black" to R.color.qsb_background_hotseat_black, "transparent" to R.color.qsb_background_hotseat_transparent)
        for ((theme, color) in themes) {
            edit { putString("pref_hotseat_qsb_theme", theme) }
            assertEquals(ContextCompat.getColor(context, color), settings.workspaceQsbColor)
            assertEquals(ContextCompat.getColor(context, color), settings.drawerQsbColor)
        }
        // Without its toggle, the workspace icon color reads as -1.
        assertEquals(-1, settings.workspaceQsbIconColor)
        // The colored-G switch makes the drawer icon color follow the search bar theme's default
        // color.
        edit { putBoolean("pref_show_search_bar_colored_g", true) }
        assertEquals(SearchBarTheme.getDefaultColor(context), settings.drawerQsbIconColor)
        // With the workspace toggle on, the stored icon color 7 is returned unchanged.
        edit { putBoolean("pref_workspace_qsb_color_toggle", true); putInt("pref_gicon_qsb_color", 7) }
        assertEquals(7, settings.workspaceQsbIconColor)
    }

    @Test
    fun iconShapeOverrideMustBeOffered() {
        val offered = context.resources.getStringArray(R.array.icon_shape_override_paths_values)
        // A path that is not in the offered array is rejected: the getter returns the default
        // shape and deletes the stored key.
        edit { putString("pref_override_icon_shape", "M0 0Z") }
        assertEquals(settings.defaultIconShape, settings.iconShapeOverride)
        assertFalse(prefs.contains("pref_override_icon_shape"))
        // A path taken from the offered array is returned exactly as stored.
        edit { putString("pref_override_icon_shape", offered[2]) }
        assertEquals(offered[2], settings.iconShape)
        edit { putString("pref_override_icon_shape", "") }
        assertEquals(settings.defaultIconShape, settings.iconShape)
    }

    @Test
    fun temperatureUnitFromSettingOrCountry() {
        // With no stored unit, the network country decides: us gives Fahrenheit and de gives
        // Celsius.
        shadowOf(context.getSystemService(TelephonyManager::class.java)).setNetworkCountryIso("us")
        assertEquals(TemperatureUnit.FAHRENHEIT, settings.temperatureUnit)
        shadowOf(context.getSystemService(TelephonyManager::class.java)).setNetworkCountryIso("de")
        assertEquals(TemperatureUnit.CELSIUS, settings.temperatureUnit)
        // A stored unit overrides the country. An unknown name falls back, here to Celsius, and
        // its key is removed.
        edit { putString("pref_temperature_unit", "use_kelvin") }
        assertEquals(TemperatureUnit.KELVIN, settings.temperatureUnit)
        edit { putString("pref_temperature_unit", "use_rankine") }
        assertEquals(TemperatureUnit.CELSIUS, settings.temperatureUnit)
        assertFalse(prefs.contains("pref_temperature_unit"))
    }

    @Test
    fun modesMapTheirStoredNames() {
        // The names map inversely: show_both gives DISABLED and hide_both gives ENABLED, sb_only
        // hides the navigation bar and nav_only hides the status bar. both is unknown, maps to
        // DISABLED and, being last, leaves the key deleted.
        val bars = mapOf("show_both" to StatusNavigationBarsMode.DISABLED, "hide_both" to StatusNavigationBarsMode.ENABLED,
            "sb_only" to StatusNavigationBarsMode.HIDE_NAVIGATION_BAR, "nav_only" to StatusNavigationBarsMode.HIDE_STATUS_BAR,
            "both" to StatusNavigationBarsMode.DISABLED)
        for ((name, mode) in bars) {
            edit { putString("status_navigation_bars", name) }
            assertEquals(mode, settings.statusNavigationBarsMode)
        }
        assertFalse(prefs.contains("status_navigation_bars"))
        // screen_lock_none is not a known name, so it falls back to DEVICE_ADMIN and its key is
        // removed.
        val locks = mapOf("screen_lock_rooted" to ScreenLockMode.ROOT, "screen_lock_accessibility" to ScreenLockMode.ACCESSIBILITY,
            "screen_lock_device_admin" to ScreenLockMode.DEVICE_ADMIN, "screen_lock_none" to ScreenLockMode.DEVICE_ADMIN)
        for ((name, mode) in locks) {
            edit { putString("pref_lock_screen_mode", name) }
            assertEquals(mode, settings.lockScreenMode)
        }
        assertFalse(prefs.contains("pref_lock_screen_mode"))
    }

    @Test
    fun valuesAreStoredAndConverted() {
        var changed: String? = null
        // Records the last changed key, which shows that the setters write through prefs and
        // notify registered listeners.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key -> changed = key }
        settings.registerPreferenceListener(listener)
        settings.setDrawerFolders("a,b")
        assertEquals("drawer_folders", changed)
        settings.setDrawerTabs("tabs")
        settings.setIconPack("pack")
        // iconPack is read back through settings, while the other two values are read directly
        // from prefs.
        assertEquals(listOf("a,b", "tabs", "pack"),
            listOf(prefs.getString("drawer_folders", null), prefs.getString("drawer_tabs", null), settings.iconPack))
        // The text style is stored as a string and parsed to an int. The corner radius is stored
        // in dp and returned in pixels using the system density, so 4 at density 2 gives 8.0.
        edit { putString("pref_text_style", "2"); putInt("pref_task_corner_radius", 4) }
        assertEquals(2, settings.textStyle)
        assertEquals(4 * android.content.res.Resources.getSystem().displayMetrics.density, settings.taskCornerRadius)
    }
}
