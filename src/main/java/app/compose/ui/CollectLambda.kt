/*
 * Runs as a suspend block that collects the source's items flow into the given state list through
 * a ListCollector tagged with kind.
 */
package app.compose.ui

import androidx.compose.runtime.snapshots.SnapshotStateList
import data.ItemSource
import kotlinx.coroutines.CoroutineScope

class CollectLambda(
    val source: ItemSource,
    val items: SnapshotStateList<*>,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Any kind other than 0 or 1 falls through to collector tag 2.
        when (kind) {
            0 -> source.items().collect(ListCollector(items, 0))
            1 -> source.items().collect(ListCollector(items, 1))
            else -> source.items().collect(ListCollector(items, 2))
        }
    }
}
