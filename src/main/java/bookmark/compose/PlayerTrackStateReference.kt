/*
 * Holds one shared reference to PlayerUiState's playerTrackState property.
 */
package bookmark.compose

import kotlin.reflect.KProperty1
import app.player.ui.PlayerUiState as PlayerState

object PlayerTrackStateReference {
    val instance: KProperty1<PlayerState, *> = PlayerState::playerTrackState
}
