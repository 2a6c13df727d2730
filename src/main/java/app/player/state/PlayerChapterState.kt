/*
 * Chapter panel data; the defaults give hasChapters false and a hidden panel.
 */
package app.player.state

import app.event.Chapter
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class PlayerChapterState(
    val hasChapters: Boolean = false,
    val chapters: ImmutableList<Chapter> = persistentListOf(),
    val isPanelVisible: Boolean = false
) {
}
