/*
 * Binds a fixed position to a two-argument callback and casts the incoming value by variant.
 * Variant 0 expects a ChapterEvent, 1 a CollectionTeaser, 2 an IntList and any other a Boolean.
 * Variants 0 and 1 pass the value first, and the rest pass the position first.
 */
package app.home

import app.article.layout.IntList
import chapter.ChapterEvent
import app.collection.teaser.CollectionTeaser
import util.toItemIndex

class PositionedClickAdapter(
    val position: Int,
    val variant: Int,
    val callback: (Any, Any) -> Unit,
) : (Any) -> Unit {

    override fun invoke(value: Any) {
        when (variant) {
            0 -> callback.invoke(value as ChapterEvent, position)
            1 -> callback.invoke(value as CollectionTeaser, position)
            2 -> {
                // Only the last converted value is reported; Int.MIN_VALUE marks an empty list.
                val list = value as IntList
                var index = Int.MIN_VALUE
                // Each pass overwrites index, so for values [3, 7] only the converted 7 reaches
                // the callback.
                for (i in 0 until list.values.size) {
                    index = list.values[i].toItemIndex()
                }
                if (index != Int.MIN_VALUE) {
                    callback.invoke(position, index)
                }
            }
            else -> callback.invoke(position, value as Boolean)
        }
    }
}
