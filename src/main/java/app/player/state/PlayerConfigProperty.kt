/*
 * Property reference to PlayerUiState.playerConfig, whose getter signature returns PlayerSettings;
 * get casts the receiver and throws ClassCastException for any other type.
 */
package app.player.state

import kotlin.jvm.internal.PropertyReference1Impl

internal object PlayerConfigProperty : PropertyReference1Impl(
    PlayerUiState::class.java,
    "playerConfig",
    "getPlayerConfig()Lcom/priraro/liskov/domain/entity/player/PlayerSettings;",
    0,
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as PlayerUiState).playerConfig
    }
}
