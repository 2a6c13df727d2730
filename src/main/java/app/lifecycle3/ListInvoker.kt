/*
 * Implements a no-argument function over a captured list, where the kind chosen at construction
 * decides what invoke returns: the list size, the value of the Attr at index 0, the element at
 * index 2, a state map of titles to zeroed scroll positions, or a log line joining the elements.
 */
package app.lifecycle3

import androidx.compose.runtime.mutableStateMapOf
import feature.toc.Titled
import app.scroll.ScrollPosition
import app.state.Attr

class ListInvoker :
    Function0<Any?> {
    private val kind: Int;
    private val list: List<Any?>;

    constructor(list: List<Any?>, kind: Int) {
        this.kind = kind
        this.list = list
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return this.list.size
            }

            1 -> {
                val t = this.list[0] as Attr<*>
                return t.value()
            }

            2 -> {
                val t = this.list[0] as Attr<*>
                return t.value()
            }

            3 -> {
                // Needs at least three elements, and a shorter list throws
                // IndexOutOfBoundsException.
                val t = this.list[2] as Int
                return t
            }

            4 -> {
                val thiz: Iterable<Titled> = this.list as List<Titled>
                // Duplicate titles leave one entry, each at ScrollPosition(0, 0); an empty list
                // gives an empty map.
                val mutableStateMapOf = mutableStateMapOf<String, ScrollPosition>()
                for (some in thiz) {
                    mutableStateMapOf.put(some.title, ScrollPosition(0, 0))
                }
                return mutableStateMapOf
            }

            5 -> {
                return this.list.size
            }

            6 -> {
                // Elements are joined with ", ", so [1, 2] gives "Processed events - 1, 2".
                return "Processed events - " + this.list.joinToString { it.toString() }
            }

            7 -> {
                return "Aliases deleted due to expiry: " + this.list.joinToString { it.toString() }
            }

            8 -> {
                return this.list.size
            }

            else -> {
                return this.list.size
            }

        }
    }
}
