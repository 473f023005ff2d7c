package projekt.launcher.views

/** A preference whose int value is set with a seekbar, as androidx's SeekBarPreference. */
typealias SeekbarPreference = androidx.preference.SeekBarPreference
