/*
 * Drives the folder icon settings screen inside a real SettingsActivity to check which preferences
 * are enabled or present and what they save. withScreen builds and sets up the activity, hands the
 * single fragment to a block and then closes the controller. store commits true flags before a
 * screen opens, which lets each test choose its starting state. The tests check enable rules, the
 * color picker's presence, the picker dialog, color summaries and seekbar scaling against
 * App.settings.
 */
package projekt.launcher.fragments.theming.iconography

import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.R as DialogR
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import projekt.launcher.App
import projekt.launcher.activities.SettingsActivity
import projekt.launcher.views.ColorPickerPreference
import projekt.launcher.views.SeekbarPreference

@RunWith(RobolectricTestRunner::class)
class IconFolderFragmentTest {
    /**
     * The dependent preferences in screen order. enabled() filters this list, so its result keeps
     * the same order as the expected lists.
     */
    private val options = listOf("pref_enable_folder_icon_text", "pref_custom_folder_icon_size",
        "pref_custom_folder_icon_text_scale", "pref_enable_icon_multiple_lines_folder",
        "pref_custom_folder_icon_text_color_toggle", "pref_custom_folder_icon_text_color")

    private fun <T> withScreen(block: (IconFolderFragment) -> T): T =
        Robolectric.buildActivity(SettingsActivity::class.java).setup().use { controller ->
            block(controller.get().supportFragmentManager.fragments.single() as IconFolderFragment)
        }

    /**
     * Sets every given key to true in one editor and commits once.
     */
    private fun store(vararg keys: String) =
        keys.fold(App.settings.prefs.edit()) { editor, key -> editor.putBoolean(key, true) }.commit()

    /**
     * Throws if the key is not on the screen.
     */
    private fun IconFolderFragment.pref(key: String): Preference = findPreference(key)!!

    /**
     * A preference that is absent from the screen counts as disabled, through the null-safe check.
     */
    private fun IconFolderFragment.enabled() = options.filter { findPreference<Preference>(it)?.isEnabled == true }

    @Test
    fun enableRulesFollowTheTweaksAndTextSwitches() = withScreen { screen ->
        assertEquals(emptyList<String>(), screen.enabled())
        // Turning tweaks on enables only the text switch and the size; the text-dependent options
        // also need the text switch.
        screen.pref("pref_enable_custom_folder_tweaks").performClick()
        assertEquals(listOf("pref_enable_folder_icon_text", "pref_custom_folder_icon_size"), screen.enabled())
        screen.pref("pref_enable_folder_icon_text").performClick()
        // Turning the color toggle on adds the picker, after which all six options are present and
        // enabled.
        screen.pref("pref_custom_folder_icon_text_color_toggle").performClick()
        assertEquals(options, screen.enabled())
        // Turning text off disables its dependents while tweaks stay on, and turning tweaks off
        // then disables everything.
        screen.pref("pref_enable_folder_icon_text").performClick()
        assertEquals(listOf("pref_enable_folder_icon_text", "pref_custom_folder_icon_size"), screen.enabled())
        screen.pref("pref_enable_custom_folder_tweaks").performClick()
        assertEquals(emptyList<String>(), screen.enabled())
    }

    @Test
    fun colorToggleAddsAndRemovesThePicker() {
        store("pref_enable_custom_folder_tweaks", "pref_enable_folder_icon_text")
        withScreen { screen ->
            assertNull(screen.findPreference("pref_custom_folder_icon_text_color"))
            screen.pref("pref_custom_folder_icon_text_color_toggle").performClick()
            assertNotNull(screen.findPreference("pref_custom_folder_icon_text_color"))
            screen.pref("pref_custom_folder_icon_text_color_toggle").performClick()
            assertNull(screen.findPreference("pref_custom_folder_icon_text_color"))
        }
        // The stored toggle decides on opening; the text keys' pass adds no setting.
        assertFalse(App.settings.prefs.contains("pref_enable_icon_multiple_lines_folder"))
        store("pref_custom_folder_icon_text_color_toggle")
        withScreen { screen -> assertNotNull(screen.findPreference("pref_custom_folder_icon_text_color")) }
    }

    @Test
    fun pickedColorIsSavedAndShown() {
        store("pref_enable_custom_folder_tweaks", "pref_enable_folder_icon_text", "pref_custom_folder_icon_text_color_toggle")
        // An opaque color stored as an Int; its summary shows six hex digits with no alpha.
        App.settings.prefs.edit().putInt("pref_custom_folder_icon_text_color", 0xFF4CAF50.toInt()).commit()
        withScreen { screen ->
            val picker: ColorPickerPreference = screen.findPreference("pref_custom_folder_icon_text_color")!!
            assertEquals("#4CAF50", picker.summary)
            assertEquals(0xFF4CAF50.toInt(), App.settings.folderIconTextColor)

            picker.performClick()
            val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
            // The dialog's content is posted, so the main looper is idled before its views are
            // read.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            assertEquals("Text color", dialog.findViewById<TextView>(DialogR.id.md_text_title)!!.text)
            val grid = dialog.findViewById<RecyclerView>(DialogR.id.colorPresetGrid)!!
            // Measuring and laying out the preset grid by hand gives it view holders that can be
            // clicked.
            grid.measure(0, 0)
            grid.layout(0, 0, 1000, 1000)
            // Picking the first preset and confirming must save the color, update the summary and
            // tint the icon.
            grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            dialog.findViewById<TextView>(DialogR.id.md_button_positive)!!.performClick()

            assertEquals(0xFF3F51B5.toInt(), App.settings.folderIconTextColor)
            assertEquals("#3F51B5", picker.summary)
            assertEquals(0xFF3F51B5.toInt(), (picker.icon as ColorDrawable).color)
        }
    }

    @Test
    fun transparentColorShowsAllSixDigits() {
        store("pref_custom_folder_icon_text_color_toggle")
        // The alpha is zero, yet the summary must still show all six RGB digits, including the
        // leading zeros.
        App.settings.prefs.edit().putInt("pref_custom_folder_icon_text_color", 0x0000FF00).commit()
        withScreen { screen ->
            assertEquals("#00FF00", screen.findPreference<ColorPickerPreference>("pref_custom_folder_icon_text_color")!!.summary)
        }
    }

    @Test
    fun seekbarsShowAndStoreTheFactors() {
        store("pref_enable_custom_folder_tweaks")
        // The seekbars work in percent: a stored 125 shows as 125, and setting 80 and 140 reads
        // back as factors 0.8 and 1.4.
        App.settings.prefs.edit().putInt("pref_custom_folder_icon_size", 125).commit()
        withScreen { screen ->
            val size: SeekbarPreference = screen.findPreference("pref_custom_folder_icon_size")!!
            assertEquals(125, size.value)
            // Setting value writes through to prefs at once, which is why the factors can be read
            // after the screen closes.
            size.value = 80
            screen.findPreference<SeekbarPreference>("pref_custom_folder_icon_text_scale")!!.value = 140
        }
        assertEquals(0.8f, App.settings.folderIconSize)
        assertEquals(1.4f, App.settings.folderIconTextScale)
    }
}
