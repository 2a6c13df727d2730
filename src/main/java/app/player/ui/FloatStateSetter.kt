/*
 * Writes incoming values into a MutableFloatState, except kind 3, which copies the state's current
 * value out into a MutableAnimatedFloat. The kind decides whether the argument is a Float, a
 * PackedIntSize or a MutableAnimatedFloat.
 */
package app.player.ui

import androidx.compose.runtime.MutableFloatState
import graphics.MutableAnimatedFloat
import app.bugs2.PackedIntSize

class FloatStateSetter(
    private val floatState: MutableFloatState,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) =
        when (kind) {
            // shr 32 followed by toInt keeps only the upper 32 bits of the packed Long. For
            // example, (300L shl 32) or 200L becomes 300f.
            0 -> floatState.setFloatValue(((p1 as PackedIntSize).packedValue shr 32).toInt().toFloat())
            1 -> floatState.setFloatValue(p1 as Float)
            2 -> floatState.setFloatValue(p1 as Float)
            // The data flows the other way here: the state is read and pushed into the argument.
            3 -> (p1 as MutableAnimatedFloat).setLayerValue(floatState.floatValue)
            4 -> floatState.setFloatValue(((p1 as PackedIntSize).packedValue shr 32).toInt().toFloat())
            5 -> floatState.setFloatValue(((p1 as PackedIntSize).packedValue shr 32).toInt().toFloat())
            6 -> floatState.setFloatValue(p1 as Float)
            else -> floatState.setFloatValue(((p1 as PackedIntSize).packedValue shr 32).toInt().toFloat())
        }
}
