/*
 * The device's connectivity: whether a validated connection is active now, and a flow that follows
 * it as networks come and go.
 */
package app.network10

import kotlinx.coroutines.flow.MutableStateFlow

interface NetworkStateRepository {
    val connectionState: MutableStateFlow<Boolean>

    fun hasActiveConnection(): Boolean
}
