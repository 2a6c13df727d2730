/*
 * Wraps a list and a kind code as a no-argument function. Depending on kind, it returns a count,
 * an element cast to Int, a resolved TypeRef, a map of new scroll states keyed by chip title, or a
 * log string built from the items.
 */
package feature.foryou.topics

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.mutableStateMapOf
import app.chips.ChipItem
import app.common2.TypeRef

class BaseFeatureGate(
    val items: List<Any?>,
    val kind: Int
) : () -> Any? {

    // kind selects which value is produced from the list
    override fun invoke(): Any? = when (kind) {
        0 -> items.size
        1 -> items[2] as Int
        2 -> items.size
        3 -> {
            val states = mutableStateMapOf<String, LazyListState>()
            // Every chip gets a new LazyListState. If two chips share a title, the later one
            // replaces the earlier entry, so the map can have fewer entries than items.
            items.forEach { states[(it as ChipItem).title] = LazyListState() }
            states
        }
        4 -> items.size
        5 -> (items[0] as TypeRef).resolve()
        6 -> (items[0] as TypeRef).resolve()
        7 -> "Processed events - ${items.joinToString { it.toString() }}"
        8 -> "Aliases deleted due to expiry: ${items.joinToString { it.toString() }}"
        else -> items.size
    }
}
