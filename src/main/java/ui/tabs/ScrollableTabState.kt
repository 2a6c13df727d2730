/*
 * Holds a scroll state, a coroutine scope and a nullable selected-tab index.
 */
package ui.tabs

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope

class ScrollableTabState(
    val scrollState: ScrollState,
    val coroutineScope: CoroutineScope,
) {
    var selectedTab: Int? = null
}
