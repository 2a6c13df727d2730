/*
 * The device's connectivity as NetworkStateRepository gives it: whether the active network reaches
 * the internet now (network.CheckIsNetworkAvailableUseCase's check); the state flow holds the
 * answer of the last check.
 */
package app.network10

import kotlinx.coroutines.flow.MutableStateFlow
import network.CheckIsNetworkAvailableUseCase

class DeviceNetworkState(private val check: CheckIsNetworkAvailableUseCase) : NetworkStateRepository {
    override val connectionState = MutableStateFlow(check())

    override fun hasActiveConnection(): Boolean = check().also { connectionState.value = it }
}
