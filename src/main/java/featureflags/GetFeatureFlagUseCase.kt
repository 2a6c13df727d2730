/*
 * Answers remote feature flags. The class is imported under several packages; the weekly view
 * model asks it whether a flag is on.
 */
package featureflags

import app.remoteconfig3.RemoteConfigService
import featureflag.FeatureFlagRequest
import javax.inject.Inject

class GetFeatureFlagUseCase @Inject constructor(private val remoteConfig: RemoteConfigService) {

    /** Whether the remote flag that [request] names is on (off when the config doesn't say). */
    fun isEnabled(request: FeatureFlagRequest): Boolean = remoteConfig.isEnabled(request.key)
}
