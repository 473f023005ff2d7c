/*
 * An activity that titles itself from the app_label extra; the item reaches it through a static
 * weak reference, not the intent.
 */
package projekt.launcher.activities

import android.app.Activity
import android.os.Bundle
import com.android.launcher3.ItemInfo
import java.lang.ref.WeakReference

/** Where an icon for an item is chosen from an icon pack; it is titled with the item's label. */
class ChooseIconActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An absent extra leaves the title null.
        title = intent.getStringExtra("app_label")
    }

    companion object {
        /** The item whose icon is chosen, held weakly. */
        @JvmField
        var sItemInfoRef: WeakReference<ItemInfo>? = null
    }
}
