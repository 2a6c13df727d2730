package app.continuation3

import app.remoteconfig2.RemoteConfigSource

/**
 * The fallback is passed to the repository with the key, and the result stays nullable.
 */
public class DefaultFlagResolver(private val configRepository: RemoteConfigSource) {

    /**
     * Resolve whether a feature is enabled.
     *
     * @param param The flag resolution parameters.
     * @return the repository's answer for the key, `true` if enabled.
     */
    public fun resolveWithDefault(param: DefaultFlagParam): Boolean? =
        configRepository.isEnabledOrDefault(param.flag, param.defaultValue)
}
