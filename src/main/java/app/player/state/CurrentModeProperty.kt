/*
 * Property reference to PlayerState.currentMode, the mode that ArticleItemAdapter toggles; get
 * casts its receiver to PlayerState.
 */
package app.player.state

import kotlin.jvm.internal.PropertyReference1Impl

object CurrentModeProperty : PropertyReference1Impl(PlayerState::class.java, "currentMode", "getCurrentMode()Lcom/example/app/core/ui/compose/button/utils/PlaybackMode;", 0)
{
    override fun get(receiver: Any?): Any? {
        return (receiver as PlayerState).currentMode
    }
}
