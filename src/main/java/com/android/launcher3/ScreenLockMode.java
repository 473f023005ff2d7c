/*
 * Plain constants; ordinals follow declaration order, from ROOT 0 to ACCESSIBILITY 2.
 */
package com.android.launcher3;

/**
 * How the launcher locks the screen.
 */
public enum ScreenLockMode {
    ROOT, DEVICE_ADMIN, ACCESSIBILITY
}
