/*
 * Runs one of several single-argument behaviours, chosen by the id fixed at construction, so a
 * single class can serve as many lambdas. Each call first casts the argument to the type its id
 * expects, then either does a side effect and returns Unit or returns a computed value. The
 * semantics ids set accessibility traversal order or test tags, and the graphics-layer ids force
 * offscreen compositing. The Context ids unwrap or narrow a context, and the load-state ids map to
 * an about-screen state.
 */
package app.player.queue

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.traversalIndex
import androidx.lifecycle.viewmodel.CreationExtras
import app.about.AboutStateActive
import app.about.AboutStateIdle
import app.about.LoadState
import app.player.state.PlayerUpdate

/**
 * Several single-argument lambdas in one class; [id] selects the one that runs.
 */
class DispatchingLambda(val id: Int) : (Any?) -> Any? {
    /**
     * Every branch casts first, so an argument of the wrong type throws ClassCastException, and
     * any id outside 0 to 28 reaches the final branch.
     */
    override fun invoke(value: Any?): Any? = when (id) {
        0, 1, 3 -> {
            value as Boolean
            Unit
        }
        2, 4 -> {
            value as PlayerUpdate
            Unit
        }
        // Ids 5, 6, 7, 8 and 12 assign -10, -9, -8, -7 and -6; lower traversal indices are visited
        // earlier by accessibility services, so these come before siblings left at the default 0.
        5 -> {
            (value as SemanticsPropertyReceiver).traversalIndex = -10f
            Unit
        }
        6 -> {
            (value as SemanticsPropertyReceiver).traversalIndex = -9f
            Unit
        }
        7 -> {
            val receiver = value as SemanticsPropertyReceiver
            receiver.traversalIndex = -8f
            wn.c0_2.a(receiver)
            Unit
        }
        8 -> {
            (value as SemanticsPropertyReceiver).traversalIndex = -7f
            Unit
        }
        9 -> {
            (value as SemanticsPropertyReceiver).testTag = "large-player-sleep-timer-active-icon"
            Unit
        }
        10 -> {
            (value as SemanticsPropertyReceiver).testTag = "large-player-sleep-timer-inactive-icon"
            Unit
        }
        11, 13 -> {
            value as SemanticsPropertyReceiver
            Unit
        }
        12 -> {
            (value as SemanticsPropertyReceiver).traversalIndex = -6f
            Unit
        }
        // Offscreen compositing renders the layer's content into a separate buffer before drawing
        // it.
        14, 15 -> {
            (value as GraphicsLayerScope).compositingStrategy = CompositingStrategy.Offscreen
            Unit
        }
        16 -> {
            value as String
            Unit
        }
        17 -> {
            wn.b0_2.d(value as SemanticsPropertyReceiver)
            Unit
        }
        // Ids 18 to 20 give AboutStateIdle and id 21 gives AboutStateActive, whatever the load
        // state is; only ids 20 and 21 accept null.
        18, 19 -> {
            value as LoadState
            AboutStateIdle
        }
        20 -> {
            value as LoadState?
            AboutStateIdle
        }
        21 -> {
            value as LoadState?
            AboutStateActive
        }
        // Goes down one wrapper level; a Context that is not a ContextWrapper yields null.
        22, 23, 27 -> ((value as Context) as? ContextWrapper)?.baseContext
        24 -> {
            val builder = value as ou.c_2
            builder.a = 0
            builder.b = 0
            Unit
        }
        25 -> {
            (value as ou.x0_2).b = true
            Unit
        }
        26 -> {
            value as CreationExtras
            ou.t()
        }
        // The as? narrowing returns null for any non-Activity context instead of throwing.
        28 -> (value as Context) as? Activity
        else -> (value as ou.b0_2).c
    }
}
