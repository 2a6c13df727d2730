/*
 * Adapts a one-argument callback onto a two-argument function, with kind choosing the value's cast
 * and the argument order.
 */
package app.feed.list

import app.collection.teaser.CollectionTeaser
import app.insider.ui.EventUiModel
import indexing.IndexMapper
import lazygrid.LazyGridItems

// Forwards the received value together with the stored position; `kind` selects the value's type.
internal class IndexedCallbackAdapter(
  private val position: Int,
  private val kind: Int,
  private val function: Function2<Any, Any, Unit>,
) : (Any?) -> Unit {
  override fun invoke(value: Any?) {
    when (kind) {
      // Kinds 0 and 1 pass value then position; other kinds pass position first.
      0 -> function.invoke(value as CollectionTeaser, position)
      1 -> function.invoke(value as EventUiModel, position)
      2 -> {
        val gridItems = value as LazyGridItems
        // Only the last item's mapped index survives the loop, so items [3, 7] forward
        // IndexMapper.map(7); an empty list leaves Int.MIN_VALUE and makes no call.
        var lastColumnIndex = Int.MIN_VALUE
        var index = 0
        val size = gridItems.items.size
        while (index < size) {
          lastColumnIndex = IndexMapper.map(gridItems.items[index].toInt())
          ++index
        }
        if (lastColumnIndex != Int.MIN_VALUE) {
          function.invoke(position, lastColumnIndex)
        }
      }
      else -> function.invoke(position, value as Boolean)
    }
  }
}
