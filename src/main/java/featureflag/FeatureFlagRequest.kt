package featureflag

import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey

/** Asks whether the remote feature flag [key] is on. */
data class FeatureFlagRequest(val key: RemoteConfigKey)
