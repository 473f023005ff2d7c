package com.android.launcher3

import android.content.SharedPreferences
import androidx.preference.PreferenceFragmentCompat

/**
 * Base of the settings screens. Their preferences persist to the app's default preferences file,
 * the one LauncherPreferences reads.
 */
abstract class PreferenceFragmentBase : PreferenceFragmentCompat() {
    /** The stored settings behind this screen. */
    val dataModel: SharedPreferences
        get() = preferenceManager.sharedPreferences
}
