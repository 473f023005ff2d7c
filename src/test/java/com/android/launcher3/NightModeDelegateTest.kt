/*
 * Checks that NightModeDelegate pushes a process-wide night mode into a live SettingsActivity and
 * tracks activities through weak references. The activity is fully set up first, so its delegate
 * is registered before any mode changes. Destroying the activity must remove that registration.
 */
package com.android.launcher3

import android.content.res.Configuration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import projekt.launcher.activities.SettingsActivity

@RunWith(RobolectricTestRunner::class)
class NightModeDelegateTest {
    @Test
    fun defaultNightModeReachesTheLiveActivity() {
        val controller = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        val activity = controller.get()
        // True when the activity's current configuration carries the night flag.
        fun isNight() = activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
            Configuration.UI_MODE_NIGHT_YES

        // Starting from mode 1 makes the switch to 2 a real change: 2 must turn the configuration
        // to night, and 1 must turn it back.
        NightModeDelegate.setDefaultNightMode(1)
        NightModeDelegate.setDefaultNightMode(2)
        assertTrue(isNight())
        NightModeDelegate.setDefaultNightMode(1)
        assertFalse(isNight())

        // An unknown mode changes nothing; the current mode again is not re-applied.
        NightModeDelegate.setDefaultNightMode(7)
        assertEquals(1, NightModeDelegate.nightMode)
        activity.delegate.localNightMode = 2
        NightModeDelegate.setDefaultNightMode(1)
        assertEquals(2, activity.delegate.localNightMode)

        val delegate = activity.nightModeDelegate
        // activeDelegates holds weak references, so each entry is matched by identity through
        // get().
        assertTrue(NightModeDelegate.activeDelegates.any { it.get() === delegate })
        controller.destroy()
        assertFalse(NightModeDelegate.activeDelegates.any { it.get() === delegate })
    }
}
