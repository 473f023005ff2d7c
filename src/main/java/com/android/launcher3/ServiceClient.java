/*
 * Connects to one service through shared bindings and tracks whether it is connected, restarting
 * an inactivity countdown on each connect. Its state belongs to the scheduler's thread, which
 * checkState enforces in disconnect.
 */
package com.android.launcher3;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;

/**
 * A client of one service. It binds through ServiceBindRunnable on the IPC executor, hears the
 * service on its scheduler's thread and disconnects when it has been inactive for a while.
 */
public final class ServiceClient implements ServiceConnection {
    public final ServiceHost host;

    private final Intent serviceIntent;
    private final Scheduler scheduler;
    private final InactivityDisconnector inactivity;
    private boolean connected;

    public ServiceClient(ServiceHost host, Intent serviceIntent, Scheduler scheduler) {
        this.host = host;
        this.serviceIntent = serviceIntent;
        this.scheduler = scheduler;
        this.inactivity = new InactivityDisconnector(this, scheduler);
    }

    public void connect() {
        // scheduler::post serves as the callback executor, so service callbacks run on the
        // scheduler's looper while the binding itself runs on the IPC thread.
        IpcExecutors.executorService.execute(new ServiceBindRunnable(serviceIntent, this, scheduler::post));
    }

    /**
     * Throws unless called on the scheduler's thread, where the client's state lives.
     */
    public void checkState() {
        // A thread without a looper has none, and it fails too.
        if (Looper.myLooper() != scheduler.getLooper()) {
            throw new IllegalStateException("ServiceClient used off its scheduler's thread");
        }
    }

    public boolean isConnected() {
        return connected;
    }

    public void disconnect() {
        checkState();
        connected = false;
        // Every binding is tried, since the client keeps no record of which one it joined;
        // copy-on-write iteration tolerates bindings leaving the registry mid-loop.
        for (BoundServiceConnection binding : ServiceConnectionRegistry.connections) {
            binding.removeConnection(this);
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        connected = true;
        inactivity.restart();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        connected = false;
    }
}
