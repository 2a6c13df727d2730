/*
 * A sticky param reads whether the feature is enabled; otherwise it reads only whether the key is
 * set.
 */
package app.remoteconfig

import app.remoteconfig2.RemoteConfigSource

class GetStickyFlagUseCase(val configRepository: RemoteConfigSource) {
    fun getStickyFlag(param: StickyFlagParam): Boolean? =
        if (param.sticky) configRepository.isFeatureEnabled(param.key)
        else configRepository.isKeySet(param.key)
}
