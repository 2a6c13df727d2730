/*
 * Saves the home tabs' list positions, one list state a tab title (it stood nowhere; the nested
 * home tabs keep them with rememberSaveable): each title with its first visible item and offset.
 */
package app.ui.state

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.saveable.Saver

val LazyListStateMapSaver = Saver<MutableMap<String, LazyListState>, ArrayList<Any>>(
    save = { states ->
        states.flatMapTo(ArrayList()) { (title, state) -> listOf(title, state.firstVisibleItemIndex, state.firstVisibleItemScrollOffset) }
    },
    restore = { saved ->
        saved.chunked(3).associateTo(mutableMapOf()) { (title, index, offset) -> title as String to LazyListState(index as Int, offset as Int) }
    },
)
