/*
 * Builds the folder iconography settings screen from an XML resource and links its preferences to
 * each other. A master tweaks switch gates the icon size and text switches. The text switch in
 * turn gates the text scale, multi-line, color toggle and color picker. The same gating runs once
 * at creation so the first state matches the stored checked values. The color toggle adds or
 * removes the picker from its category, and a color chosen in the picker's dialog goes through
 * setTextColor to the summary, the preference and the stored settings.
 */
package projekt.launcher.fragments.theming.iconography

import android.os.Bundle

import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.SwitchPreference

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.color.colorChooser
import com.android.launcher3.BuildChannel
import com.android.launcher3.PreferenceFragmentBase
import com.android.launcher3.currentBuildChannel
import com.android.launcher3.migrationIconTextPreference
import com.android.launcher3.putDefaultInt

import java.util.Locale

import projekt.launcher.App
import projekt.launcher.R
import projekt.launcher.views.ColorPickerPreference
import projekt.launcher.views.SeekbarPreference

class IconFolderFragment : PreferenceFragmentBase() {

    /**
     * Assigned early in onCreatePreferences; setTextColor reads it, so calling that method before
     * the assignment would throw for an uninitialized lateinit.
     */
    private lateinit var mFolderIconTextColor: ColorPickerPreference

    companion object {
        /**
         * Each key here is passed to migrationIconTextPreference at the end of
         * onCreatePreferences; a key missing from the hierarchy is skipped by the safe call.
         */
        private val textPrefKeys = arrayOf(
            "pref_enable_folder_icon_text",
            "pref_custom_folder_icon_text_scale",
            "pref_custom_folder_icon_text_color",
            "pref_custom_folder_icon_text_color_toggle"
        )
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.folder_iconography_fragment)

        // The non-null assertion throws if the XML resource lacks this key.
        mFolderIconTextColor = findPreference("pref_custom_folder_icon_text_color")!!
        mFolderIconTextColor.setOnPreferenceClickListener {
            MaterialDialog(requireContext()).show {
                title(R.string.iconography_drawer_text_color_picker)

                val colors = requireContext().resources.getIntArray(
                    R.array.launcher_accent_colors
                )
                // The stored folderIconColor is preselected, and custom ARGB input is allowed
                // besides the accent palette.
                colorChooser(
                    colors,
                    initialSelection = App.settings.folderIconColor,
                    allowCustomArgb = true
                ) { _, color ->
                    setTextColor(color)
                }

                positiveButton(R.string.dialog_done)
                negativeButton(android.R.string.cancel)
            }
            // Returning false reports the click as not consumed by this listener.
            false
        }

        // Shows the stored color in the summary as soon as the screen opens.
        setTextColor(App.settings.folderIconColor)

        val folderIconCategory: PreferenceCategory = findPreference("folder_icon")!!

        val colorTogglePref: SwitchPreference =
            findPreference("pref_custom_folder_icon_text_color_toggle")!!
        colorTogglePref.setOnPreferenceChangeListener { _, newValue ->
            val needToDisplay: Boolean = newValue as Boolean
            if (needToDisplay) {
                // When the picker is added back, it is enabled without checking the tweaks or text
                // switches.
                folderIconCategory.addPreference(mFolderIconTextColor)
                mFolderIconTextColor.isEnabled = true
            } else {
                folderIconCategory.removePreference(mFolderIconTextColor)
            }
            true
        }

        // Initial visibility comes from shared preferences, defaulting to hidden, and follows the
        // same rule as the listener above.
        val colorToggle = App.settings.prefs.getBoolean(
            "pref_custom_folder_icon_text_color_toggle", false
        )
        if (colorToggle) {
            folderIconCategory.addPreference(mFolderIconTextColor)
        } else {
            folderIconCategory.removePreference(mFolderIconTextColor)
        }

        val customFolderIconSize: SeekbarPreference =
            findPreference("pref_custom_folder_icon_size")!!
        // Settings hold fractions while the seekbar holds whole percents, so 0.85 becomes 85;
        // toInt truncates, so 0.857 also becomes 85.
        customFolderIconSize.value = (App.settings.folderIconSize * 100f).toInt()

        val folderIconTextScale: SeekbarPreference =
            findPreference("pref_custom_folder_icon_text_scale")!!
        folderIconTextScale.value = (App.settings.folderIconTextScale * 100f).toInt()
        val iconMultiLine: Preference =
            findPreference("pref_enable_icon_multiple_lines_folder")!!

        val enableFolderIconText: SwitchPreference =
            findPreference("pref_enable_folder_icon_text")!!
        // This listener does not look at the tweaks switch, so turning text on can enable these
        // preferences even while tweaks are off.
        enableFolderIconText.setOnPreferenceChangeListener { _, newValue ->
            val enabled = newValue as Boolean
            mFolderIconTextColor.isEnabled = enabled
            colorTogglePref.isEnabled = enabled
            folderIconTextScale.isEnabled = enabled
            iconMultiLine.isEnabled = enabled
            true
        }

        val enableTweaks: SwitchPreference =
            findPreference("pref_enable_custom_folder_tweaks")!!
        enableTweaks.setOnPreferenceChangeListener { _, newValue ->
            val needToDisplay: Boolean = newValue as Boolean
            // Text options need both switches on. For example, tweaks on with text off enables the
            // size seekbar but disables the text scale.
            val fullTextAvailable = needToDisplay && enableFolderIconText.isChecked
            enableFolderIconText.isEnabled = needToDisplay
            customFolderIconSize.isEnabled = needToDisplay
            mFolderIconTextColor.isEnabled = fullTextAvailable
            folderIconTextScale.isEnabled = fullTextAvailable
            iconMultiLine.isEnabled = fullTextAvailable
            colorTogglePref.isEnabled = fullTextAvailable
            true
        }

        // Change listeners fire only on later changes, so the same gating is applied here to the
        // current checked states.
        val needToDisplay: Boolean = enableTweaks.isChecked
        val fullTextAvailable: Boolean = needToDisplay && enableFolderIconText.isChecked
        enableFolderIconText.isEnabled = needToDisplay
        customFolderIconSize.isEnabled = needToDisplay
        mFolderIconTextColor.isEnabled = fullTextAvailable
        folderIconTextScale.isEnabled = fullTextAvailable
        iconMultiLine.isEnabled = fullTextAvailable
        colorTogglePref.isEnabled = fullTextAvailable

        for (key in textPrefKeys) {
            findPreference<Preference?>(key)?.apply {
                val model = dataModel
                val channel = currentBuildChannel()
                // The last argument is true only when the current build channel equals BETA.
                migrationIconTextPreference(model, this,
                    channel == BuildChannel.BETA.toInt())
            }
        }
    }

    private fun setTextColor(color: Int) {
        // %08X gives eight hex digits with alpha first, and dropping two removes the alpha. For
        // example, 0xFF2196F3 becomes "FF2196F3", shown as "#2196F3".
        val colorHex =
            String.format(Locale.ROOT, "%08X", color)
        mFolderIconTextColor.summary =
            "#" + colorHex.substring(2)
        // The color is set and a change is signalled only when it differs, so an unchanged color
        // causes no refresh.
        if (color != mFolderIconTextColor.color) {
            mFolderIconTextColor.color = color
            mFolderIconTextColor.notifyChanged()
        }
        // Saves the chosen color under the same key the color preference uses, so it is stored
        // with the other settings.
        putDefaultInt(
            App.settings.prefs,
            "editor", "pref_custom_folder_icon_text_color", color
        )
    }
}
