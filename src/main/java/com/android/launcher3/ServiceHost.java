/*
 * Gives service clients a monitor whose verbose channel logs their events.
 */
package com.android.launcher3;

import android.util.Log;

/**
 * What hosts service clients: the monitor their events are logged to.
 */
public final class ServiceHost {
    private final Monitor monitor = new Monitor();

    public Monitor getMonitor() {
        return monitor;
    }

    public static final class Monitor {
        public final Channel verbose = new Channel();
    }

    public static final class Channel {
        public void log(String message) {
            // Every message goes out at verbose level under the tag ServiceClient.
            Log.v("ServiceClient", message);
        }
    }
}
