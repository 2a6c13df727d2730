/*
 * Immutable screen state: a config list and a persist flag, defaulting to empty and false.
 */
package app.settings.remoteconfig

import configvalue.RemoteConfigValue
import app.coroutines6.p

data class RemoteConfigState(
    val configs: List<RemoteConfigValue> = emptyList(),
    val shouldPersist: Boolean = false,
) : p
