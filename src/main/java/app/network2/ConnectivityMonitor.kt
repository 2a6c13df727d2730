package app.network2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import app.core3.ComponentHolder
import app.database.dao.RequestDispatcher
import app.airship2.AppUtils
import app.network.ConnectivityCallback
import java.io.Closeable
import java.util.concurrent.atomic.AtomicBoolean
import logging2.Logger3
import app.logging.HeaderSplitter

/**
 * ConnectivityMonitor — OS-level network connectivity detector.
 *
 * Registers a [ConnectivityCallback] as the default network callback of
 * ConnectivityManager so the OS pushes connectivity events directly to us.
 *
 * Consumers are added through [addConsumer] and kept by the distributor.
 */
class ConnectivityMonitor(
    val context: Context,
    private val logger: Logger3,
    private val distributor: RequestDispatcher,
    private val diagnostics: ComponentHolder
): Closeable {

    /**
     * The cast throws if the service is null, so construction fails instead of later calls.
     */
    val connectivityManager: ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

   private val closed = AtomicBoolean(false)

    override fun close() {
        // ensure cleanup runs only once
        if (!closed.compareAndSet(false, true)) return
        unregisterInternal()
    }

    // ══════════════════════════════════════════════
    //  REGISTRATION
    // ══════════════════════════════════════════════

    private val registered = AtomicBoolean(false)  // Prevents double-registration
    private var callback: ConnectivityCallback? = null

    /**
     * Adds a consumer and registers an OS-level network callback.
     * 
     * Safe to call multiple times — the callback is registered only once.
     */
    fun addConsumer(listener: NetworkStateConsumer) {
        // Added on every call, before the registration check, so consumers added after the first
        // are still kept.
        distributor.tertiary.add(listener)
        // The flag flips before registration completes, so a concurrent caller can return while
        // the callback is still being registered.
        if (!registered.compareAndSet(false, true)) return  // Already registered?

        synchronized(this) {  // Prevents races between concurrent registrations
              if (closed.get()) return
              try {
                  val apiLevel = Build.VERSION.SDK_INT
                  val networkState = ConnectivityCallback(this, 8)

                  connectivityManager.registerDefaultNetworkCallback(networkState)
                  // Stored only after the OS accepted it, so unregisterInternal never passes a
                  // rejected callback.
                  callback = networkState  // Remember the callback for later removal
                  HeaderSplitter.logInfo(logger, "LCQ-Core", "networking", "register: connectivity listener registered (API $apiLevel)")
              } catch (e: Exception) {
                  HeaderSplitter.logWarning(logger, "LCQ-Core", "networking", "register: failed to register connectivity listener \u2014 ${e.message}")
                  // Cleared so a later addConsumer can retry registration; the consumer added
                  // above stays in the distributor.
                  registered.set(false)  // Reset if registration failed
                  AppUtils.logError(diagnostics, e, "networking", "register", 0)
              }
          }
    }

    /**
     * Internal: Unregisters the network callback from the OS.
     * Safe to call multiple times due to checks.
     */
    private fun unregisterInternal() {
        // Same lock as the registration block, so unregistering cannot interleave with a
        // registration in progress.
        synchronized(this) {  // Guards against concurrent registration

            // Remove the callback from the OS
            callback?.let { ntwokState ->
                try {
                    connectivityManager.unregisterNetworkCallback(ntwokState)  // Tell OS to stop calling it
                } catch (e: Exception) {
                    HeaderSplitter.logWarning(logger, "LCQ-Core", "networking", "unregisterInternal: NetworkCallback not registered \u2014 ${e.message}")
                }
                // Cleared even when unregistering threw, so repeated calls become no-ops.
                callback = null  // Clear the reference
            }
        }
    }

    // ══════════════════════════════════════════════
    //  UTILITY — Quick connectivity check
    // ══════════════════════════════════════════════

    /**
     * Returns true if the device currently has internet connectivity.
     *
     * Uses [NetworkCapabilities.NET_CAPABILITY_INTERNET] — this checks whether
     * the active network advertises internet capability.
     *
     * @return true if the device appears to have internet, false otherwise
     */
    fun isInternetAvailable(): Boolean {
        // No active network, or capabilities unavailable, both count as offline.
        val network = connectivityManager.activeNetwork ?: return false
        val caps = connectivityManager.getNetworkCapabilities(network) ?: return false

        // INTERNET capability = "network claims to provide internet access".
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

}
