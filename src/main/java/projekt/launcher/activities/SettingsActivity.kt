/*
 * Hosts IconFolderFragment and owns an ActivityNightModeDelegate, registering it in onCreate and
 * unregistering it in onDestroy.
 */
package projekt.launcher.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.android.launcher3.ActivityNightModeDelegate
import com.android.launcher3.NightModeDelegate
import projekt.launcher.fragments.theming.iconography.IconFolderFragment

/** The app's start: the folder iconography settings, in the default night mode. */
class SettingsActivity : AppCompatActivity() {

    lateinit var nightModeDelegate: NightModeDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        nightModeDelegate = ActivityNightModeDelegate(this)
        // Pairs with the onDestroy call below, which ends the registration.
        nightModeDelegate.onCreateDelegate(savedInstanceState)
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, IconFolderFragment())
                .commit()
        }
    }

    override fun onDestroy() {
        nightModeDelegate.onDestroy()
        super.onDestroy()
    }
}
