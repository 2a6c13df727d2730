package app.continuation3

import app.remoteconfig2.RemoteConfigSource

/**
 * Resolves a feature flag through either the sticky or the plain lookup
 * of the config repository, as chosen by [StickyFlagParam.sticky].
 */
public class StickyFlagResolver(private val configRepository: RemoteConfigSource) {

    /**
     * Resolve whether a feature is enabled.
     *
     * @param param The flag resolution parameters.
     * @return the repository's answer for the key, `true` if enabled.
     */
    public fun resolveSticky(param: StickyFlagParam): Boolean? =
        if (param.sticky) configRepository.isFeatureOn(param.key)
        else configRepository.isEnabled(param.key)
}
