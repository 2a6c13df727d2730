/*
 * Holds the remote config source, the config service and the config repository behind the
 * ConfigAccess interface.
 */
package app.config3

import app.config5.RemoteConfigSource
import app.configstore.ConfigRepository
import app.remoteconfig3.ConfigService

class ConfigHolder(
    private val configService: RemoteConfigSource,
    private val calveRaService: ConfigService,
    private val configRepository: ConfigRepository
) : ConfigAccess
