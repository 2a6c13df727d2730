package app.liskov.htmltext

import androidx.compose.foundation.k2_2
import androidx.compose.foundation.layout.e2_2
import androidx.compose.runtime.Composer
import layout.ContentScale
import layout.Measurable
import layout.MeasureScope
import app.model.FloatRounding
import teaser.callDurationAndDateLambda
import app.density.Constraints
import app.density.Density
import app.videohome.LambdaDispatcher

/**
 * Lambda used in three places.
 *
 * Kinds 0 and 1 are layout blocks: the dp size packed in [sizeBits] is converted to px, scaled by
 * the [ContentScale] against the incoming constraints, and used as maximum width and height for
 * measuring. Kind 0 lays out at the constraints' size, kind 1 at the measured size.
 *
 * Any other kind forwards its two strings and its long value to [callDurationAndDateLambda].
 */
class LayoutLambda private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val sizeBits: Long
) : (Any?, Any?, Any?) -> Any? {

    /**
     * The caller picks the kind. Kinds 0 and 1 expect a density and a content scale here.
     */
    constructor(
        density        : Density,
        contentScale   : ContentScale,
        sizeBits       : Long,
        kind           : Int
    ) : this(kind, density, contentScale, sizeBits)

    /**
     * Kind 2 reuses the fields: first holds age, second holds dateType, and sizeBits holds the
     * date-time value.
     */
    constructor(
        age      : String,
        dateTime : Long,
        dateType : String
    ) : this(first = age, second = dateType, sizeBits = dateTime, kind = 2)

    override fun invoke(param1: Any?, param2: Any?, param3: Any?): Any? {
        if (kind == 0) {
            val density = first as Density
            val contentScale = second as ContentScale
            val scope = param1 as MeasureScope
            val measurable = param2 as Measurable
            val constraints = param3 as Constraints

            // The high 32 bits hold the width in dp and the low 32 bits the height, each as float
            // bits.
            val w = density.toPx_0680j_4(Float.fromBits((sizeBits shr 32).toInt()))
            val h = density.toPx_0680j_4(Float.fromBits((sizeBits and 0xFFFFFFFFL).toInt()))

            // The px sizes are packed the same way. The low half is masked because Int.toLong
            // sign-extends: a float with its sign bit set would otherwise fill the high 32 bits
            // with ones and erase the width.
            val packedSrcSize = ((w.toRawBits().toLong()) shl 32) or (h.toRawBits().toLong() and 0xFFFFFFFFL)
            val packedDstSize = ((constraints.maxWidth.toFloat().toRawBits().toLong()) shl 32) or (constraints.maxHeight.toFloat().toRawBits().toLong() and 0xFFFFFFFFL)
            // The result is packed the same way, with the horizontal scale high and the vertical
            // scale low. Example: 100 by 50 dp at density 2 is 200 by 100 px, and a scale of 2 on
            // both axes caps measuring at 400 by 200.
            val packed = contentScale.computeScaleFactor(packedSrcSize, packedDstSize)
            val takeOnScale1 = Float.fromBits((packed shr 32).toInt())
            val takeOnScale2 = Float.fromBits((packed and 0xFFFFFFFFL).toInt())

            val placeable = measurable.measure(constraints.copy(
                maxWidth    = FloatRounding.roundToInt(w * takeOnScale1),
                maxHeight   = FloatRounding.roundToInt(h * takeOnScale2)
            ))

            // Kind 0 takes the full maximum constraint size, whatever size the child measured.
            return scope.layout(
                width  = constraints.maxWidth,
                height = constraints.maxHeight,
                event  = LambdaDispatcher(15, constraints, placeable)
            )
        } else if (kind == 1) {
            val density = first as Density
            val contentScale = second as ContentScale
            val scope = param1 as MeasureScope
            val measurable = param2 as Measurable
            val constraints = param3 as Constraints

            // convert the dp size to px
            val wRaw = density.toPx_0680j_4(Float.fromBits((sizeBits shr 32).toInt()))
            val hRaw = density.toPx_0680j_4(Float.fromBits((sizeBits and 0xFFFFFFFFL).toInt()))

            // pack source size
            val srcPacked = ((wRaw.toRawBits().toLong()) shl 32) or
                    (hRaw.toRawBits().toLong() and 0xFFFFFFFFL)

            // pack destination size from constraints
            val dstW = constraints.maxWidth.toFloat()
            val dstH = constraints.maxHeight.toFloat()
            val dstPacked = ((dstW.toRawBits().toLong()) shl 32) or
                    (dstH.toRawBits().toLong() and 0xFFFFFFFFL)

            // ask ContentScale what scale to use
            val packed = contentScale.computeScaleFactor(srcPacked, dstPacked)
            val takeOnScale1 = Float.fromBits((packed shr 32).toInt())
            val takeOnScale2 = Float.fromBits((packed and 0xFFFFFFFFL).toInt())

            // measure with the scaled sizes as maximum width and height
            val placeable = measurable.measure(
                constraints.copy(
                    maxWidth    = FloatRounding.roundToInt(wRaw * takeOnScale1),
                    maxHeight   = FloatRounding.roundToInt(hRaw * takeOnScale2)
                )
            )

            // Kind 1 wraps the measured child instead.
            return scope.layout(
                width  = placeable.width,
                height = placeable.height,
                event  = k2_2(placeable, 21)
            )
        } else {
            return callDurationAndDateLambda(
                age       = first as String,
                dateTime  = sizeBits,
                dateType  = second as String,
                itemScope = param1 as e2_2,
                composer  = param2 as Composer,
                changed   = param3 as Int
            )
        }
    }
}
