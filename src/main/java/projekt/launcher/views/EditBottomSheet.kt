/*
 * A Dialog whose window is pinned to the bottom edge when it is built.
 */
package projekt.launcher.views

import android.app.Dialog
import android.content.Context
import android.view.Gravity

/** The sheet where an item is edited, shown at the bottom of the screen. */
class EditBottomSheet(context: Context) : Dialog(context) {
    init {
        window?.setGravity(Gravity.BOTTOM)
    }
}
