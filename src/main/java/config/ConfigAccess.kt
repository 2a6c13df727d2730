package config

import remoteconfig.RemoteConfigSource

/**
 * Only holds configService; declares no members.
 */
class ConfigAccessImpl(val configService: RemoteConfigSource) {

}
