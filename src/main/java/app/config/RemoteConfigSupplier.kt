/*
 * Lazily computes one value for RemoteConfigRepository, chosen by kind: the auth timeout or the
 * IAP max age. It falls back to built-in defaults when fetching or parsing throws.
 */
package app.config

import app.auth.AuthConfig
import app.auth.AuthEndpoints
import app.content2.DatabaseMigrations
import app.serializers.SerializerLookup
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import config.ProdEndpoints
import config.StagingEndpoints

class RemoteConfigSupplier(val owner: RemoteConfigRepository, val kind: Int) : () -> Any? {
    override operator fun invoke(): Any? = when (kind) {
        0 -> {
            // Reads the auth config string and decodes it with the repository's codec. Any
            // exception, including a failed cast, becomes a failure result.
            try {
                Result.success(
                    owner.remoteConfigService.getString(RemoteConfigKey.AUTH_CONFIG)
                        .let {
                            owner.json.decodeFromString(
                                it,
                                SerializerLookup.serializerForType(owner.json.module, AuthConfig::class),
                            ) as AuthConfig
                        },
                )
            } catch (e: Throwable) {
                // On failure, getOrDefault builds an AuthConfig from the prod and staging endpoint
                // constants and returns its timeoutMillis.
                Result.Companion.failure(e)
            }.getOrDefault(AuthConfig(prod = AuthEndpoints(ProdEndpoints.siteUrl, ProdEndpoints.mmaSwitchUrl, ProdEndpoints.amendUrl, ProdEndpoints.accountUrl), staging = AuthEndpoints(StagingEndpoints.siteUrl, StagingEndpoints.mmaSwitchUrl, StagingEndpoints.amendUrl, StagingEndpoints.accountUrl))).timeoutMillis
        }
        else -> {
            // A variant that is missing or is not an IAPConfig also yields the default IAP config,
            // so only thrown errors reach the failure branch.
            try {
                Result.success(
                    owner.amplitudeRemoteConfigService.getVariant(RemoteConfigKey.IAP_CONFIG) as? RemoteConfig.IAPConfig
                        ?: DatabaseMigrations.defaultIapConfig(),
                )
            } catch (e: Throwable) {
                Result.Companion.failure(e)
            }.getOrDefault(DatabaseMigrations.defaultIapConfig()).maxAgeMillis
        }
    }
}
