/*
 * Tests binding to an outside service through ServiceBindRunnable and ServiceClient. The shadow
 * application answers binds for one component with a fixed Binder. setUp clears the shared
 * connection registry and points IpcConfig at the enabled properties resource, because both
 * persist between tests. The first test covers reuse of one connection per component and the
 * refusals when IPC is off, the config is missing or the bind fails. The second test advances the
 * main looper until an idle client times out and unbinds.
 */
package com.android.launcher3

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Binder
import android.os.IBinder
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit.MILLISECONDS
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ServiceBindingTest {
    private val app = shadowOf(RuntimeEnvironment.getApplication())
    private val component = ComponentName("com.example.weather", "com.example.weather.Feed")
    private val binder = Binder()
    private val mainLooper = shadowOf(Looper.getMainLooper())

    /**
     * Keeps the binder from the latest connect and clears it on disconnect.
     */
    private class Listener : ServiceConnection {
        var service: IBinder? = null
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) { this.service = service }
        override fun onServiceDisconnected(name: ComponentName?) { service = null }
    }

    /**
     * Runs the bind with a direct executor, so the work has finished by the time run returns.
     */
    private fun bind(intent: Intent, listener: ServiceConnection = Listener()) =
        ServiceBindRunnable(intent, listener, Executor { it.run() }).run()

    @Before
    fun setUp() {
        ServiceConnectionRegistry.connections.clear()
        IpcConfig.resource = "/ipc.properties"
        app.setComponentNameAndServiceForBindService(component, binder)
    }

    @Test
    fun bindsOncePerComponentAndOnlyWhenEnabled() {
        val first = Listener()
        val second = Listener()
        // The connect callback is delivered through the main looper, which must be idled before
        // first can see the binder.
        bind(Intent().setComponent(component), first)
        mainLooper.idle()
        assertSame(binder, first.service)
        // A second bind to the same component, even with a different action, reuses the existing
        // connection and hands over its binder at once, so only one real bind exists.
        bind(Intent("refresh").setComponent(component), second)
        assertSame(binder, second.service)
        assertEquals(1, ServiceConnectionRegistry.connections.size)
        assertEquals(1, app.boundServiceConnections.size)

        val other = Intent().setComponent(ComponentName("com.example.news", "com.example.news.Feed"))
        // Neither a disabled config nor a missing resource may produce a bind.
        for (resource in listOf("/ipc-off.properties", "/missing.properties")) {
            IpcConfig.resource = resource
            bind(other)
        }
        assertEquals(1, app.boundServiceConnections.size)
        IpcConfig.resource = "/ipc.properties"
        // A bind that fails is logged once under the IPC tag and adds no registry entry.
        app.declareActionUnbindable("news")
        bind(Intent(other).setAction("news"))
        assertEquals(1, ShadowLog.getLogsForTag("IPC").size)
        assertEquals(1, ServiceConnectionRegistry.connections.size)
    }

    @Test
    fun inactiveClientIsDisconnected() {
        val scheduler = Scheduler(Looper.getMainLooper())
        val client = ServiceClient(ServiceHost(), Intent().setComponent(component), scheduler)
        client.connect()
        // Waiting on an empty task lets the connect work queued earlier on the IPC executor run
        // before the looper is idled.
        IpcExecutors.executorService.submit {}.get()
        mainLooper.idle()
        assertTrue(client.isConnected)
        // One millisecond short of TIMEOUT_MILLIS the client is still connected. The final
        // millisecond triggers the disconnect, the unbind, the registry removal and one log line.
        mainLooper.idleFor(InactivityTimer.TIMEOUT_MILLIS - 1, MILLISECONDS)
        assertTrue(client.isConnected)
        mainLooper.idleFor(1, MILLISECONDS)
        assertFalse(client.isConnected)
        assertEquals(1, app.unboundServiceConnections.size)
        assertTrue(ServiceConnectionRegistry.connections.isEmpty())
        val message = "Inactivity, disconnecting from the service"
        assertEquals(listOf(message), ShadowLog.getLogsForTag("ServiceClient").map { it.msg })

        // A second timeout on a client that is already disconnected must neither unbind again nor
        // log again.
        InactivityDisconnector(client, scheduler).onTimeout()
        assertEquals(1, app.unboundServiceConnections.size)
        assertEquals(1, ShadowLog.getLogsForTag("ServiceClient").size)
    }
}
