/*
 * Tracks device connectivity through a ConnectivityManager and exposes it as volatile flags and
 * state flows. The init block registers a default-type ConnectivityCallback, which writes back
 * into this object's network map, blocked map, flags and flows. evaluateNetwork turns one
 * network's capabilities into a NetworkState, and updateActiveBlocked derives activeBlocked from
 * the blocked map.
 */
package app.network

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import connectivity.NetworkState
import kotlinx.coroutines.flow.MutableStateFlow
import logging.NetworkLogging

@SuppressLint("MissingPermission")
internal class NetworkMonitor(val connectivityManager: ConnectivityManager) : NetworkListener {

    @Volatile
    var wifi = false

    /**
     * Blocked status of the active network; false until a blocked status is reported.
     */
    @Volatile
    var activeBlocked = false
    /**
     * Seeded synchronously from the current active network before any callback arrives.
     */
    val connected = MutableStateFlow(isConnected())

    /**
     * Both maps are keyed by Network.toString(); being HashMaps, their last entry follows hash
     * iteration order.
     */
    val networks = hashMapOf<String, Network>()
    val blockedStatus = hashMapOf<String, Boolean>()

    val networkState = MutableStateFlow(NetworkState(false, false))

    /**
     * Declared after all properties, so every field is initialised before the callback can fire.
     */
    init {
        val callback = ConnectivityCallback(this, ConnectivityCallback.CALLBACK_TYPE_DEFAULT)
        connectivityManager.registerNetworkCallback(DEFAULT_REQUEST, callback)
    }

    fun isConnected() = connectivityManager.activeNetwork
        ?.let { evaluateNetwork(it).connected }
        ?: false

    fun evaluateNetwork(network: Network): NetworkState {
        // No capabilities yields disconnected and not Wi-Fi.
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return NetworkState(false, false)
        val transportValid = capabilities.run {
            hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                .or(hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                .or(hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        }
        val currentCapabilities = connectivityManager.getNetworkCapabilities(network)
        val currentCapabilityValid = currentCapabilities?.run {
            hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        } ?: false
        // Connected needs a Wi-Fi, cellular or Ethernet transport plus INTERNET and VALIDATED, so
        // a validated network with only a Bluetooth transport reports false; wifi still reflects
        // the transport alone.
        val isConnected = transportValid && currentCapabilityValid

        val debugString = "Connected: $isConnected (transport: $transportValid, capability: $currentCapabilityValid, wifi: ${capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)})"

        NetworkLogging.logger.log(debugString)

        return NetworkState(isConnected, capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
    }

    /**
     * Requests networks with internet access; VPN networks are not excluded.
     */
    companion object {
        val DEFAULT_REQUEST: NetworkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
            .build()
    }

    fun updateActiveBlocked(network: Network) {
        val lastUsedNetwork = networks.values.lastOrNull()

        // There are three cases: if the network is the map's last entry, its recorded flag is
        // taken, defaulting to false; if the map is empty, the result is false; otherwise
        // activeBlocked keeps its old value.
        if (lastUsedNetwork?.toString() == network.toString()) {
            // Update the blocked flag only if the network is the last available one
            activeBlocked = blockedStatus[network.toString()] ?: false
        } else {
            // No network left, so nothing is blocked
            if (lastUsedNetwork == null) activeBlocked = false
        }

        NetworkLogging.logger.log("Active network blocked status: $activeBlocked")
    }
}
