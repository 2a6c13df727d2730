/*
 * Read-only property reference for PlayerState.playerTrackState; get casts its receiver, so a
 * receiver that is not a PlayerState throws.
 */
package article.detail

import kotlin.jvm.internal.PropertyReference1Impl
import app.player.ui.PlayerUiState as PlayerState

object PlayerTrackStateProperty : PropertyReference1Impl(
    PlayerState::class.java,
    "playerTrackState",
    "getPlayerTrackState()Lcom/priraro/liskov/feature/player/PlayerTrackState;",
    0
) {
    override operator fun get(receiver: Any?): Any? = (receiver as PlayerState).playerTrackState
}
