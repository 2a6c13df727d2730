/*
 * Returns a copy of PlayerState with playerSettings replaced. updateKind is not read.
 */
package app.player.ui2

import app.ui.theme.ErrorInfo

class SettingsStateUpdater(
    val playerSettings: ErrorInfo,
    val updateKind: Int
) : (PlayerState) -> PlayerState {
    override fun invoke(obj: PlayerState): PlayerState {
        return obj.copy(
            playerSettings = playerSettings
        )
    }
}
