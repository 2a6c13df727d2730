/*
 * Written from its caller (ads/compose/AdVisibilityEffect.kt, kind 0): the result of an effect
 * that leaves nothing to undo.
 */
package app.compose.effects

import androidx.compose.runtime.DisposableEffectResult

/** Kind 1: disposing does nothing. */
class DisposableResult(private val kind: Int) : DisposableEffectResult {
    override fun dispose() = Unit
}
