/*
 * Holds the remote config sources and the JSON codec. The auth timeout and IAP max age are
 * computed on first access and then cached by lazy.
 */
package app.config

import app.config5.RemoteConfigSource
import app.content2.DatabaseMigrations
import app.content2.SchemaMigration
import app.json.JsonCodec

class RemoteConfigRepository(
    iapConfigResponseFactory: DatabaseMigrations,
    authConfigResponseFactory: SchemaMigration,
    val remoteConfigService: RemoteConfigSource,
    val amplitudeRemoteConfigService: RemoteConfigSource,
    val json: JsonCodec,
) {
    val authConfig = lazy(RemoteConfigSupplier(this, 0))
    val iapConfig = lazy(RemoteConfigSupplier(this, 1))
}
