/*
 * Plain constants; ordinals follow declaration order, from DISABLED 0 to HIDE_STATUS_BAR 3.
 */
package com.android.launcher3;

/**
 * Which system bars are hidden: ENABLED hides both, DISABLED neither.
 */
public enum StatusNavigationBarsMode {
    DISABLED, ENABLED, HIDE_NAVIGATION_BAR, HIDE_STATUS_BAR
}
