/*
 * Smoke test that launching SettingsActivity shows exactly one fragment, the folder icon settings
 * screen, with its main preferences inflated and its list laid out. use closes the controller when
 * the block ends, even if an assertion fails.
 */
package projekt.launcher

import androidx.preference.PreferenceFragmentCompat
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import projekt.launcher.activities.SettingsActivity
import projekt.launcher.fragments.theming.iconography.IconFolderFragment

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun startActivityShowsFolderSettings() {
        Robolectric.buildActivity(SettingsActivity::class.java).setup().use { controller ->
            val fragment = controller.get().supportFragmentManager.fragments.single() as PreferenceFragmentCompat
            assertTrue(fragment is IconFolderFragment)
            for (key in listOf("pref_enable_custom_folder_tweaks", "folder_icon", "pref_custom_folder_icon_size",
                    "pref_enable_folder_icon_text", "pref_custom_folder_icon_text_scale",
                    "pref_enable_icon_multiple_lines_folder", "pref_custom_folder_icon_text_color_toggle")) {
                // The key is passed as the failure message, so a failure names the missing
                // preference.
                assertNotNull(key, fragment.findPreference(key))
            }
            // A view holder at position 0 shows that the list was bound and laid out, not just
            // inflated.
            assertNotNull(fragment.listView.findViewHolderForAdapterPosition(0))
        }
    }
}
