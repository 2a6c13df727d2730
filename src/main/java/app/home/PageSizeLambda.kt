/*
 * Dispatches on mode to one of several size callbacks that convert between pixels and Dp through
 * density and write into the shared sizeState. Modes 0 and 2 call g2.a with a FunctionLambda
 * wrapping the given callback and a new PageSizeLambda over the same density and state in mode 1
 * or 3, and that PageSizeLambda stores a rounded pixel IntSize. The other modes take the height
 * from an IntSize, LayoutCoordinates or Int and store it as Dp: always, only when it grows, or
 * only when it moves by more than one Dp.
 */
package app.home

import androidx.compose.foundation.z2_2
import androidx.compose.runtime.MutableState
import common.FunctionLambda
import kotlin.math.abs
import layout.LayoutCoordinates
import app.density.Density
import app.density.Dp
import unit.DpSize
import unit.IntSize

/** Size callbacks sharing one class; [mode] selects which callback runs. */
class PageSizeLambda(
    val density: Density,
    val sizeState: MutableState<Any?>,
    val mode: Int,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Any mode above 14, or any negative mode, goes to the else branch, which expects an Int
        // argument.
        when (mode) {
            0 -> {
                val onClick = p1 as () -> Unit
                // Modes 0 and 2 are the only ones that return the g2.a result; every other mode
                // falls through to return Unit.
                return androidx.compose.foundation.g2.a(
                    FunctionLambda(onClick, 2),
                    PageSizeLambda(density, sizeState, 1),
                    z2_2.a.getForCurrentPlatform(),
                )
            }

            1 -> {
                val size = p1 as DpSize
                val height = density.roundToPx(size.height)
                // Width goes in the upper 32 bits and height in the lower 32, masked so a negative
                // height cannot sign-extend over the width; for example width 10 px and height 20
                // px pack to (10 shl 32) or 20.
                sizeState.value =
                    IntSize((density.roundToPx(size.width).toLong() shl 32) or
                        (height.toLong() and 0xFFFFFFFFL))
            }

            2 -> {
                val onClick = p1 as () -> Unit
                return androidx.compose.foundation.g2.a(
                    FunctionLambda(onClick, 3),
                    PageSizeLambda(density, sizeState, 3),
                    z2_2.a.getForCurrentPlatform(),
                )
            }

            3 -> {
                val size = p1 as DpSize
                val height = density.roundToPx(size.height)
                sizeState.value =
                    IntSize((density.roundToPx(size.width).toLong() shl 32) or
                        (height.toLong() and 0xFFFFFFFFL))
            }

            4 -> {
                val packedValue = (p1 as IntSize).packedValue
                // The mask keeps only the lower 32 bits, the height half of the packed size, so
                // the width is ignored.
                val height = density.toDp((packedValue and 0xFFFFFFFFL).toInt())
                // Keeps a running maximum, so a smaller height never replaces the stored one;
                // sizeState must already hold a Dp or the cast throws.
                if (height > (sizeState.value as Dp)) {
                    sizeState.value = height
                }
            }

            5 -> {
                val height = density.toDp(p1 as Int)
                sizeState.value = height
            }

            6 -> {
                val packedValue = (p1 as IntSize).packedValue
                val height = density.toDp((packedValue and 0xFFFFFFFFL).toInt())
                if (height > (sizeState.value as Dp)) {
                    sizeState.value = height
                }
            }

            7 -> {
                val size = (p1 as LayoutCoordinates).size.packedValue
                val height = density.toDp((size and 0xFFFFFFFFL).toInt())
                // The one-Dp threshold ignores small changes: with 100.0 stored, a new 100.8 is
                // dropped while 101.5 is written.
                if (abs(height.value - (sizeState.value as Dp).value) > 1.0f) {
                    sizeState.value = height
                }
            }

            8 -> {
                val size = (p1 as LayoutCoordinates).size.packedValue
                val height = density.toDp((size and 0xFFFFFFFFL).toInt())
                if (abs(height.value - (sizeState.value as Dp).value) > 1.0f) {
                    sizeState.value = height
                }
            }

            9 -> {
                val packedValue = (p1 as IntSize).packedValue
                val height = density.toDp((packedValue and 0xFFFFFFFFL).toInt())
                sizeState.value = height
            }

            10 -> {
                val packedValue = (p1 as IntSize).packedValue
                val height = density.toDp((packedValue and 0xFFFFFFFFL).toInt())
                sizeState.value = height
            }

            11 -> {
                val size = (p1 as LayoutCoordinates).size.packedValue
                val height = density.toDp((size and 0xFFFFFFFFL).toInt())
                if (abs(height.value - (sizeState.value as Dp).value) > 1.0f) {
                    sizeState.value = height
                }
            }

            12 -> {
                val packedValue = (p1 as IntSize).packedValue
                val height = density.toDp((packedValue and 0xFFFFFFFFL).toInt())
                sizeState.value = height
            }

            13 -> {
                val packedValue = (p1 as IntSize).packedValue
                val height = density.toDp((packedValue and 0xFFFFFFFFL).toInt())
                sizeState.value = height
            }

            14 -> {
                // Takes the pixel height out first and converts afterwards, giving the same stored
                // Dp as modes 9, 10, 12 and 13.
                val height = ((p1 as IntSize).packedValue and 0xFFFFFFFFL).toInt()
                sizeState.value = density.toDp(height)
            }

            else -> {
                // The input here is a bare pixel count, stored only when its Dp value exceeds the
                // current one, as in modes 4 and 6.
                val height = density.toDp(p1 as Int)
                if (height > (sizeState.value as Dp)) {
                    sizeState.value = height
                }
            }
        }
        return Unit
    }
}
