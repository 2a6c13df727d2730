/*
 * Preview parameters of the podcast rows: one sample episode with audio.
 */
package app.core

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.priraro.liskov.core.model.Audio
import podcast.Episode

class ComponentSamples : PreviewParameterProvider<Episode> {
    override val values: Sequence<Episode> =
        sequenceOf(
            Episode(
                "episode-id-1",
                "teg-episode-id-1",
                "Sample episode",
                "full",
                null,
                "2023-12-09T09:23:55Z",
                "2023-12-09T09:23:55Z",
                "2023-12-09T09:23:55Z",
                "2023-12-09T09:23:55Z",
                Audio("audio-id", "audio-url", 1380L),
                null,
                "podcast-id-1",
            ),
        )
}
