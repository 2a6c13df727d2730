/*
 * Holds one Compose mutable state that starts as an IndexedStateValue wrapping the given integer.
 */
package app.ui.state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class CounterStateHolder(initialValue: Int) : StateHolder {
    val state: MutableState<IndexedStateValue> = mutableStateOf(IndexedStateValue(initialValue))
}
