/*
 * Packs many small Compose callbacks into one (Any) -> Any class. The constructor's kind picks the
 * branch, and state supplies the value, read anew on each invoke. One class serves graphics-layer
 * alpha and translation, drawing, offsets, visibility tracking and plain forwarding. The
 * argument's type depends on kind (a MediaControlState, Float, GraphicsLayerScope, DrawScope,
 * Density or LayoutCoordinates). Pairing a kind with the wrong argument or state type throws
 * ClassCastException at the cast. Every branch that only has side effects returns Unit.
 */
package app.video

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import app.playback4.PlaybackProgress

@Suppress("UNCHECKED_CAST")
class ComposeLambda(val state: State<*>, val kind: Int) : (Any) -> Any {

    override fun invoke(obj: Any): Any {
        when (kind) {
            0 -> {
                // state holds the index into progressStates, and a null entry yields a
                // PlaybackProgress of 0 and 0 rather than null.
                return (obj as MediaControlState).progressStates[(state.value as Number).toInt()] as PlaybackProgress?
                    ?: PlaybackProgress(
                        0L,
                        0L
                    )
            }
            1 -> {
                (state.value as (Float) -> Unit).invoke(obj as Float)
                return Unit
            }
            2 -> return (state.value as (Float) -> Float).invoke(obj as Float)
            3 -> {
                (obj as GraphicsLayerScope).alpha = (state.value as Number).toFloat()
                return Unit
            }
            4 -> {
                val drawScope = obj as DrawScope
                val colorVal = state.value as Color
                // Color.Unspecified means nothing is drawn, while any other color fills the whole
                // draw area.
                if (colorVal != Color.Unspecified) {
                    drawScope.drawRect(colorVal)
                }
                return Unit
            }
            5 -> {
                (obj as GraphicsLayerScope).alpha = (state.value as Number).toFloat()
                return Unit
            }
            6 -> {
                (obj as GraphicsLayerScope).alpha = (state.value as Number).toFloat()
                return Unit
            }
            7 -> {
                val dp = state.value as Dp
                val density = obj as Density
                // Only the x axis moves; for example, 8.dp at density 2 gives IntOffset(16, 0).
                return IntOffset(density.roundToPx(dp), 0) as Any
            }
            8 -> {
                (obj as GraphicsLayerScope).alpha = (state.value as Number).toFloat()
                return Unit
            }
            9 -> {
                (obj as GraphicsLayerScope).alpha = (state.value as Number).toFloat()
                return Unit
            }
            10 -> {
                (obj as GraphicsLayerScope).alpha = (state.value as Number).toFloat()
                return Unit
            }
            11 -> {
                val layoutCoords = obj as LayoutCoordinates
                val stateHolder = state.value as MutableState<Boolean>
                val parent = layoutCoords.parentCoordinates
                if (parent != null) {
                    val parentBounds = parent.boundsInWindow()
                    val childBounds = layoutCoords.boundsInWindow()
                    // The flag becomes true when this node's window bounds intersect its parent's,
                    // and false otherwise, including when there is no parent.
                    stateHolder.value = parentBounds.overlaps(childBounds)
                } else {
                    stateHolder.value = false
                }
                return Unit
            }
            12 -> {
                (state.value as (Any) -> Unit).invoke(obj)
                return Unit
            }
            13 -> {
                val scope = obj as GraphicsLayerScope
                scope.translationX = (state.value as Number).toFloat()
                // Both axes take the same value, so a value of 10 moves the layer 10 right and 10
                // down.
                scope.translationY = (state.value as Number).toFloat()
                return Unit
            }
            else -> {
                // Any kind not listed, including negative ones, behaves like kind 7.
                val v = state.value as Dp
                val density1 = obj as Density
                return IntOffset(density1.roundToPx(v), 0) as Any
            }
        }
    }
}
