/*
 * Turns the panel's nested scrolling into a vertical drag offset held in offsetState, which the
 * caller shares and reads. Drags that come from user input change the offset: an upward drag first
 * shrinks an existing offset before the child scrolls, and a downward drag the child leaves unused
 * grows it. On release, the fling hooks animate the offset either back to zero or off screen, then
 * call onDismiss. Every hook checks enabledState first. The drag and settle paths never set the
 * offset below zero.
 */
package player.chapters

import android.view.View
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlin.math.max

/**
 * Drags the panel down with the user's scroll and dismisses it once the offset
 * or the fling velocity passes its threshold; otherwise springs it back.
 */
internal class DismissNestedScrollConnection(
    private val enabledState: State<Boolean>,
    private val offsetState: MutableFloatState,
    private val snapThreshold: Float,
    private val velocityThreshold: Float,
    private val dismissOutOfScreen: Float,
    private val view: View,
    private val onDismiss: () -> Unit,
) : NestedScrollConnection {

    /**
     * Runs before the child scrolls. For example, with an offset of 30 and dy of -50, delta =
     * max(-50, -30) = -30, so the offset becomes 0, this hook consumes -30 and the child still
     * gets -20.
     */
    override fun onPreScroll(
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        // Only direct user drags move the panel, so scrolls that come from a fling pass through
        // untouched.
        if (!enabledState.value || source != NestedScrollSource.UserInput) {
            return Offset.Zero
        }
        val dy = available.y
        if (dy < 0f && offsetState.floatValue > 0f) {
            val delta = max(dy, -offsetState.floatValue)
            offsetState.floatValue = max(0f, offsetState.floatValue + delta)
            return Offset(x = 0f, y = delta)
        }
        return Offset.Zero
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        if (!enabledState.value || source != NestedScrollSource.UserInput) {
            return Offset.Zero
        }
        val dy = available.y
        // Only leftover downward scroll moves the panel, which happens once the child can scroll
        // no further up. Returning all of it stops the parent from also receiving it.
        if (dy > 0f) {
            offsetState.floatValue = max(0f, offsetState.floatValue + dy)
            return available
        }
        return Offset.Zero
    }

    /**
     * If an upward fling starts while the panel is pulled down, the offset springs back to zero
     * using the fling velocity. The method suspends until that animation ends and consumes the
     * whole velocity, so the child does not fling.
     */
    override suspend fun onPreFling(available: Velocity): Velocity {
        if (!enabledState.value) {
            return Velocity.Zero
        }
        if (available.y < 0f && offsetState.floatValue > 0f) {
            animate(
                initialValue = offsetState.floatValue,
                targetValue = 0f,
                initialVelocity = available.y,
                animationSpec = spring(stiffness = 1500f),
            ) { value, _ ->
                offsetState.floatValue = value
            }
            return available
        }
        return Velocity.Zero
    }

    /**
     * Dismiss rule, for example with snapThreshold 200 and velocityThreshold 1000: an offset of
     * 250 dismisses; an offset of 50 with leftover velocity 1200 also dismisses; an offset of 50
     * at velocity 300 springs back to zero.
     */
    override suspend fun onPostFling(
        consumed: Velocity,
        available: Velocity,
    ): Velocity {
        if (!enabledState.value) {
            return Velocity.Zero
        }
        val offset = offsetState.floatValue
        if (offset >= snapThreshold || (offset > 0f && available.y >= velocityThreshold)) {
            animate(
                initialValue = offsetState.floatValue,
                targetValue = dismissOutOfScreen,
                animationSpec = spring(dampingRatio = 1f, stiffness = 400f),
            ) { value, _ ->
                offsetState.floatValue = value
            }
            // Once the animation ends, the view is moved to the off-screen position before
            // onDismiss runs.
            view.translationY = dismissOutOfScreen
            onDismiss()
        } else if (offsetState.floatValue > 0f) {
            animate(
                initialValue = offsetState.floatValue,
                targetValue = 0f,
                animationSpec = spring(stiffness = 1500f),
            ) { value, _ ->
                offsetState.floatValue = value
            }
        }
        // No velocity is consumed here, so the parent still receives all of it.
        return Velocity.Zero
    }
}
