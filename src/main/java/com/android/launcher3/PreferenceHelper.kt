/*
 * Small SharedPreferences helpers, seen from Java as static methods of PreferenceHelper: committed
 * writes and removals, a warning log, and copying a stored value onto a preference.
 */
@file:JvmName("PreferenceHelper")

package com.android.launcher3

import android.content.SharedPreferences
import android.util.Log
import androidx.preference.Preference
import androidx.preference.SeekBarPreference
import androidx.preference.TwoStatePreference

// The editor argument only names the edit for readers; every write is committed at once.

fun putDefaultInt(prefs: SharedPreferences, editor: String, key: String, value: Int) {
    prefs.edit().putInt(key, value).commit()
}

fun removeKey(prefs: SharedPreferences, editor: String, key: String) {
    prefs.edit().remove(key).commit()
}

/** Logs "prefix value suffix" under the tag as a warning. */
fun warnUnsupported(prefix: String, value: String?, suffix: String, tag: String) {
    // A null value is written as the text null.
    Log.w(tag, prefix + value + suffix)
}

/**
 * When [migrate] is set, shows an icon text preference with the value the model stores for its
 * key. A key the model does not hold is left alone, so no setting is added.
 */
fun migrationIconTextPreference(model: SharedPreferences, preference: Preference, migrate: Boolean) {
    val key = preference.key
    // Returns before touching the preference when migration is off or the key is unset.
    if (!migrate || !model.contains(key)) return
    // Other preference types are left alone; a seekbar falls back to its current value.
    when (preference) {
        is TwoStatePreference -> preference.isChecked = model.getBoolean(key, false)
        is SeekBarPreference -> preference.value = model.getInt(key, preference.value)
    }
}
