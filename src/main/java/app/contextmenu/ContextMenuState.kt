/*
 * Holds the context menu's status in Compose snapshot state, starting at
 * ContextMenuDefaults.initialStatus, so reads during composition recompose when it changes;
 * equality and hashing depend only on the current status.
 */
package app.contextmenu

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class ContextMenuState {
    var status: ContextMenuStatus by mutableStateOf(ContextMenuDefaults.initialStatus)

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is ContextMenuState) {
            return false
        }
        return other.status == status
    }

    override fun hashCode(): Int = status.hashCode()

    override fun toString(): String = "ContextMenuState(status=$status)"
}
