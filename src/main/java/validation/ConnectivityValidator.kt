/*
 * Turns the connectivity-check setting and the current network state into a queue verdict, with
 * settings swapped in whole on each change. It never blocks an individual dispatch.
 */
package validation

import app.batching.LibrarySettings
import app.dispatch.Dispatch
import app.events.SettingsListener
import app.network.ConnectivityRetriever

/**
 * Checks if a device has an acceptable network connection before deciding whether or not offline
 * events should be sent.
 */
internal class ConnectivityValidator(private val connectivityRetriever: ConnectivityRetriever, librarySettings: LibrarySettings) :
    DispatchValidator,
    SettingsListener {
    private var librarySettings = librarySettings

    override fun shouldQueue(): Boolean =
        when (librarySettings.connectivityCheck) {
            // Strict mode queues unless the device is both connected and unmetered, so a metered
            // connection still queues; the other branch queues only when there is no connection at
            // all.
            true -> {
                // connected to an unmetered network
                !(connectivityRetriever.isConnected() && connectivityRetriever.isUnmetered())
            }

            false -> {
                // connected to any network
                !connectivityRetriever.isConnected()
            }
        }

    override fun onSettingsChanged(settings: LibrarySettings) {
        librarySettings = settings
    }

    override val name = "ConnectivityValidator"

    private var enabled = true

    override fun shouldBlock(dispatch: Dispatch): Boolean = false

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun isEnabled(): Boolean = enabled
}
