/*
 * Holds one shared reference to PlayerUiState's playerStatus property.
 */
package bookmark.compose

import kotlin.reflect.KProperty1
import app.player.ui.PlayerUiState as PlayerState

object PlayerStatusReference {
    val instance: KProperty1<PlayerState, *> = PlayerState::playerStatus
}
