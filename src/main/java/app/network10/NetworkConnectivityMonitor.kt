package app.network10

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import app.logging4.SubscriberRegistry
import app.network.ConnectivityCallback
import connectivity.ConnectionStatus
import flow.ChannelFactory
import kotlinx.coroutines.flow.MutableStateFlow

class NetworkConnectivityMonitor(private val connectivityManager: ConnectivityManager) : NetworkStateRepository {
    @Volatile
    private var hasConnection = false

    @Volatile
    private var isNetworkBlocked = false

    /**
     * Seeded with hasActiveConnection as read at construction time.
     */
    override val connectionState: MutableStateFlow<Boolean> = ChannelFactory.stateFlowOf(hasActiveConnection)
    private val networkCapabilitiesMap = HashMap<String?, Network?>()
    private val blockedStatusMap = HashMap<String?, Boolean?>()
    private val blockedState: MutableStateFlow<ConnectionStatus> = ChannelFactory.stateFlowOf(ConnectionStatus(false, false))

    init {
        // Runs after every field above is initialized, so a callback given this monitor finds them
        // set.
        connectivityManager.registerNetworkCallback(networkRequest, ConnectivityCallback(this, 11))
    }

    fun checkNetworkStatus(network: Network): ConnectionStatus {
        var connectedByTransport = false // هل الشبكة من نوع نقل مدعوم (WiFi أو خلوي أو Ethernet)
        var connectedByCapability = false // هل الشبكة تدعم الإنترنت وتم التحقق منها
        var isConnected = false

        val capabilities = connectivityManager.getNetworkCapabilities(network) // سجل قدرات الشبكة المرتبطة بـ ID معين

        if (capabilities == null) return ConnectionStatus(false, false) // لو مفيش شبكة (مفيش إنترنت)

        val isWifi = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)

        // هل الشبكة عبر WiFi أو الإنترنت العادي أو Ethernet
        connectedByTransport = (isWifi ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))

        val capabilities1 = connectivityManager.getNetworkCapabilities(network)

        // التطبيق متصل بالإنترنت، الإنترنت فعلًا يعمل
        connectedByCapability = (capabilities1 != null && capabilities1.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && capabilities1.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED))


        // A Bluetooth network with validated internet still gives false, because its transport is
        // not in the list.
        isConnected = connectedByTransport && connectedByCapability

        SubscriberRegistry.logger.logCoreInternal("Connected: $isConnected (transport: $connectedByTransport, capability: $connectedByCapability, wifi: $isWifi)")
        // The second field is the WiFi flag, so a validated WiFi network gives
        // ConnectionStatus(true, true).
        return ConnectionStatus(isConnected, isWifi)
    }

    //     MONITOR THE STATE OF CURRENT ACTIVE Network
    //    عشان لو فيه أكتر من شبكة، ويتأكد إن الإنترنت متاح في الشبكة النشطة حاليًا
    val hasActiveConnection: Boolean
        get() {
            // Without an active network the result is false, and no capabilities are queried.
            connectivityManager.activeNetwork?.let { activeNetwork ->
                return checkNetworkStatus(activeNetwork).isConnected
            }
            return false
        }

    companion object {
        /**
         * Removing NOT_RESTRICTED from the builder's defaults lets restricted internet networks
         * match too.
         */
        val networkRequest: NetworkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
            .build()

        // Refreshes the blocked status only when the network is the most recently tracked one
        @JvmStatic
        fun updateBlockedStatus(monitor: NetworkConnectivityMonitor, network: Network) {
            val networks = monitor.networkCapabilitiesMap.values
            val lastNetwork = networks.lastOrNull()
            if (lastNetwork != null) {
                // Networks are compared by their string form, matching the String keys of both
                // maps. A different network leaves isNetworkBlocked unchanged.
                if (lastNetwork.toString() == network.toString()) {
                    // Only an entry that is exactly true counts as blocked. A missing or null
                    // entry means not blocked.
                    monitor.isNetworkBlocked = monitor.blockedStatusMap[network.toString()] == true
                }
            } else {
                // With no tracked networks the blocked flag is cleared.
                monitor.isNetworkBlocked = false
            }
            SubscriberRegistry.logger.logCoreInternal("Active network blocked status: ${monitor.isNetworkBlocked}")
        }
    }
}
