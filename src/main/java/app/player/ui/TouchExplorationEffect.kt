/*
 * Serves as a disposable effect body that keeps touchExplorationEnabled in step with the
 * accessibility manager. Each invocation registers a new listener and returns a result built from
 * the manager and that listener.
 */
package app.player.ui

import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.layout.y4_2
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

/**
 * Registers a touch exploration listener for the effect and unregisters it on dispose; [kind] selects the variant.
 */
class TouchExplorationEffect(
    val manager: AccessibilityManager,
    val touchExplorationEnabled: MutableState<Boolean>,
    val kind: Int
) : Function1<DisposableEffectScope, DisposableEffectResult> {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // Kind 0 and every other kind differ only in the codes they pass: 0 with 3, or 1 with 20.
        // Each run of the effect adds its own fresh listener.
        when (kind) {
            0 -> {
                val listener = TouchExplorationListener(touchExplorationEnabled, 0)
                manager.addTouchExplorationStateChangeListener(listener)
                return y4_2(3, manager, listener)
            }
            else -> {
                val listener = TouchExplorationListener(touchExplorationEnabled, 1)
                manager.addTouchExplorationStateChangeListener(listener)
                return y4_2(20, manager, listener)
            }
        }
    }
}
