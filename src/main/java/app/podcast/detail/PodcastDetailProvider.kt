/*
 * Preview parameters of the show page's header: one empty episode list (the header draws no
 * episode).
 */
package app.podcast.detail

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import podcast.Episode

class PodcastDetailProvider : PreviewParameterProvider<List<Episode>> {
    override val values: Sequence<List<Episode>> = sequenceOf(emptyList())
}
