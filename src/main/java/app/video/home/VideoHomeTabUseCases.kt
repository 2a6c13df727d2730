/*
 * Groups two flag resolvers so they can be passed as one dependency.
 */
package app.video.home

import app.continuation3.DefaultFlagResolver
import app.continuation3.StickyFlagResolver

internal class VideoHomeTabUseCases(
    internal val getFeatureFlagUseCase: DefaultFlagResolver,
    internal val getExperimentBooleanUseCase: StickyFlagResolver,
)
