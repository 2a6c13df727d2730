/*
 * Writes a start and end value into a slider range's state and records the start in a shared float
 * reference; both ids run the same steps.
 */
package app.compose

import androidx.compose.runtime.MutableFloatState
import androidx.compose.material3.SliderRange
import kotlin.jvm.internal.Ref

class FloatStateSetter(
    val delegate: SliderRange,
    val lastTouchX: Ref.FloatRef,
    val id: Int,
) : Function2<Float, Float, Unit> {

    override fun invoke(startValue: Float, endValue: Float) {
        when (id) {
            0 -> {
                // state.k and state.m must be MutableFloatState or the cast throws; lastTouchX is
                // the caller's box, so the caller sees the write.
                val state = delegate.state
                (state.k as MutableFloatState).floatValue = startValue
                (state.m as MutableFloatState).floatValue = endValue
                lastTouchX.element = startValue
            }
            else -> {
                val state = delegate.state
                (state.k as MutableFloatState).floatValue = startValue
                (state.m as MutableFloatState).floatValue = endValue
                lastTouchX.element = startValue
            }
        }
    }
}
