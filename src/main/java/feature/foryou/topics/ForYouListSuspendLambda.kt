/*
 * Implements a suspend lambda over a LazyListState that picks between two scroll actions by the
 * case index fixed at construction.
 */
package feature.foryou.topics

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.lazy.LazyListState
import app.calendar2.StubSuspendLambda
import kotlinx.coroutines.CoroutineScope

internal class ForYouListSuspendLambda(private val caseIndex: Int, private val listState: LazyListState) : suspend (CoroutineScope) -> Unit {

    // Case 3 runs a custom scroll block; every other case jumps back to the first item.
    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            3 -> {
                listState.scroll(MutatePriority.Default, StubSuspendLambda(2, 3, null))
            }
            else -> {
                // Index 0 with offset 0 puts the first item's top edge at the top of the viewport.
                listState.scrollToItem(0, 0)
            }
        }
    }
}
