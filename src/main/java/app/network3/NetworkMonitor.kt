/*
 * Keeps NetworkState in step with system connectivity callbacks: each available network is added
 * to its networks collection and marks the state connected, while a lost one is removed and clears
 * the flag only once the collection is empty. Capability changes are passed on with just the
 * network.
 */
package app.network3

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.support.v4.media.session.b_2
import app.executor2.AppComponent

class NetworkMonitor : ConnectivityManager.NetworkCallback() {
    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        NetworkState.handleCapabilitiesChanged(network)
    }

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        b_2.O("BELMETOR-Core", "network connection available")
        // Read before isConnected is set below, so the task is submitted only on the change from
        // disconnected to connected, not for each further network.
        if (!NetworkState.isConnected) {
            AppComponent.execute(ai.belmetor.chat.c_2(8))
        }
        NetworkState.networks.add(network)
        NetworkState.isConnected = true
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        b_2.O("BELMETOR-Core", "network connection lost")
        if (NetworkState.networks.contains(network)) {
            NetworkState.networks.remove(network)
        }
        if (NetworkState.networks.isEmpty()) {
            NetworkState.isConnected = false
        }
    }
}
