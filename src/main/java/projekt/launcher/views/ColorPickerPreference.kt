/*
 * A Preference whose color property also sets its icon to a flat swatch of that color.
 */
package projekt.launcher.views

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import androidx.preference.Preference

/** A preference that shows its color as a swatch in the icon's place. */
class ColorPickerPreference(context: Context, attrs: AttributeSet?) : Preference(context, attrs) {

    var color: Int = 0
        set(value) {
            field = value
            icon = ColorDrawable(value)
        }

    /**
     * Overridden only to make Preference's protected notifyChanged public.
     */
    public override fun notifyChanged() {
        super.notifyChanged()
    }
}
