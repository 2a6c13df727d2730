package app.video

import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.candidate.CandidateManager
import autoplay.LayoutChangeListener
import autoplay.updateViewBounds

/**
 * The two effects of autoplay's BindVideoAutoPlayHost, by [kind] (written from that caller, the
 * disposal that autoplay/AutoPlayDisposable.kt gives the lifecycle one, and the twin
 * ui/videoautoplay/AutoPlayScopeKt.kt): 5 ties the coordinator to the host's lifecycle (a start or
 * resume selects again, a pause or stop drops the selection); 6 keeps the coordinator's viewport at
 * the view's size, at once and on each layout change (autoplay.LayoutChangeListener).
 */
class LambdaDispatch(
    private val kind: Int,
    private val host: Any,
    private val coordinator: CandidateManager,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult =
        if (kind == 5) {
            val owner = host as LifecycleOwner
            val observer = LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME -> coordinator.bumpVersion()
                    Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP -> coordinator.selectedKey.value = null
                    else -> Unit
                }
            }
            owner.lifecycle.addObserver(observer)
            scope.onDispose {
                owner.lifecycle.removeObserver(observer)
                coordinator.selectedKey.value = null
            }
        } else {
            val view = host as View
            val listener = LayoutChangeListener(view, coordinator)
            view.addOnLayoutChangeListener(listener)
            updateViewBounds(view, coordinator)
            scope.onDispose { view.removeOnLayoutChangeListener(listener) }
        }
}
