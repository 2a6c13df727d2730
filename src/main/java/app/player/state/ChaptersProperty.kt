/*
 * Property reference to PlayerUiState.chapters; get casts its receiver, so any non-PlayerUiState
 * receiver throws ClassCastException.
 */
package app.player.state

import kotlin.jvm.internal.PropertyReference1Impl

object ChaptersProperty : PropertyReference1Impl(PlayerUiState::class.java, "chapters", "getChapters()Ljava/util/List;", 0)
{
    override fun get(receiver: Any?): Any? {
        return (receiver as PlayerUiState).chapters
    }
}
