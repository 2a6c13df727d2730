/*
 * Adapts a no-argument function into a one-argument callback. invoke casts the argument to the
 * type its kind expects, calls action once and then decides what to do with the result. Most kinds
 * ignore both the argument and the result and return Unit. Kinds 1, 2, 5, 6 and 16 return the
 * action's result, and kinds 9 to 15 apply it to a layer scale, a drawn rectangle or accessibility
 * range info.
 */
package app.calendar2

import app.consent.ConsentRecord
import app.draw.CanvasRenderer
import app.graphics.ColorValue
import app.graphics.LayerScope
import app.graphics.MutableAnimatedFloat
import app.ranges.FloatRange
import app.semantics.RangeInfo
import app.semantics.SemanticsHelper
import app.semantics.SemanticsScope
import app.sqlite.SqlConnection
import app.bugs2.Density
import app.util.OffsetValue

/**
 * kind only decides how value is cast and how the action's result is used. action is called
 * exactly once per invocation on every path.
 */
class ActionCallback(
    @JvmField val action: () -> Any?,
    @JvmField val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        // The cast on value runs even where value is not used afterwards, so an argument of the
        // wrong type throws before action is called. The Throwable? kinds accept null.
        when (kind) {
            0 -> {
                val treq = value as ConsentRecord

                action()
            }
            1 -> {
                val token = value as Density
                // The action must return an OffsetValue or the cast throws.
                return action() as OffsetValue
            }
            2 -> {
                val density = value as Density
                return action() as OffsetValue
            }
            3 -> {
                val id = value as OffsetValue

                action()
            }
            4 -> {
                val offset = value as OffsetValue

                action()
            }
            5 -> {
                return action()
            }
            6 -> {
                val connection = value as SqlConnection
                return action()
            }
            7 -> {
                val index = value as Long

                action()
            }
            8 -> {
                val e = value as Throwable?

                action()
            }
            9 -> {
                val scaleFactor = value as LayerScope
                // Any Number returned by the action is accepted and converted to Float, but the
                // scope must be a MutableAnimatedFloat or the cast throws.
                val scale = (action() as Number).toFloat()

                (scaleFactor as MutableAnimatedFloat).setScale(scale)
            }
            10 -> {
                val scaleFactor = value as LayerScope
                val scale = (action() as Number).toFloat()

                (scaleFactor as MutableAnimatedFloat).setScale(scale)
            }
            11 -> {
                val drawScope = value as CanvasRenderer
                val color = action() as ColorValue

                // Draws a rectangle using the color value returned by the action.
                CanvasRenderer.drawRect(drawScope, color.value, 0L, 0L, 0f, null, null, 126)
            }
            12 -> {
                val e = value as Throwable?

                action()
            }
            13 -> {
                val offset = value as OffsetValue

                action()
            }
            14 -> {
                val semanticsPropertyReceiver = value as SemanticsScope
                val primary = action()

                // NaN progress is reported as 0.
                val value = (if ((primary as Number).toFloat().isNaN()) null else primary) as Float?
                val current = value ?: 0f
                // Progress is reported against a fixed range of 0 to 1. An action result of 0.4f
                // is reported as 0.4, values outside the range pass through unchanged, and a
                // non-Float Number fails the Float? cast.
                val range = FloatRange(0.0f, 1.0f)

                SemanticsHelper.setRangeInfo(
                    semanticsPropertyReceiver,
                    RangeInfo(current, range, 0)
                )
            }
            // Behaves exactly like kind 14.
            15 -> {
                val semanticsPropertyReceiver = value as SemanticsScope
                val primary = action()

                // NaN progress is reported as 0.
                val value = (if ((primary as Number).toFloat().isNaN()) null else primary) as Float?
                val current = value ?: 0f
                val range = FloatRange(0.0f, 1.0f)

                SemanticsHelper.setRangeInfo(
                    semanticsPropertyReceiver,
                    RangeInfo(current, range, 0)
                )
            }
            16 -> {
                val input = value as Float

                // The returned float comes only from the action, not from the input.
                return (action() as Number).toFloat()
            }
            17 -> {
                val text = value as String

                action()
            }
            18 -> {
                val e = value as Throwable?

                action()
            }
            19 -> {
                val text = value as String

                action()
            }
            20 -> {
                val e = value as Throwable?

                action()
            }
            21 -> {
                val e = value as Throwable?

                action()
            }
            22 -> {
                val flag = value as Boolean

                action()
            }
            23 -> {
                val flag = value as Boolean

                action()
            }
            24 -> {
                val text = value as String

                action()
            }
            25 -> {
                val text = value as String

                action()
            }
            26 -> {
                val offset = value as OffsetValue

                action()
            }
            27 -> {
                val offset = value as OffsetValue

                action()
            }
            else -> {
                // Every kind above 27 lands here and expects a Throwable or null.
                val throwable = value as Throwable?

                action()
            }
        }

        // Only kinds 1, 2, 5, 6 and 16 return early, so every other kind returns Unit.
        return Unit
    }
}
