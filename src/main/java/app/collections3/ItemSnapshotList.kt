/*
 * Presents loaded items padded with null placeholders on both sides, so that indices match
 * positions in a larger, partly loaded sequence.
 */
package app.collections3

import java.util.ArrayList

class ItemSnapshotList(
    @JvmField val items: ArrayList<Any?>,
    /** Number of placeholders before [items]. */
    @JvmField val a: Int,
    /** Number of placeholders after [items]. */
    @JvmField val b: Int,
) : AbstractList<Any?>() {

    override val size: Int
        get() = a + items.size + b

    override fun get(index: Int): Any? = when {
        index < 0 -> throw IndexOutOfBoundsException(
            "Illegal attempt to access index $index in ItemSnapshotList of size $size"
        )
        index < a -> null
        // This is the trailing placeholder range. For example, a=2, three items and b=1 give size
        // 6: index 5 returns null and index 6 throws.
        index >= a + items.size -> {
            if (index >= size) {
                throw IndexOutOfBoundsException(
                    "Illegal attempt to access index $index in ItemSnapshotList of size $size"
                )
            }
            null
        }
        else -> items[index - a]
    }
}
