/*
 * Routes platform network callbacks to one of many kinds of receivers, choosing the handling by
 * the integer type fixed at construction. The default type drives a NetworkMonitor: it records and
 * forgets networks, keeps per-network blocked flags, re-evaluates state and pushes it into the
 * monitor's flows. Other types forward availability as booleans, statuses or constraint results,
 * store the latest capabilities under a lock, or post work to the main handler. A type with no
 * branch in a callback falls through to the base implementation.
 */
package app.network

import adsettings.AdsSettings
import ai.belmetor.apm.d_2
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import channels.SinkChannel
import channels.ValueSink
import com.google.android.gms.internal.ads.cx_2
import com.google.android.gms.internal.ads.jl_2
import com.google.android.gms.internal.ads.n11_2
import com.google.android.gms.internal.ads.of_2
import com.google.android.gms.internal.ads.ol_2
import com.google.android.gms.internal.ads.ss0_2
import com.google.android.gms.internal.ads.ys0_2
import connectivity.NetworkState
import constraints.ConstraintCallback
import logging.NetworkLogging
import mainthread.Handlers
import netevents.NetworkObserver
import netwatch.NetworkStatus
import netwatch.NetworkWatcher
import trackers.NetworkStateTracker
import trackers.NetworkTracking
import trackers.StateTracker
import workconstraints.ConstraintSatisfied
import workconstraints.ConstraintUnsatisfied
import workconstraints.NetworkConditions
import workconstraints.NetworkConstraintTags
import worklog.WorkLogger

/**
 * Network callback shared by several targets; [type] selects which target is served.
 */
internal class ConnectivityCallback(val target: Any, val type: Int) : ConnectivityManager.NetworkCallback() {

    /**
     * These constructors fix the type code from the target's class; every other code, including
     * CALLBACK_TYPE_DEFAULT, must come through the primary constructor, and a target not matching
     * its code fails with ClassCastException on the first callback that casts it.
     */
    constructor(target: cx_2) : this(target, 3)

    constructor(target: ss0_2) : this(target, 4)

    constructor(target: ys0_2) : this(target, 5)

    constructor(callback: ConstraintCallback) : this(callback, 1)

    companion object {
        // Callback type serving a NetworkMonitor
        const val CALLBACK_TYPE_DEFAULT = 0
    }

    override fun onAvailable(network: Network) {
        when (type) {
            CALLBACK_TYPE_DEFAULT -> {
                target as NetworkMonitor
                // The network is recorded before updateActiveBlocked runs, so that it can match
                // the map's last entry.
                target.networks[network.toString()] = network
                val currentState = target.evaluateNetwork(network)
                target.wifi = currentState.wifi
                target.updateActiveBlocked(network)
                // The flows are written last, so anything reacting to them already sees the
                // updated wifi and activeBlocked.
                target.connected.value = currentState.connected
                target.networkState.value = currentState

                NetworkLogging.logger.log("Network available: $network (connected: ${currentState.connected}, wifi: ${target.wifi})")
            }
            3 -> (target as cx_2).p_2.set(true)
            4 -> {
                val ads = target as ss0_2
                val flag: jl_2 = ol_2.C
                // The cast throws if the stored flag value is null or not a Boolean; when the
                // value is false, the target is not told.
                if (AdsSettings.INSTANCE.flags.get(flag) as Boolean) {
                    ads.a(true)
                }
            }
            5 -> (target as ys0_2).b(true)
            8 -> {
                // The target must be both a ValueSink and a SinkChannel, or a cast throws.
                val sink = target as ValueSink
                (sink as SinkChannel).offer(true)
            }
            // Type 9 has no lost branch below, so this callback only ever reports CONNECTED to the
            // watcher.
            9 -> (target as NetworkWatcher).listener.onStatus(NetworkStatus.CONNECTED)
            10 -> {
                // The task is posted to the main handler instead of running on the callback
                // thread.
                val task = d_2(this, true, 7)
                Handlers.main().post(task)
            }
            11 -> NetworkObserver.update(target as NetworkObserver, network, true)
            else -> super.onAvailable(network)
        }
    }

    override fun onLost(network: Network) {
        when (type) {
            CALLBACK_TYPE_DEFAULT -> {
                val networkKey = network.toString()
                target as NetworkMonitor
                target.networks.remove(networkKey)
                // Dropping the blocked entry as well keeps that map from holding flags for
                // networks no longer tracked.
                target.blockedStatus.remove(networkKey)

                // State falls back to whichever network remains last in the map; with none left,
                // every flag and flow is reset to disconnected.
                val lastAvailableNetwork = target.networks.values.lastOrNull()
                if (lastAvailableNetwork != null) {
                    val currentState: NetworkState = target.evaluateNetwork(lastAvailableNetwork)
                    target.wifi = currentState.wifi
                    target.updateActiveBlocked(lastAvailableNetwork)
                    target.connected.value = currentState.connected
                    target.networkState.value = currentState

                    NetworkLogging.logger.log("Network onLost: $network (connected: ${currentState.connected}, wifi: ${target.wifi})")
                } else {
                    target.wifi = false
                    target.activeBlocked = false
                    target.connected.value = false
                    target.networkState.value = NetworkState(false, false)

                    NetworkLogging.logger.log("Network onLost: $network (connected: false, wifi: ${target.wifi})")
                }
            }
            // Any lost network makes the constraint unsatisfied, without checking what remains.
            1 -> {
                WorkLogger.get().debug(NetworkConstraintTags.TAG, "NetworkRequestConstraintController onLost callback")
                (target as ConstraintCallback).invoke(ConstraintUnsatisfied(7))
            }
            // Locks on the of_2 class object, the same lock the capability branch uses, so both
            // writes to b are serialised.
            2 -> synchronized(of_2::class.java) {
                (target as of_2).b = null
            }
            3 -> (target as cx_2).p_2.set(false)
            4 -> {
                val ads = target as ss0_2
                val flag: jl_2 = ol_2.C
                if (AdsSettings.INSTANCE.flags.get(flag) as Boolean) {
                    ads.a(false)
                }
            }
            5 -> (target as ys0_2).b(false)
            // Locks on the target instance, matching the capability branch that writes c.
            6 -> {
                val ads = target as n11_2
                synchronized(ads) {
                    ads.c = null
                }
            }
            // Rather than using the lost network, the tracker's state is re-read from its own
            // ConnectivityManager.
            7 -> {
                WorkLogger.get().debug(NetworkTracking.TAG, "Network connection lost")
                val tracker = target as NetworkStateTracker
                tracker.setState(NetworkTracking.stateOf(tracker.connectivityManager))
            }
            8 -> {
                val sink = target as ValueSink
                (sink as SinkChannel).offer(false)
            }
            10 -> {
                val task = d_2(this, false, 7)
                Handlers.main().post(task)
            }
            11 -> NetworkObserver.update(target as NetworkObserver, network, false)
            else -> super.onLost(network)
        }
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        when (type) {
            CALLBACK_TYPE_DEFAULT -> {
                super.onCapabilitiesChanged(network, networkCapabilities)
                // Unlike evaluateNetwork, no transport is checked here, so a validated network of
                // any transport counts as connected.
                val isConnected = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                target as NetworkMonitor
                target.wifi = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                // This branch does not add the network to networks, so updateActiveBlocked only
                // matches it if onAvailable already recorded it.
                target.updateActiveBlocked(network)
                target.connected.value = isConnected
                target.networkState.value = NetworkState(isConnected, target.wifi)

                NetworkLogging.logger.log("Network onCapabilitiesChanged: $network (connected: $isConnected, wifi: ${target.wifi})")
            }
            // Any capability change marks the constraint satisfied, whatever the capabilities
            // contain.
            1 -> {
                WorkLogger.get().debug(NetworkConstraintTags.TAG, "NetworkRequestConstraintController onCapabilitiesChanged callback")
                (target as ConstraintCallback).invoke(ConstraintSatisfied.INSTANCE)
            }
            2 -> synchronized(of_2::class.java) {
                (target as of_2).b = networkCapabilities
            }
            6 -> {
                val ads = target as n11_2
                synchronized(ads) {
                    ads.c = networkCapabilities
                }
            }
            7 -> {
                WorkLogger.get().debug(NetworkTracking.TAG, "Network capabilities changed: $networkCapabilities")
                val tracker: StateTracker = target as NetworkStateTracker
                // The third value is the negation of NOT_METERED, so a network without that
                // capability passes true.
                tracker.setState(
                    NetworkConditions(
                        networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET),
                        networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED),
                        !networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED),
                        networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING),
                    )
                )
            }
            else -> super.onCapabilitiesChanged(network, networkCapabilities)
        }
    }

    override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
        when (type) {
            CALLBACK_TYPE_DEFAULT -> {
                super.onBlockedStatusChanged(network, blocked)
                val networkKey = network.toString()
                target as NetworkMonitor
                // The flag is stored before updateActiveBlocked reads it back, so the new status
                // takes effect at once when this network is the map's last entry.
                target.blockedStatus[networkKey] = blocked

                NetworkLogging.logger.log("Network ($networkKey) blocked status: $blocked")

                target.updateActiveBlocked(network)
            }
            else -> super.onBlockedStatusChanged(network, blocked)
        }
    }
}
