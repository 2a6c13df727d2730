/*
 * A single function object whose behaviour is chosen by kind. Kinds 0, 25, 26 and 27 apply
 * SemanticsDefaults.applySemantics to a SemanticsScope. Kinds 2 and 3 rebuild maps of saved values
 * into state objects. Kinds 23 and 24 turn a name/value pair into a name=value string,
 * URL-encoding both parts in kind 23. Every other kind only casts its argument and returns Unit.
 * In all kinds the cast acts as a type check and throws ClassCastException on a wrong argument.
 */
package quicklinks

import androidx.compose.foundation.j3
import app.content.feed.ArticleTeaser
import androidx.compose.foundation.lazy.LazyListState
import app.util3.TextHelpers
import disposition.UrlEncoding
import semantics.SemanticsDefaults
import semantics.SemanticsScope

class SemanticsLambda(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = p1 as SemanticsScope
                SemanticsDefaults.applySemantics(scope)
                return Unit
            }
            1 -> {
                (p1 as SemanticsScope)
                return Unit
            }
            // Each saved value must be a list of at least two Ints, passed to LazyListState as the
            // first visible item index and its scroll offset. For example, {"feed": [3, 120]}
            // restores a state at item 3, offset 120. A shorter list throws, extra elements are
            // ignored, and key order is kept.
            2 -> {
                val savedMap = p1 as Map<*, *>
                val restored = LinkedHashMap<Any?, Any?>()
                for (entry in savedMap.entries) {
                    val key = entry.key
                    val value = entry.value
                    val list = value as List<*>
                    val companion = LazyListState.Companion
                    val firstValue = list[0] as Int
                    val secondValue = list[1] as Int
                    restored[key] = LazyListState(firstValue, secondValue)
                }
                return restored.toMutableMap()
            }
            // The same rebuild for maps whose values are single Ints, each passed to j3. A non-Int
            // value throws ClassCastException.
            3 -> {
                val savedMap = p1 as Map<*, *>
                val restored = LinkedHashMap<Any?, Any?>()
                for (entry in savedMap.entries) {
                    val key = entry.key
                    val value = entry.value
                    val intValue = value as Int
                    restored[key] = j3(intValue)
                }
                return restored.toMutableMap()
            }
            4 -> {
                (p1 as ArticleTeaser)
                return Unit
            }
            5 -> {
                (p1 as ArticleTeaser)
                return Unit
            }
            6 -> {
                (p1 as String)
                return Unit
            }
            7 -> {
                (p1 as ArticleTeaser)
                return Unit
            }
            8 -> {
                (p1 as ArticleTeaser)
                return Unit
            }
            9 -> {
                (p1 as String)
                return Unit
            }
            10 -> {
                (p1 as Int)
                return Unit
            }
            11 -> {
                (p1 as ArticleTeaser)
                return Unit
            }
            12 -> {
                (p1 as ArticleTeaser)
                return Unit
            }
            13 -> {
                (p1 as ArticleTeaser)
                return Unit
            }
            14 -> {
                (p1 as String)
                return Unit
            }
            15 -> {
                (p1 as Boolean)
                return Unit
            }
            16 -> {
                (p1 as Int)
                return Unit
            }
            17 -> {
                (p1 as SemanticsScope)
                return Unit
            }
            18 -> {
                (p1 as String)
                return Unit
            }
            19 -> {
                (p1 as String)
                return Unit
            }
            20 -> {
                (p1 as SemanticsScope)
                return Unit
            }
            21 -> {
                (p1 as SemanticsScope)
                return Unit
            }
            22 -> {
                (p1 as Int)
                return Unit
            }
            // Pair("page", 2) encodes "page" and "2" with UrlEncoding.encode and joins them with
            // '='. A null second gives the encoded name alone, without '='. The first element must
            // be a String.
            23 -> {
                val pair = p1 as Pair<*, *>
                var encoded = UrlEncoding.encode(pair.first as String, true)
                if (pair.second != null) {
                    val value = pair.second.toString()
                    encoded = TextHelpers.joinWithChar('=', encoded, UrlEncoding.encode(value, true))
                }
                return encoded
            }
            // The same as kind 23 but without encoding, so Pair("q", "a b") yields q=a b, and a
            // null second returns the name as is.
            24 -> {
                val pair = p1 as Pair<*, *>
                val first = pair.first as String
                return if (pair.second != null) TextHelpers.joinWithChar('=', first, pair.second.toString()) else first
            }
            25 -> {
                val scope = p1 as SemanticsScope
                SemanticsDefaults.applySemantics(scope)
                return Unit
            }
            26 -> {
                val scope = p1 as SemanticsScope
                SemanticsDefaults.applySemantics(scope)
                return Unit
            }
            27 -> {
                val scope = p1 as SemanticsScope
                SemanticsDefaults.applySemantics(scope)
                return Unit
            }
            28 -> {
                (p1 as SemanticsScope)
                return Unit
            }
            else -> {
                (p1 as SemanticsScope)
                return Unit
            }
        }
    }
}
