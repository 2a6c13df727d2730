/*
 * Adapts a list of intervals to a lazy layout. Each item is wrapped for pinning, its global index
 * is mapped to an interval and a local offset, and that interval's item lambda is called with the
 * offset.
 */
package lazygrid

import androidx.compose.runtime.Composable
import app.feature.dispatch.EventDispatcher
import app.lazylayout.LazyLayoutPinnableItem
import lazygrid.s0_2

class LazyGridItemProviderImpl(
	val a: s0_2,
	val b: AppComponent,
	val c: EventDispatcher
) : CollectionAdapter {

	@Composable
	override fun Item(index: Int, key: Any) {
		LazyLayoutPinnableItem(key, index, a.q) {
			val interval = b.intervals.get(index)
			// For example, an interval that starts at 10 gets global index 12 as local index 2.
			val localIndex = index - interval.startIndex
			val animator = (interval.value as AggregateMetrics).item
			animator(ButtonComposables, localIndex)
		}
	}

	override fun getItemCount(): Int {
		return b.getItems().size
	}

	override fun getItemKey(index: Int): Any {
		return b.getItemKey(index)
	}

	override fun indexOfKey(key: Any): Int {
		return c.indexOfKey(key)
	}

	override fun getContentType(index: Int): Any? {
		return c.getContentType(index) ?: b.getContentType(index)
	}

	/**
	 * Equality and hashCode depend on b alone, so providers with equal b compare equal whatever
	 * their a and c.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is LazyGridItemProviderImpl) return false
		return b == other.b
	}

	override fun hashCode(): Int {
		return b.hashCode()
	}
}
