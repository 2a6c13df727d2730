/*
 * Pairs an item list with the coroutine scope to use; hashCode mixes in the scope first, then the
 * items.
 */
package content.tracking

import kotlinx.coroutines.CoroutineScope

internal data class CoroutineItemsParam<T>(
    val items: List<T>,
    val coroutineScope: CoroutineScope,
) {
    override fun hashCode(): Int = coroutineScope.hashCode() * 31 + items.hashCode()

    override fun toString(): String = "Param(coroutineScope=$coroutineScope, items=$items)"
}
