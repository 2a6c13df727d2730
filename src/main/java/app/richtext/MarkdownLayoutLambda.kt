/*
 * Serves one Function3 object to three callers, chosen by kind. Kinds 0 and 1 receive a scope, a
 * measurable and constraints. They convert packedValue, two floats in density units, to a pixel
 * size and ask contentScale.a for a scale against the constraint values. They then measure the
 * child within the scaled width and height. Kind 0 reports the constraint values to d1_2.J, while
 * kind 1 reports the placeable's own a and b. Kind 2 skips layout and forwards its strings,
 * packedValue and the three invoke arguments to EpisodeToolbarKt.TextPairContent.
 */
package app.richtext

import androidx.compose.foundation.l2_2
import androidx.compose.foundation.layout.e2_2
import androidx.compose.runtime.Composer
import ktor.okhttp.engine.DispatchLambda
import pn.a1
import pn.d1_2
import app.teaser.EpisodeToolbarKt

class ScaledLayoutLambda : Function3<Any?, Any?, Any?, Any?> {
    val kind: Int
    val primary: Any?
    val packedValue: Long
    val secondary: Any?

    constructor(word: String, packedValue: Long, markdown: String) {
        kind = 2
        this.primary = word
        this.packedValue = packedValue
        this.secondary = markdown
    }

    constructor(density: oo.d_2, contentScale: pn.k_2, packedValue: Long, kind: Int) {
        this.kind = kind
        this.primary = density
        this.secondary = contentScale
        this.packedValue = packedValue
    }

    override fun invoke(scope1: Any?, measurable: Any?, constraints: Any?): Any? {
        return if (kind == 0) {
            val density = primary as oo.d_2
            val contentScale = secondary as pn.k_2
            val scope = scope1 as d1_2
            val measurable = measurable as a1
            val constraints = constraints as oo.b_2
            val l2 = packedValue
            // Example: if packedValue holds 100 and 50 and toPx_0680j_4 doubles its input, pair
            // holds 200 and 100. A scale of 0.5 in both halves then sends 100 and 50 to pf1.c_2.b
            // for the width and height bounds.
            val px = density.toPx_0680j_4(Float.fromBits((l2 shr 32).toInt()))
            val px2 = density.toPx_0680j_4(Float.fromBits((l2 and 0xffffffffL).toInt()))
            // Source size in pixels, packed as two floats
            val pair = (px.toRawBits().toLong() shl 32) or (px2.toRawBits().toLong() and 0xffffffffL)
            val maxWidth = oo.b_2.i(constraints.a).toFloat()
            val constraintsValue = constraints.a
            val maxHeight = oo.b_2.h(constraintsValue).toFloat()
            val maxWidthBits = maxWidth.toRawBits().toLong()
            // Both kinds pack oo.b_2.i's value into the upper half of this argument. The operand
            // order inside the or does not change the result.
            val scale = contentScale.a(pair, (maxHeight.toRawBits().toLong() and 0xffffffffL) or (maxWidthBits shl 32))
            val pairWidth = Float.fromBits((pair shr 32).toInt())
            val width = pf1.c_2.b(Float.fromBits((scale shr 32).toInt()) * pairWidth)
            val pairHeight = Float.fromBits((pair and 0xffffffffL).toInt())
            val height = pf1.c_2.b(Float.fromBits((scale and 0xffffffffL).toInt()) * pairHeight)
            val placeable = measurable.I(oo.b_2.b(constraints.a, 0, width, 0, height, 5))
            // The invoke result is whatever d1_2.J returns, sized from the constraints rather than
            // the placeable.
            d1_2.J(scope, oo.b_2.i(constraintsValue), oo.b_2.h(constraintsValue), DispatchLambda(1, constraints, placeable))
        } else if (kind == 1) {
            val density = primary as oo.d_2
            val contentScale = secondary as pn.k_2
            val scope = scope1 as d1_2
            val measurable = measurable as a1
            val constraints = constraints as oo.b_2
            val l2 = packedValue
            val px = density.toPx_0680j_4(Float.fromBits((l2 shr 32).toInt()))
            val px2 = density.toPx_0680j_4(Float.fromBits((l2 and 0xffffffffL).toInt()))
            // Source size in pixels, packed as two floats
            val pair = (px.toRawBits().toLong() shl 32) or (px2.toRawBits().toLong() and 0xffffffffL)
            val maxWidth = oo.b_2.i(constraints.a).toFloat()
            val maxHeight = oo.b_2.h(constraints.a).toFloat()
            val scale = contentScale.a(
                pair,
                (maxWidth.toRawBits().toLong() shl 32) or (maxHeight.toRawBits().toLong() and 0xffffffffL)
            )
            val constraintsValue = constraints.a
            val pairWidth = Float.fromBits((pair shr 32).toInt())
            val width = pf1.c_2.b(Float.fromBits((scale shr 32).toInt()) * pairWidth)
            val pairHeight = Float.fromBits((pair and 0xffffffffL).toInt())
            val placeable = measurable.I(
                oo.b_2.b(
                    constraintsValue, 0, width, 0,
                    pf1.c_2.b(Float.fromBits((scale and 0xffffffffL).toInt()) * pairHeight), 5
                )
            )
            // Unlike kind 0, the reported size here follows the measured placeable.
            d1_2.J(scope, placeable.a, placeable.b, l2_2(placeable, 22))
        } else {
            val word = primary as String
            val markdown = secondary as String
            val text = scope1 as e2_2
            val contents = measurable as Composer
            val content = constraints as Int
            // The three invoke arguments are read as e2_2, Composer and Int, so this object must
            // be called with those types.
            EpisodeToolbarKt.TextPairContent(word, packedValue, markdown, text, contents, content)
        }
    }
}
