/*
 * Bundles a continue-playing item list with optional episode bookmark state.
 */
package app.playback2

import app.continuelistening.ContentKeyed
import app.userdata.EpisodeBookmarkState

data class LocalEpisodes(
    val continuePlaying: ArrayList<ContentKeyed>,
    val userData: EpisodeBookmarkState?,
)
