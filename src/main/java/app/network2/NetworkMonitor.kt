/*
 * NetworkMonitor tracks device connectivity for a set of listeners. Each added listener goes into
 * the distributor's consumer set, and the first addition registers a default network callback with
 * ConnectivityManager. Two atomic flags control the order of calls. registered lets only one
 * caller register the callback and is reset on failure so a later caller can retry. closed makes
 * close unregister at most once. isInternetAvailable queries the current network directly and does
 * not depend on the callback.
 */
package app.network2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import app.diagnostics.DiagnosticsReporter
import app.dispatch12.MultiHandler
import app.instabug.util.CoreUtils
import app.logging.Logger2
import app.network.ConnectivityCallback
import app.tasks2.ObserveContentUserDataCollectionUseCase
import java.io.Closeable
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Monitors connectivity through a default NetworkCallback and keeps registered
 * [ConnectionListener]s in the [distributor].
 */
class NetworkMonitor(
    val context: Context,
    val logger: Logger2,
    val distributor: ObserveContentUserDataCollectionUseCase,
    val diagnostics: MultiHandler
) : Closeable {

    /**
     * This is looked up once at construction, and the cast throws if the system returns no
     * ConnectivityManager.
     */
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    val closed = AtomicBoolean(false)

    /**
     * This field holds the exact instance passed to registerDefaultNetworkCallback, because
     * unregistering needs that same object. It is null before a successful registration and after
     * close.
     */
    var callback: ConnectivityCallback? = null
    val registered = AtomicBoolean(false)

    /**
     * Performs a one-shot synchronous connectivity check.
     */
    fun isInternetAvailable(): Boolean {
        // When there is no active network, activeNetwork is null and the capabilities lookup
        // yields null, so the method returns false.
        val caps: NetworkCapabilities? = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        // Only the INTERNET capability is checked, not validation, so a network that claims
        // internet but has not been verified still counts as available.
        return caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
    }

    /**
     * Register a listener to receive connectivity change notifications.
     *
     * Starts the platform callback only on the first registration (idempotent via [registered]).
     *
     * Thread-safe: guarded by [registered] CAS and [synchronized] block.
     */
    fun addConsumer(consumer: Any?) {
        // A non-listener argument throws ClassCastException here. The listener joins the set
        // before the flag check, so every consumer is kept even when the callback already exists,
        // and the set ignores duplicates.
        val listener = consumer as ConnectionListener
        (distributor.consumers as CopyOnWriteArraySet<Any?>).add(listener)
        // Only the caller that flips the flag from false to true goes on to register.
        if (!registered.compareAndSet(false, true)) return
        synchronized(this) {
            if (closed.get()) return
            try {
                val apiLevel = Build.VERSION.SDK_INT
                val cb = ConnectivityCallback(this, 9)
                connectivityManager.registerDefaultNetworkCallback(cb)
                // The field is set only after registration returns, so a failed registration
                // leaves it null and close has nothing to unregister.
                callback = cb
                CoreUtils.logInfo(logger, "LCQ-Core", "networking",
                    "register: connectivity listener registered (API $apiLevel)")
            } catch (e: Exception) {
                CoreUtils.logTagged(logger, "LCQ-Core", "networking",
                    "register: failed to register connectivity listener — ${e.message}")
                // Clearing the flag lets the next addConsumer call retry the registration.
                registered.set(false)
                DiagnosticsReporter.report(diagnostics, e, "networking", "register", 0)
            }
        }
    }

    /**
     * Unregisters the platform callback; only the first call has an effect.
     */
    override fun close() {
        // A second or later close returns here without touching the callback.
        if (!closed.compareAndSet(false, true)) {
            return
        }
        synchronized(this) {
            callback?.let {
                try {
                    connectivityManager.unregisterNetworkCallback(it)
                } catch (e: Exception) {
                    // Unregistering a callback the system no longer knows throws, and that
                    // exception is logged and swallowed so close still finishes.
                    CoreUtils.logTagged(logger, "LCQ-Core", "networking",
                        "unregisterInternal: NetworkCallback not registered — ${e.message}")
                }
                callback = null
            }
        }
    }
}
