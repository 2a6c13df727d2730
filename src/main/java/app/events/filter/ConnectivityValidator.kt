package app.events.filter

import app.analytics4.DispatchRecord
import app.batching.LibrarySettings
import app.listeners2.StateListener
import connectivity.ConnectivityRetriever

/**
 * Filters dispatches based on device connectivity settings.
 *
 *
 * When connectivity checking is enabled, both physical connectivity and internet availability
 * are checked; otherwise only physical connectivity is checked.
 */
internal class ConnectivityValidator(
    private val connectivityRetriever: ConnectivityRetriever,
    private var librarySettings: LibrarySettings
) : EventFilter, StateListener {

    private var enabled = true

    /**
     * Returns false for every dispatch. The connectivity check lives in isEnabled.
     */
    override fun accepts(dispatch: DispatchRecord): Boolean = false

    override fun onStateChanged(settings: LibrarySettings) {
        // The whole settings object is replaced, so the next isEnabled reads the new
        // connectivityEnabled flag.
        this.librarySettings = settings
    }

    override fun isEnabled(): Boolean {
        /* Check if filter applies based on connectivity settings
         *
         * If checking is disabled, only check physical connectivity
         * If checking is enabled, check both physical connectivity and internet availability
         */
        val connectivityEnabled = librarySettings.connectivityEnabled
        // With checking on, isInternetAvailable is only queried when isConnected is true, because
        // && short-circuits.
        return if (!connectivityEnabled) {
            /* When checking is OFF, only consider it active if device is physically disconnected */
            !connectivityRetriever.isConnected()
        } else {
            /* When checking is ON, consider it active unless both connected AND internet is available */
            !(connectivityRetriever.isConnected() && connectivityRetriever.isInternetAvailable())
        }
    }

    override fun getName(): String = "ConnectivityValidator"

    override fun getEnabled(): Boolean = enabled

    override fun setEnabled(status: Boolean) {
        enabled = status
    }
}
