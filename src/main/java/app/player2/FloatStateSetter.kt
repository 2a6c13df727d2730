/*
 * Acts on one untyped value by kind: 1 and 5 store it as the float, 2 passes the current float to
 * its y, and others store an integer from a packed value.
 */
package app.player2

import androidx.compose.runtime.MutableFloatState

internal class FloatStateSetter(
    private val floatState: MutableFloatState,
    private val kind: Int,
) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        when (kind) {
            1, 5 -> floatState.floatValue = value as Float
            2 -> {
                val scope = value as ym.i0_2
                (scope as ym.b1_2).y(floatState.floatValue)
            }

            // upper 32 bits of the packed value
            else -> floatState.floatValue = ((value as oo.s_2).a shr 32).toInt().toFloat()
        }
    }
}
