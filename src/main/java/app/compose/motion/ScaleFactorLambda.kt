/*
 * Computes a float from the current value of a LazyListState. Mode 2 returns its scale directly,
 * and every other mode scales FeatureFlags.toFactor by 0.05.
 */
package app.compose.motion

import androidx.compose.foundation.lazy.LazyListState
import kotlin.jvm.functions.Function0

class ScaleFactorLambda(
    private val state: LazyListState,
    private val mode: Int,
) : Function0<Float> {
    override fun invoke(): Float = when (mode) {
        // For example, a factor of 4 gives 0.2.
        0 -> FeatureFlags.toFactor(state.current()) * 0.05f
        1 -> FeatureFlags.toFactor(state.current()) * 0.05f
        2 -> state.current().scale
        else -> FeatureFlags.toFactor(state.current()) * 0.05f
    }
}
