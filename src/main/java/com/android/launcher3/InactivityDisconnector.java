/*
 * Disconnects the service client when the inactivity timer fires, logging first, but only while
 * the client is still connected.
 */
package com.android.launcher3;

public final class InactivityDisconnector extends InactivityTimer {
    public final ServiceClient controller;

    public InactivityDisconnector(ServiceClient controller, Scheduler scheduler) {
        super(scheduler);
        this.controller = controller;
    }

    @Override
    public final void onTimeout() {
        controller.checkState();
        // An already disconnected client ends the timeout with nothing logged.
        if (!controller.isConnected()) return;

        controller.host.getMonitor().verbose
                .log("Inactivity, disconnecting from the service");

        controller.disconnect();
    }
}
