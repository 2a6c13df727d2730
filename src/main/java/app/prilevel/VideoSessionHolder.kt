/*
 * The video tab's pool of inline video players (the Insider page's featured card and the other
 * inline videos of a screen): one player for each component id, made on its first lookup and kept
 * for the life of the holder, so that a card that leaves and re-enters the screen finds its player
 * where it stopped. The screen hands the holder to its composables through
 * VideoSessionHolderProvider; LiskovVideoPlayer looks its player up by its component id.
 */
package app.prilevel

import app.player.ItemLookup
import app.player.PlayerScreen
import javax.inject.Inject

class VideoSessionHolder @Inject constructor() : ItemLookup {

    private val players = HashMap<String, PlayerScreen>()

    override fun find(albumType: String): PlayerScreen =
        players.getOrPut(albumType) { InlineVideoPlayer() }

    /** Releases every player of the pool; a later lookup makes a new one. */
    fun release() {
        players.values.forEach { it.dispose() }
        players.clear()
    }
}
