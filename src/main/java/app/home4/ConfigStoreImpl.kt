/*
 * Declares a config store built from three injected dependencies: one remote-config service and
 * two remote-config sources from separate packages.
 */
package app.home4

import amplitude.RemoteConfigSource as CalveRaSource
import app.remoteconfig2.RemoteConfigSource
import app.remoteconfig3.RemoteConfigService2

class ConfigStoreImpl(
    private val configService: RemoteConfigService2,
    private val calveRaService: CalveRaSource,
    private val configRepository: RemoteConfigSource
) : ConfigStore
