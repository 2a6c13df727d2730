/*
 * Hands the theme that a screen asks of the player to the player's view model. [kind] numbers the
 * collector that this class stands for.
 */
package app.audio

import app.player.ui2.PlayerViewModel
import app.ui.theme.ThemeModifier
import kotlinx.coroutines.flow.FlowCollector

class PlayerStateCollector(
    private val playerViewModel: PlayerViewModel,
    private val kind: Int,
) : FlowCollector<ThemeModifier?> {
    override suspend fun emit(value: ThemeModifier?) {
        playerViewModel.setThemeModifier(value)
    }
}
