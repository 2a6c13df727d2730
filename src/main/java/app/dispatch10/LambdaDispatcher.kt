/*
 * Written from its caller (ads/compose/TrackedAdSlotComposable.kt): kind 7 of the first commit's
 * R8-merged effect lambda, the tracked ad slot's DisposableEffect. Only that kind is written.
 */
package app.dispatch10

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import app.ads.tracking.ImpressionTracker

/** Kind 7: when the slot leaves the composition, its ad is no longer visible to the reader. */
class LambdaDispatcher(
    private val tracker: ImpressionTracker,
    private val kind: Int,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult =
        // The running visible stretch is reported.
        scope.onDispose { tracker.onVisibilityChanged(false) }
}
