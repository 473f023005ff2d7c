/*
 * Creates the settings, then the launcher state, when the app starts.
 */
package projekt.launcher

import android.app.Application
import com.android.launcher3.LauncherAppState
import com.android.launcher3.LauncherPreferences

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // settings is lateinit, so reading it before this line runs throws.
        settings = LauncherPreferences(this)
        LauncherAppState(this)
    }

    companion object {
        /** The launcher's settings, created when the app starts. */
        lateinit var settings: LauncherPreferences
    }
}
