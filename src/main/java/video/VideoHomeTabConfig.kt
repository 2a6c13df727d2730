/*
 * Bundles a GetFlagUseCase and a GetStickyFlagUseCase so callers reach both through one object.
 */
package video

import app.remoteconfig.GetFlagUseCase
import app.remoteconfig.GetStickyFlagUseCase

class VideoHomeTabConfig(
    val getFeatureFlagUseCase: GetFlagUseCase,
    val getExperimentBooleanUseCase: GetStickyFlagUseCase
)
