/*
 * A Handler on a given looper; InactivityTimer and ServiceClient post their work through it.
 */
package com.android.launcher3;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on one looper's thread, now or after a delay.
 */
public final class Scheduler extends Handler {
    public Scheduler(Looper looper) {
        super(looper);
    }
}
