/*
 * Bundles an untyped continue-playing list with optional user data.
 */
package app.playback.state

import app.userdata.ContentUserDataCollection

data class LocalEpisodes(
    val continuePlaying: ArrayList<Any>,
    val userData: ContentUserDataCollection?,
)
