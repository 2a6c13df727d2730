/*
 * Exposes connectivity from NetworkStateRepository. isOnline asks the repository on every read,
 * while connectivityState is a read-only view of the repository's connection state flow.
 */
package app.device

import android.content.Context
import app.network10.NetworkStateRepository
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

public class NetworkMonitor internal constructor(
    private val appContext: Context,
    private val networkStateRepository: NetworkStateRepository,
) {
    public val isOnline: Boolean
        get() = networkStateRepository.hasActiveConnection()

    public val connectivityState: StateFlow<Boolean> =
        networkStateRepository.connectionState.asStateFlow()
}
