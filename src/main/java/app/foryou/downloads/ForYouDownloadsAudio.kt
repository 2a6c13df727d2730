/*
 * The For You downloads tab's play requests, as the player's view model takes them.
 */
package app.foryou.downloads

import app.player.ui2.PlayerViewModel

/** Plays the downloaded track [editionId] (an episode's audio id) as a teaser's play button does. */
internal fun PlayerViewModel.playEdition(editionId: String) {
    onTeaserPlay(editionId, "downloads")
}
