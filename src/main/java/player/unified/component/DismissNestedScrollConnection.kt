/*
 * Keeps the downward drag distance in offset and never lets it go below zero. Before the child
 * scrolls, upward user scroll first shrinks the offset. After the child scrolls, any downward user
 * scroll left over grows it. Flings settle the offset with spring animations, and a dismiss also
 * sets the view's translationY and calls onDismiss. Every handler does nothing while enabled is
 * false.
 */
package player.unified.component

import android.view.View
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

/**
 * Drags a view down with user scrolls and dismisses it once it is pulled past
 * [dismissThreshold] or flung with at least [velocityThreshold].
 */
class DismissNestedScrollConnection(
    val enabled: State<Boolean>,
    val offset: MutableFloatState,
    val dismissThreshold: Float,
    val velocityThreshold: Float,
    val restingTranslation: Float,
    val view: View,
    val onDismiss: () -> Unit,
) : NestedScrollConnection {
    /**
     * Example: offset 30, deltaY -50 gives consumed -30, so offset becomes 0, and the child still
     * receives the remaining -20.
     */
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        if (!enabled.value || source != NestedScrollSource.UserInput) return Offset.Zero
        val deltaY = available.y
        if (deltaY >= 0f || offset.floatValue <= 0f) return Offset.Zero
        val consumed = deltaY.coerceAtLeast(-offset.floatValue)
        offset.floatValue = (offset.floatValue + consumed).coerceAtLeast(0f)
        return Offset(0f, consumed)
    }

    /**
     * Returning all of available takes every leftover downward pixel into offset, so nothing
     * passes further up.
     */
    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        if (!enabled.value || source != NestedScrollSource.UserInput) return Offset.Zero
        val deltaY = available.y
        if (deltaY <= 0f) return Offset.Zero
        offset.floatValue = (offset.floatValue + deltaY).coerceAtLeast(0f)
        return available
    }

    /**
     * An upward fling while the view is pulled down springs offset back to zero. It starts at the
     * fling's velocity and consumes that whole velocity, so the child gets none.
     */
    override suspend fun onPreFling(available: Velocity): Velocity {
        if (!enabled.value) return Velocity.Zero
        if (available.y < 0f && offset.floatValue > 0f) {
            animate(
                initialValue = offset.floatValue,
                targetValue = 0f,
                initialVelocity = available.y,
                animationSpec = spring(stiffness = 1_500f),
            ) { value, _ -> offset.floatValue = value }
            return available
        }
        return Velocity.Zero
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        if (!enabled.value) return Velocity.Zero

        when {
            // Example with dismissThreshold 200 and velocityThreshold 800: offset 50 with velocity
            // 1000 dismisses, and offset 250 dismisses at any velocity.
            offset.floatValue >= dismissThreshold ||
                (offset.floatValue > 0f && available.y >= velocityThreshold) -> {
                animate(
                    initialValue = offset.floatValue,
                    targetValue = restingTranslation,
                    animationSpec = spring(dampingRatio = 1f, stiffness = 400f),
                ) { value, _ -> offset.floatValue = value }
                // Runs only after the animation has finished, just before onDismiss.
                view.translationY = restingTranslation
                onDismiss()
            }
            // A partial drag that did not qualify springs back to zero. When offset is already 0,
            // neither branch runs.
            offset.floatValue > 0f -> animate(
                initialValue = offset.floatValue,
                targetValue = 0f,
                animationSpec = spring(stiffness = 1_500f),
            ) { value, _ -> offset.floatValue = value }
        }
        // Both branches return zero, so no leftover fling velocity is ever claimed.
        return Velocity.Zero
    }
}
