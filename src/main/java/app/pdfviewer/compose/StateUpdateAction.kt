/*
 * A single callback class whose kind selects one of three state updates: forwarding a packed size,
 * forwarding a PDF region's key, or storing a zoom-scaled click point. Each kind writes
 * stateHolder and reads lambdaState, whose value must be the lambda or number that kind expects,
 * or the casts throw.
 */
package app.pdfviewer.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.compose.ComposeToken
import app.pdfviewer.PdfRegion

class StateUpdateAction(
    private val stateHolder: MutableState<Any?>,
    private val lambdaState: State<Any?>,
    private val kind: Int,
) : (Any?) -> Unit {

    /**
     * This constructor always selects kind 2, and the token is ignored.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(token: ComposeToken, lambdaState: State<Any?>, stateHolder: MutableState<Any?>) : this(stateHolder, lambdaState, 2)

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val size = p1 as oo.u
                val packedSize = size.a
                stateHolder.value = oo.u(packedSize)
                // The high 32 bits become the first argument and the low 32 bits the second, so
                // 0x00000064000000C8 calls the lambda with (100, 200).
                @Suppress("UNCHECKED_CAST")
                (lambdaState.value as (Int, Int) -> Unit).invoke(
                    (size.a shr 32).toInt(),
                    (size.a and 0xFFFFFFFFL).toInt(),
                )
            }
            1 -> {
                val region = p1 as PdfRegion
                stateHolder.value = region.bounds
                @Suppress("UNCHECKED_CAST")
                (lambdaState.value as (Any?) -> Unit).invoke(region.key)
            }
            else -> {
                val boxClick = p1 as xm.i_2
                val zoom = (lambdaState.value as Number).toFloat()
                val clickedY = Float.fromBits((boxClick.a shr 32).toInt()) * zoom
                val clickedX = Float.fromBits((boxClick.a and 0xFFFFFFFFL).toInt()) * zoom

                // The holder is written only when a half differs: with stored halves (3, 4), a
                // click of (1.5, 2) at zoom 2 leaves it untouched.
                if (Float.fromBits((((stateHolder.value as xm.i_2).a shr 32).toInt())) != clickedY ||
                    Float.fromBits((((stateHolder.value as xm.i_2).a and 0xFFFFFFFFL).toInt())) != clickedX
                ) {
                    stateHolder.value = xm.i_2(
                        (clickedY.toRawBits().toLong() shl 32) or (clickedX.toRawBits().toLong() and 0xFFFFFFFFL),
                    )
                }
            }
        }
    }
}
