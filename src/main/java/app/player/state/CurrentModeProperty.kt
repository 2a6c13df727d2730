/*
 * Property reference to PlayerUiState.currentMode, the mode that ArticleItemAdapter toggles; get
 * casts its receiver to PlayerUiState.
 */
package app.player.state

import kotlin.jvm.internal.PropertyReference1Impl

object CurrentModeProperty : PropertyReference1Impl(PlayerUiState::class.java, "currentMode", "getCurrentMode()Lcom/example/app/core/ui/compose/button/utils/PlaybackMode;", 0)
{
    override fun get(receiver: Any?): Any? {
        return (receiver as PlayerUiState).currentMode
    }
}
