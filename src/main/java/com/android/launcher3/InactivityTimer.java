/*
 * Subclasses supply onTimeout. restart posts the timer itself on the scheduler, so run fires
 * onTimeout once the delay passes.
 */
package com.android.launcher3;

/**
 * A countdown on a scheduler that calls onTimeout when it runs out without a restart.
 */
public abstract class InactivityTimer implements Runnable {
    public static final long TIMEOUT_MILLIS = 60_000;

    private final Scheduler scheduler;

    protected InactivityTimer(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    /**
     * Starts the countdown again from its full length.
     */
    public void restart() {
        // Dropping the pending post first means only the latest restart can fire.
        scheduler.removeCallbacks(this);
        scheduler.postDelayed(this, TIMEOUT_MILLIS);
    }

    @Override
    public void run() {
        onTimeout();
    }

    public abstract void onTimeout();
}
