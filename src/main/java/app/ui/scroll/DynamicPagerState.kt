/*
 * Extends PagerState so that currentValue comes from a replaceable lambda held in Compose state.
 * Page, offset and value survive recreation through a list saver.
 */
package app.ui.scroll

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.listSaver

internal class DynamicPagerState(
    initialPage: Int,
    initialPageOffset: Float,
    valueProvider: () -> Int,
) : PagerState(initialPage, initialPageOffset) {

    /**
     * Kept in MutableState so that replacing the lambda is seen by snapshot readers of
     * currentValue.
     */
    val valueProviderState: MutableState<() -> Int> = mutableStateOf(valueProvider)

    /**
     * Calls the lambda on every read, without caching.
     */
    override val currentValue: Int
        get() = valueProviderState.value()

    companion object {
        // The list order (page, offset, value) must match the restore indices. A restored state's
        // lambda always returns the saved number, so a saved 5 reads 5 until the provider is
        // replaced.
        val Saver = listSaver<DynamicPagerState, Any>(
            save = { pagerState ->
                listOf(pagerState.currentPage, pagerState.currentPageOffset, pagerState.currentValue)
            },
            restore = { list ->
                DynamicPagerState(
                    initialPage = list[0] as Int,
                    initialPageOffset = list[1] as Float,
                    valueProvider = { list[2] as Int }
                )
            }
        )
    }
}
