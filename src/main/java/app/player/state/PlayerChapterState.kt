/*
 * Chapter panel data; the defaults give hasChapters false and a hidden panel.
 */
package app.player.state

data class PlayerChapterState(
    val hasChapters: Boolean = false,
    val chapters: ji1.b_2 = ki1.i_2.b,
    val isPanelVisible: Boolean = false
) {
}
