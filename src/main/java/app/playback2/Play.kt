/*
 * Pairs one AudioContent episode with a list of content-keyed items.
 */
package app.playback2

import app.continuelistening.ContentKeyed
import app.model.article.AudioContent

data class Play(
    val episode: AudioContent,
    val collection: ArrayList<ContentKeyed>,
)
