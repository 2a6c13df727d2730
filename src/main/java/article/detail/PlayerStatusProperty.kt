/*
 * Property reference for PlayerState.playerStatus; get casts the receiver to PlayerState, so any
 * other receiver type throws.
 */
package article.detail

import kotlin.jvm.internal.PropertyReference1Impl
import app.player.ui.PlayerUiState as PlayerState

object PlayerStatusProperty : PropertyReference1Impl(
    PlayerState::class.java,
    "playerStatus",
    "getPlayerStatus()Lcom/priraro/liskov/feature/player/PlayerStatus;",
    0
) {
    override operator fun get(receiver: Any?): Any? = (receiver as PlayerState).playerStatus
}
