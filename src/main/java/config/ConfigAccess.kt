/*
 * Holds a remote config source and defines no behavior of its own.
 */
package config

import app.remoteconfig2.RemoteConfigSource

class ConfigAccessImpl(val configService: RemoteConfigSource) {

}
