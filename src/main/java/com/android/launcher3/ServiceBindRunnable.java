/*
 * Runnable that attaches a ServiceConnection and its callback Executor to a shared binding for a
 * service intent. It reuses a BoundServiceConnection from the registry when one targets the same
 * component. Otherwise it creates and registers a new one.
 */
package com.android.launcher3;

import android.content.Intent;
import android.content.ServiceConnection;
import android.util.Log;

import java.util.concurrent.Executor;

public final class ServiceBindRunnable implements Runnable {
    public final ServiceConnection connection;
    public final Executor executor;
    public final Intent serviceIntent;

    public ServiceBindRunnable(Intent serviceIntent, ServiceConnection connection, Executor executor) {
        this.serviceIntent = serviceIntent;
        this.connection = connection;
        this.executor = executor;
    }

    @Override
    public final void run() {
        Intent intent = this.serviceIntent;
        ServiceConnection serviceConnection = this.connection;
        Executor executor = this.executor;
        // Binding is only done when the config reports version 1 or later; a failed lookup leaves it off.
        boolean enabled = false;
        try {
            if (IpcConfig.load().version >= 1) {
                enabled = true;
            }
        } catch (IpcConfigException e) {
        }
        if (enabled) {
            for (BoundServiceConnection boundServiceConnection : ServiceConnectionRegistry.connections) {
                // Matching compares components only, so intents differing in action or extras
                // share one binding. The first match wins and ends the run.
                if (boundServiceConnection.serviceIntent.getComponent().equals(intent.getComponent())) {
                    boundServiceConnection.addConnection(serviceConnection, executor);
                    return;
                }
            }
            // If construction or addConnection throws, the exception is logged and nothing is
            // added to the registry.
            try {
                BoundServiceConnection binding = new BoundServiceConnection(intent);
                binding.addConnection(serviceConnection, executor);
                ServiceConnectionRegistry.connections.add(binding);
            } catch (Exception e) {
                Log.d("IPC", "", e);
            }
        }
    }
}
