package com.android.launcher3

import androidx.annotation.ColorInt
import com.afollestad.materialdialogs.color.ColorCallback
import com.afollestad.materialdialogs.color.colorChooser as libraryColorChooser

/** The dialogs of material-dialogs, under the name the screens use. */
typealias MaterialDialog = com.afollestad.materialdialogs.MaterialDialog

/** Shows a grid of [colors] in the dialog, as material-dialogs' color chooser does. */
fun MaterialDialog.colorChooser(
    colors: IntArray,
    @ColorInt initialSelection: Int? = null,
    allowCustomArgb: Boolean = false,
    selection: ColorCallback = null
): MaterialDialog = libraryColorChooser(
    colors, initialSelection = initialSelection, allowCustomArgb = allowCustomArgb, selection = selection
)
