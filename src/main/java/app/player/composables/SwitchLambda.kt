/*
 * Dispatches on an integer kind to one of several single-argument callbacks used as semantics
 * blocks, graphics-layer blocks and event handlers. Most kinds only cast the argument and return
 * Unit, acting as handlers that do nothing but still fail on a wrongly typed argument. The others
 * set accessibility traversal order, test tags or offscreen compositing. Kind is fixed at
 * construction, so one instance always takes the same branch.
 */
package app.player.composables

import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.traversalIndex
import app.debug.DebugState
import app.debug.DefaultDebugState
import app.player.state.PlayerAction

/**
 * Values 0 to 28 map to the cases below. Any other value, including negatives, takes the final
 * branch.
 */
class SwitchLambda(val kind: Int) : Function1<Any?, Any?> {
    /**
     * Every branch returns Unit except the last, which casts to DebugState and returns
     * DefaultDebugState whatever the argument holds.
     */
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            // A cast to the wrong type throws, so callers must pass the type their kind expects.
            0 -> { p1 as PlayerAction; Unit }
            1 -> { p1 as Boolean; Unit }
            2 -> { p1 as String; Unit }
            3 -> { p1 as String; Unit }
            4 -> { p1 as String; Unit }
            5 -> { p1 as PlayerAction; Unit }
            6 -> { p1 as Boolean; Unit }
            7 -> { p1 as PlayerAction; Unit }
            8 -> { p1 as Boolean; Unit }
            9 -> { p1 as PlayerAction; Unit }
            10 -> { p1 as Boolean; Unit }
            11 -> { p1 as Boolean; Unit }
            12 -> { p1 as Boolean; Unit }
            13 -> { p1 as PlayerAction; Unit }
            14 -> { p1 as Boolean; Unit }
            15 -> { p1 as PlayerAction; Unit }
            // Kinds 16 to 19 and 23 set indices rising from -10 to -6. Lower indices are visited
            // earlier among siblings, and all of these come before siblings at the default of
            // zero.
            16 -> { (p1 as SemanticsPropertyReceiver).traversalIndex = -10.0f; Unit }
            17 -> { (p1 as SemanticsPropertyReceiver).traversalIndex = -9.0f; Unit }
            // Sets the traversal index before handing the receiver to wn.c0_2.a.
            18 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.traversalIndex = -8.0f
                wn.c0_2.a(receiver)
                Unit
            }
            19 -> { (p1 as SemanticsPropertyReceiver).traversalIndex = -7.0f; Unit }
            // The two sleep-timer tags let UI tests tell the active icon from the inactive one.
            20 -> { (p1 as SemanticsPropertyReceiver).testTag = "large-player-sleep-timer-active-icon"; Unit }
            21 -> { (p1 as SemanticsPropertyReceiver).testTag = "large-player-sleep-timer-inactive-icon"; Unit }
            22 -> { p1 as SemanticsPropertyReceiver; Unit }
            23 -> { (p1 as SemanticsPropertyReceiver).traversalIndex = -6.0f; Unit }
            24 -> { p1 as SemanticsPropertyReceiver; Unit }
            // Offscreen compositing renders the layer into a separate buffer first, so alpha and
            // blend modes apply to its whole content at once.
            25 -> { (p1 as GraphicsLayerScope).compositingStrategy = CompositingStrategy.Offscreen; Unit }
            26 -> { (p1 as GraphicsLayerScope).compositingStrategy = CompositingStrategy.Offscreen; Unit }
            27 -> { p1 as String; Unit }
            // Unlike the other semantics kinds, this one sets nothing itself and only passes the
            // receiver to wn.b0_2.d.
            28 -> { wn.b0_2.d(p1 as SemanticsPropertyReceiver); Unit }
            else -> { p1 as DebugState; DefaultDebugState }
        }
}
