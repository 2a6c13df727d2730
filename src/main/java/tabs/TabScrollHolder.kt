/*
 * Pairs a scroll state and coroutine scope with a nullable selection.
 */
package tabs

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope

class TabScrollHolder(
    val scrollState: ScrollState,
    val coroutineScope: CoroutineScope
) {
    var selectedIndex: Int? = null
}
