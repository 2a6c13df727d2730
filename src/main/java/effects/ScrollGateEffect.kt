package effects

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import app.candidate.CandidateManager
import autoplay.ConditionInvoker

/**
 * The registration effect of autoplay's AutoPlayScrollGate (written from that caller and the
 * first commit's decompiled body, kind 3 of app/continuation/ArticleFragment.kt with its disposal,
 * kind 2 of androidx/compose/foundation/layout/y4_2.kt): while [state] scrolls, the coordinator
 * selects no video ([key]'s check in its visibility checks); leaving removes the check and, when it
 * was there, asks for a new selection.
 */
class ScrollGateEffect(
    private val manager: CandidateManager,
    private val key: String,
    private val state: ScrollableState,
) : (DisposableEffectScope) -> DisposableEffectResult {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        manager.visibilityChecks[key] = ConditionInvoker(state, 0) as () -> Boolean
        return scope.onDispose {
            if (manager.visibilityChecks.remove(key) != null) manager.bumpVersion()
        }
    }
}
