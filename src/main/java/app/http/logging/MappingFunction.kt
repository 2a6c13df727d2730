/*
 * Dispatches on kind to one of many small conversions of an untyped argument: serializer lookup,
 * deletion spans around a cursor, scroll state creation, link style expansion and plain type
 * checks. Each branch first casts p1 to the type it expects, so a mismatched argument throws
 * ClassCastException.
 */
package app.http.logging

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import app.calendar2.Orientation
import app.client.plugins.PluginRequest
import app.client.plugins.PluginUtils
import app.content.ContentType
import app.coroutine.ArticleEntityDao
import app.coroutines4.ArticleTagDao
import app.coroutines4.DraggableScrollState
import app.items.ItemCallback
import app.layout.DeleteAroundCursor
import app.layout.LayoutEvent
import app.nullability.NullableSerializers
import app.reflect.ClassReference
import app.serialization2.KClassSerializer
import app.util10.AppUtils
import serialization.SerialHelpers
import wn.c0_2
import wn.e0_2
import wn.z_2
import zn.m0_2

class MappingFunction(
    private val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // True when the request's target is not excluded.
            0 -> !PluginUtils.isExcluded((p1 as PluginRequest).target())
            1 -> {
                val cls = p1 as ClassReference
                // A registered serializer wins; otherwise a KClassSerializer is built only for
                // serializable classes, else null.
                AppUtils.findSerializer(cls)
                    ?: if (SerialHelpers.isSerializable(cls)) KClassSerializer(cls) else null
            }

            2 -> {
                val cls = p1 as ClassReference
                val serializer = AppUtils.findSerializer(cls)
                    ?: if (SerialHelpers.isSerializable(cls)) KClassSerializer(cls) else null
                // Null propagates when no serializer was found, so nothing is wrapped.
                serializer?.let { NullableSerializers.makeNullable(it) }
            }

            3, 4, 5, 6, 8, 9 -> {
                p1 as m0_2
                Unit
            }

            7 -> (p1 as Long).toLong()
            10, 11 -> {
                p1 as ItemCallback
                Unit
            }

            12 -> {
                p1 as LayoutEvent
                Unit
            }

            13 -> {
                val target = p1 as ArticleEntityDao
                val text = target.state.text
                // Cursor position is held in the low 32 bits of the packed selection
                val start = (target.selection and 0xffffffffL).toInt()
                // A cursor at offset 0 has nothing before it, so previous stays -1 and the result
                // is null.
                val previous = if (start <= 0) -1 else {
                    // When breakIterator() yields null, or preceding returns a negative index, the
                    // fallback steps back one code point.
                    ArticleTagDao.breakIterator()?.run {
                        val prior = preceding(start - 1, text)
                        if (prior < 0) {
                            Character.offsetByCodePoints(text, start, -1)
                        } else {
                            prior
                        }
                    } ?: Character.offsetByCodePoints(text, start, -1)
                }
                val lower = (target.selection and 0xffffffffL).toInt() - previous
                // Example: cursor 5 and previous boundary 3 give DeleteAroundCursor(2, 0).
                if (previous == -1) null else DeleteAroundCursor(lower, 0)
            }

            14 -> {
                val target = p1 as ArticleEntityDao
                val text = target.state.text
                val start = (target.selection and 0xffffffffL).toInt()
                val next = ArticleTagDao.nextBoundary(start, text)
                // A -1 from nextBoundary yields null; otherwise cursor 5 and boundary 7 give
                // DeleteAroundCursor(0, 2).
                if (next == -1) {
                    null
                } else {
                    DeleteAroundCursor(0, next - (target.selection and 0xffffffffL).toInt())
                }
            }

            15 -> {
                val target = p1 as ArticleEntityDao
                // A null offset returns null from invoke itself; cursor 10 with word start 6 gives
                // DeleteAroundCursor(4, 0).
                val start = target.previousWordOffset()?.toInt() ?: return null
                DeleteAroundCursor((target.selection and 0xffffffffL).toInt() - start, 0)
            }

            16 -> {
                val target = p1 as ArticleEntityDao
                // Forward counterpart: the span runs from the cursor to the next word offset.
                val next = target.nextWordOffset()?.toInt() ?: return null
                DeleteAroundCursor(0, next - (target.selection and 0xffffffffL).toInt())
            }

            17 -> {
                val target = p1 as ArticleEntityDao
                // Line start to cursor, so start 0 and cursor 12 give DeleteAroundCursor(12, 0).
                val start = target.lineStartOffset()?.toInt() ?: return null
                DeleteAroundCursor((target.selection and 0xffffffffL).toInt() - start, 0)
            }

            18 -> {
                val target = p1 as ArticleEntityDao
                // Cursor to line end; a null line end yields null.
                val next = target.lineEndOffset()?.toInt() ?: return null
                DeleteAroundCursor(0, next - (target.selection and 0xffffffffL).toInt())
            }

            19 -> {
                // Expects a list whose first element is a Float and whose second is a Boolean; a
                // list with fewer than two elements throws.
                val (value, isVertical) = p1 as List<*>
                DraggableScrollState(
                    if (isVertical as Boolean) Orientation.Vertical else Orientation.Horizontal,
                    value as Float,
                )
            }

            20 -> {
                val range = p1 as AnnotatedString.Range<*>
                // Non-link items come back alone in a one-element list.
                val linkAnnotation = range.item as? LinkAnnotation ?: return arrayListOf(range)
                val styles = linkAnnotation.styles
                // A link with no styles, or with all four style slots null, also needs no extra
                // range.
                if (styles == null || (styles.style == null && styles.focusedStyle == null && styles.hoveredStyle == null && styles.pressedStyle == null)) {
                    return arrayListOf(range)
                }
                arrayListOf(
                    range,
                    AnnotatedString.Range(
                        (range.item as LinkAnnotation).styles?.style ?: SpanStyle(),
                        range.start,
                        range.end,
                    ),
                )
            }

            21 -> {
                (p1 as e0_2).set(z_2.B, Unit)
                Unit
            }

            22, 23 -> {
                c0_2.a(p1 as e0_2)
                Unit
            }

            24 -> {
                p1 as ContentType
                Unit
            }

            // These kinds, like the else branch, only check that p1 is a String.
            25, 26, 27, 28 -> {
                p1 as String
                Unit
            }

            else -> {
                p1 as String
                Unit
            }
        }
    }
}
