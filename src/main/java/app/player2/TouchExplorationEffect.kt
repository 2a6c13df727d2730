/*
 * Acts as a disposable-effect body that registers a touch exploration listener bound to state
 * while the effect is active and removes that same listener on dispose. Both kinds follow
 * identical steps and differ only in the kind passed to the listener.
 */
package app.player2

import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

class TouchExplorationEffect(
    val manager: AccessibilityManager,
    val state: MutableState<Boolean>,
    val kind: Int
) : ((DisposableEffectScope) -> DisposableEffectResult) {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        if (kind == 0) {
            val listener = TouchExplorationListener(state, 0)
            manager.addTouchExplorationStateChangeListener(listener)
            // onDispose captures the exact instance that was added, because removal works on the
            // registered listener object.
            return scope.onDispose { manager.removeTouchExplorationStateChangeListener(listener) }
        } else {
            val listener = TouchExplorationListener(state, 1)
            manager.addTouchExplorationStateChangeListener(listener)
            return scope.onDispose { manager.removeTouchExplorationStateChangeListener(listener) }
        }
    }

}
