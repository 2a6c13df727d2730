package featureflags

import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey

/**
 * A boolean feature flag: the remote config key id it is read under, and the value that applies
 * while the config holds no value for that id.
 */
data class FeatureFlag(val id: String, val defaultValue: Boolean) {

    constructor(key: RemoteConfigKey, defaultValue: Boolean) : this(key.id, defaultValue)

    companion object {
        // These two flags have no RemoteConfigKey constant; their ids follow the keys' naming.
        val ANALYTICS_ALCHEMER = FeatureFlag("analytics_alchemer_enabled", false)
        val OAUTH_PKCE_VERIFIER_PERSIST_ENABLED =
            FeatureFlag("oauth_pkce_verifier_persist_enabled", false)
    }
}
