/*
 * Counts the grid's columns once, at construction.
 */
package com.android.launcher3;

import android.content.Context;

/**
 * The grid that fits the device: one column for each 80dp of the display's narrower side.
 */
public final class InvariantDeviceProfile {
    public final int numColumns;

    public InvariantDeviceProfile(Context context) {
        // Integer division: 411dp gives 5 columns, and under 80dp gives 0.
        numColumns = context.getResources().getConfiguration().smallestScreenWidthDp / 80;
    }
}
