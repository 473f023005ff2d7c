/*
 * Shares one bindService call among many ServiceConnection listeners, each with its own executor
 * for callbacks. The first addConnection binds, and the last removeConnection unbinds and drops
 * the binding from ServiceConnectionRegistry. In between, the latest name and binder are kept so
 * that late joiners are told at once. Every method locks the instance, so the bookkeeping of adds,
 * removes and system callbacks never interleaves.
 */
package com.android.launcher3;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import projekt.launcher.App;

/**
 * One binding to a service through the app's Context, shared by every connection added to it.
 * Each connection hears the service connect and disconnect on its own executor.
 */
public final class BoundServiceConnection implements ServiceConnection {
    public final Intent serviceIntent;

    /**
     * Insertion order fixes the order in which callbacks are dispatched; adding a listener twice
     * only replaces its executor.
     */
    private final Map<ServiceConnection, Executor> connections = new LinkedHashMap<>();
    private boolean connected;
    private ComponentName name;
    private IBinder service;

    public BoundServiceConnection(Intent serviceIntent) {
        this.serviceIntent = serviceIntent;
    }

    /**
     * The first connection binds, and a failed bind throws. A connection added while the service
     * is connected hears it at once.
     */
    public synchronized void addConnection(ServiceConnection connection, Executor executor) {
        // The bind comes before the put, so a failed bind leaves the map empty and the next add
        // tries again.
        if (connections.isEmpty()
                && !App.settings.context.bindService(serviceIntent, this, Context.BIND_AUTO_CREATE)) {
            throw new IllegalStateException("Cannot bind to " + serviceIntent);
        }
        connections.put(connection, executor);
        if (connected) {
            // Copied to locals so the posted task uses the values of this moment, not fields read
            // later outside the lock.
            ComponentName name = this.name;
            IBinder service = this.service;
            executor.execute(() -> connection.onServiceConnected(name, service));
        }
    }

    /**
     * Once the last connection is removed, the service is unbound and the binding leaves the
     * registry.
     */
    public synchronized void removeConnection(ServiceConnection connection) {
        // Removing an unknown listener returns null, so it never unbinds.
        if (connections.remove(connection) != null && connections.isEmpty()) {
            App.settings.context.unbindService(this);
            ServiceConnectionRegistry.connections.remove(this);
            connected = false;
        }
    }

    @Override
    public synchronized void onServiceConnected(ComponentName name, IBinder service) {
        this.connected = true;
        this.name = name;
        this.service = service;
        connections.forEach((connection, executor) ->
                executor.execute(() -> connection.onServiceConnected(name, service)));
    }

    @Override
    public synchronized void onServiceDisconnected(ComponentName name) {
        connected = false;
        connections.forEach((connection, executor) ->
                executor.execute(() -> connection.onServiceDisconnected(name)));
    }
}
