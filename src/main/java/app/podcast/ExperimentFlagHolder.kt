/*
 * Two holders, each of which only carries a StickyFlagResolver under a different property name.
 */
package app.podcast

import app.continuation3.StickyFlagResolver

class ExperimentFlagHolder(
    val experimentBooleanUseCase: StickyFlagResolver,
)

class GetExperimentFlagHolder(
    val getExperimentBooleanUseCase: StickyFlagResolver,
)
