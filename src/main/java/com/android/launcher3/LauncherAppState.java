/*
 * Holds the device profile, built once from the Context, and publishes the latest instance through
 * a static field.
 */
package com.android.launcher3;

import android.content.Context;

/**
 * The launcher's process-wide state; the application creates it once at start.
 */
public final class LauncherAppState {
    private static LauncherAppState sInstance;

    private final InvariantDeviceProfile invariantDeviceProfile;

    public LauncherAppState(Context context) {
        invariantDeviceProfile = new InvariantDeviceProfile(context);
        // Each new instance replaces the published one; App.onCreate makes it at start.
        sInstance = this;
    }

    /**
     * Returns the state the application created, or null before it has.
     */
    public static LauncherAppState getInstanceNoCreate() {
        return sInstance;
    }

    public InvariantDeviceProfile getInvariantDeviceProfile() {
        return invariantDeviceProfile;
    }
}
