package app.devicestate

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The device's connectivity: once monitoring starts, [isOnline] follows the default network
 * (online while it has internet capability).
 */
class ConnectivityStateRepository(private val context: Context) : DeviceStateRepository {
    private val online = MutableStateFlow(false)
    val isOnline: StateFlow<Boolean> = online.asStateFlow()
    private var started = false

    override fun isSubscriptionRestricted() = online.value

    override suspend fun startMonitoring() {
        if (started) return
        started = true
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return
        online.value = manager.getNetworkCapabilities(manager.activeNetwork)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        manager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
                online.value = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            }

            override fun onLost(network: Network) {
                online.value = false
            }
        })
    }
}
