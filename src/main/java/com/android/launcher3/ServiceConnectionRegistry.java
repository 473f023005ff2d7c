/*
 * A process-wide list of bindings, copy-on-write so a loop sees a snapshot while bindings remove
 * themselves.
 */
package com.android.launcher3;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ServiceConnectionRegistry {
    /**
     * The live bindings, at most one for each service component.
     */
    public static final List<BoundServiceConnection> connections = new CopyOnWriteArrayList<>();

    private ServiceConnectionRegistry() {
    }
}
