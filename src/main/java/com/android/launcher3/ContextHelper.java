package com.android.launcher3;

import androidx.core.content.ContextCompat;

/**
 * Context reads that differ by platform version, as androidx core's ContextCompat does them.
 */
public final class ContextHelper extends ContextCompat {
    private ContextHelper() {
    }
}
