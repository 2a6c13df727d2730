/*
 * Implements one Function1 whose behaviour is chosen by the kind fixed at construction. Each
 * invoke either applies SemanticsClearHelper to a SemanticsScope, only checks the argument's type,
 * or rebuilds a map into state objects.
 */
package ui.compose.card

import androidx.compose.foundation.ScrollState
import app.model.article.Article
import focus.FocusUpdate
import scroll.ListPosition
import semantics.SemanticsClearHelper
import semantics.SemanticsScope

// One shared lambda body per [kind]; kinds 27 and 28 restore saved state maps.
class SemanticsLambda(val kind: Int) : Function1<Any?, Any?> {
    /**
     * Returns Unit for every kind except 27 and 28, which return a new MutableMap. Any unmatched
     * kind falls to the Article cast.
     */
    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> { SemanticsClearHelper.applyTo(p0 as SemanticsScope); Unit }
            // Cast-only branches throw when p0 is not the named type, null included, and otherwise
            // have no effect.
            1 -> { p0 as Article; Unit }
            2 -> { SemanticsClearHelper.applyTo(p0 as SemanticsScope); Unit }
            3 -> { SemanticsClearHelper.applyTo(p0 as SemanticsScope); Unit }
            4 -> { p0 as Article; Unit }
            5 -> { p0 as Article; Unit }
            6 -> { p0 as Article; Unit }
            7 -> { p0 as Int; Unit }
            8 -> { SemanticsClearHelper.applyTo(p0 as SemanticsScope); Unit }
            9 -> { SemanticsClearHelper.applyTo(p0 as SemanticsScope); Unit }
            10 -> { p0 as SemanticsScope; Unit }
            11 -> { p0 as SemanticsScope; Unit }
            12 -> { SemanticsClearHelper.applyTo(p0 as SemanticsScope); Unit }
            13 -> { SemanticsClearHelper.applyTo(p0 as SemanticsScope); Unit }
            14 -> { SemanticsClearHelper.applyTo(p0 as SemanticsScope); Unit }
            15 -> { SemanticsClearHelper.applyTo(p0 as SemanticsScope); Unit }
            16 -> { p0 as SemanticsScope; Unit }
            17 -> { p0 as SemanticsScope; Unit }
            18 -> { SemanticsClearHelper.applyTo(p0 as SemanticsScope); Unit }
            19 -> { p0 as SemanticsScope; Unit }
            20 -> { SemanticsClearHelper.applyTo(p0 as SemanticsScope); Unit }
            21 -> { p0 as FocusUpdate; Unit }
            22 -> { p0 as FocusUpdate; Unit }
            23 -> { p0 as SemanticsScope; Unit }
            24 -> { p0 as SemanticsScope; Unit }
            25 -> { SemanticsClearHelper.applyTo(p0 as SemanticsScope); Unit }
            26 -> { p0 as SemanticsScope; Unit }
            // Keeps each key and builds a ListPosition from the first two Ints of its list. [3,
            // 40] becomes ListPosition(3, 40), extra elements are ignored, and a shorter list
            // throws.
            27 -> { (p0 as Map<*, *>).mapValues { 
        (_, v) ->
        (v as List<*>).let { ListPosition(it[0] as Int, it[1] as Int) }
    }.toMutableMap() }
            // Each value must be an Int, so 120 yields ScrollState(120).
            28 -> { (p0 as Map<*, *>).mapValues { 
        (_, v) ->
        ScrollState(v as Int)
    }.toMutableMap() }
            else -> { p0 as Article; Unit }
        }
    }
}
