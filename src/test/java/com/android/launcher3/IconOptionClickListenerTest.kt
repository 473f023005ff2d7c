/*
 * A Robolectric test of IconOptionClickListener on a SettingsActivity. pick shows a popup and an
 * edit sheet, then clicks a position. It checks that the popup closes at once and the sheet after
 * 350ms, drains the update executor, and returns any activity that was started. Position 0 must
 * clear only the item's app icon key; other positions must start ChooseIconActivity for the icon
 * pack at that index of the list.
 */
package com.android.launcher3

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.IncrementalStatesInfo
import android.content.pm.LauncherActivityInfo
import android.content.pm.LauncherActivityInfoInternal
import android.content.pm.LauncherApps
import android.os.Looper
import android.os.Process
import android.util.Pair
import android.widget.ListPopupWindow
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit.MILLISECONDS
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import projekt.launcher.activities.ChooseIconActivity
import projekt.launcher.activities.SettingsActivity
import projekt.launcher.views.EditBottomSheet

@RunWith(RobolectricTestRunner::class)
class IconOptionClickListenerTest {
    private val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
    private val helper = IconEditHelper(activity)
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * Id 3 makes the keys app_3 and shortcut_3.
     */
    private val item = ItemInfo().apply { id = 3; title = "Mail" }

    /** Picks a position as the user would, checking that the popup and the sheet close. */
    private fun pick(position: Int): Intent? {
        val popup = ListPopupWindow(activity).apply { anchorView = activity.window.decorView; show() }
        val sheet = EditBottomSheet(activity).apply { show() }
        // isShortcut is false, so only app_ keys are touched; index i of the pack list matches
        // position i.
        IconOptionClickListener(helper, popup, sheet, ItemUpdater(executor), item, false,
            ComponentName("com.example.mail", "com.example.mail.Main"), Pair(listOf("", "pack.one", "pack.two"), null))
            .onItemClick(null, null, position, 0)
        assertFalse(popup.isShowing)
        // Still showing at 349ms and gone at 350ms, which pins the sheet's dismissal delay.
        shadowOf(Looper.getMainLooper()).idleFor(349, MILLISECONDS)
        assertTrue(sheet.isShowing)
        shadowOf(Looper.getMainLooper()).idleFor(1, MILLISECONDS)
        assertFalse(sheet.isShowing)
        // Waiting on an empty task drains the single thread, so any queued update has run before
        // the preferences are read.
        executor.submit {}.get()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun pickResetsTheIconOrOpensTheChooser() {
        // Both keys are seeded so a reset can be seen to spare the shortcut one.
        helper.customIcons.edit().putString("app_3", "pack.one").putString("shortcut_3", "pack.two").commit()
        assertNull(pick(0))
        assertFalse(helper.customIcons.contains("app_3"))
        assertTrue(helper.customIcons.contains("shortcut_3"))

        val info = ActivityInfo().apply { packageName = "com.example.mail"; name = "com.example.mail.Main" }
        // LauncherActivityInfo is built by reflection; the shadow then lists this launchable
        // activity for the component's package.
        val launchable = ReflectionHelpers.callConstructor(LauncherActivityInfo::class.java,
            ClassParameter.from(Context::class.java, activity), ClassParameter.from(LauncherActivityInfoInternal::class.java,
                LauncherActivityInfoInternal(info, IncrementalStatesInfo(false, 1f, 0), Process.myUserHandle())))
        shadowOf(activity.getSystemService(LauncherApps::class.java)).addActivity(Process.myUserHandle(), launchable)
        val first = pick(1)!!
        assertEquals(ChooseIconActivity::class.java.name, first.component!!.className)
        // Resolving proves ChooseIconActivity is declared in the manifest.
        assertNotNull(activity.packageManager.resolveActivity(first, 0))
        assertEquals("com.example.mail", first.getStringExtra("app_package"))
        assertEquals("Mail", first.getCharSequenceExtra("app_label"))
        assertEquals("pack.one", first.getStringExtra("icon_pack_package"))
        assertFalse(first.getBooleanExtra("app_is_shortcut", true))
        // Exactly one flag is set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, first.flags)
        assertEquals(arrayListOf("com.example.mail"), first.getStringArrayListExtra("default_apps_infos"))
        // The item travels by the static weak reference, not the intent.
        assertSame(item, ChooseIconActivity.sItemInfoRef!!.get())
        // Launching with this intent titles the activity from app_label.
        assertEquals("Mail", Robolectric.buildActivity(ChooseIconActivity::class.java, first).setup().get().title)

        val other = pick(2)!!
        assertEquals("pack.two", other.getStringExtra("icon_pack_package"))
        assertFalse(other.hasExtra("default_apps_infos"))
    }
}
