/*
 * Reads the holder's current value as a Float and applies it to the received object in one of
 * three ways chosen by type, or for any other type packs it into an offset. The holder's value
 * must be a Number, or the cast throws.
 */
package feature.player.composables

import app.model.FloatRounding
import app.state.PlayerStateHolder
import app.lambdas2.t9_2

// Applies the holder's current value to a graphics layer or an offset, depending on [type].
class LayerValueFunction(
    val provider: PlayerStateHolder,
    val type: Int,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return when (type) {
            0 -> {
                (value as ym.b1_2).y(
                    (provider.value as Number).toFloat(),
                )
                kotlin.Unit
            }
            1 -> {
                (value as ym.b1_2).x(
                    (provider.value as Number).toFloat(),
                )
                kotlin.Unit
            }
            2 -> {
                val scale = value as ym.i0_2
                val heightPx = (provider.value as Number).toFloat()
                val numerator = t9_2.c(scale, heightPx)
                val denominator = t9_2.d(scale, heightPx)
                // A zero denominator falls back to 1.0f instead of producing Infinity or NaN.
                // Otherwise, a numerator of 30 and a denominator of 60 give 0.5f.
                val scaleFactor = if (denominator == 0.0f) {
                    1.0f
                } else {
                    numerator / denominator
                }
                // The same object must implement both ym.i0_2 and ym.b1_2, or this cast throws.
                val layerScope = scale as ym.b1_2
                layerScope.s(scaleFactor)
                layerScope.w(t9_2.c)
                kotlin.Unit
            }
            else -> {
                // Packs the rounded value as x and zero as y
                val packedOffset =
                    (FloatRounding.round((provider.value as Number).toFloat()).toLong() shl 32) or
                        (0L and 0xffffffffL)
                // Example: a rounded value of 13 packs to 13 shl 32, 0x0000000D00000000, with a
                // low word of 0.
                oo.o_2(packedOffset)
            }
        }
    }

}
