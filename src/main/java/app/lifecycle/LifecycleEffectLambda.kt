/*
 * Written from its caller (ads/compose/TrackedAdSlotComposable.kt): kind 2 of the first commit's
 * R8-merged lifecycle effect, the tracked ad slot's DisposableEffect on the screen's lifecycle.
 * Only that kind is written.
 */
package app.lifecycle

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.ads.tracking.ImpressionTracker

/**
 * Kind 2: while the screen is paused its ad is not seen, so the tracker hears it hidden; each
 * resume counts up [resumeCount], which makes the slot report its visibility afresh.
 */
class LifecycleEffectLambda(
    private val kind: Int,
    private val owner: LifecycleOwner,
    private val tracker: ImpressionTracker,
    private val resumeCount: MutableState<Int>,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> tracker.onVisibilityChanged(false)
                Lifecycle.Event.ON_RESUME -> resumeCount.value += 1
                else -> Unit
            }
        }
        owner.lifecycle.addObserver(observer)
        return scope.onDispose { owner.lifecycle.removeObserver(observer) }
    }
}
