/*
 * Adds download information to episodes and editions from maps keyed by ID. Episodes keep their
 * order and count, and each gets the download status found under its content ID, or null when
 * there is no entry. Editions are kept only when the map has an entry for them, and each kept
 * edition is flagged for whether the entry holds the ZIP and PDF types.
 */
package app.podcast

import com.priraro.lamarr.core.models.Edition
import downloads.DownloadedTypesForEdition

internal class EpisodeMappingFunction {
    fun mapEpisodes(
        episodes: List<app.podcast.AudioEpisodeItem>,
        infoById: Map<String, app.task2.DownloadRequestStatus>,
    ): List<app.podcast.AudioEpisodeItem> =
        episodes.map { item ->
            val podcastEpisode = item.podcastEpisode
            val episode = podcastEpisode.episode
            item.copy(
                podcastEpisode =
                    podcastEpisode.copy(
                        episode = episode.copy(downloadStatus = infoById[episode.contentId]),
                    ),
            )
        }

    fun mapEditions(
        infoById: Map<String, DownloadedTypesForEdition>,
        editions: List<Edition>,
    ): List<app.task2.DownloadedEdition> =
        editions.mapNotNull { edition ->
            val slug = edition.id.replace("/content/", "")
            infoById[slug]?.let { contentType ->
                app.task2.DownloadedEdition(
                    edition = edition,
                    hasZip = contentType.types.contains(app.task2.EditionType.EDITION_ZIP),
                    hasPdf = contentType.types.contains(app.task2.EditionType.EDITION_PDF),
                    pdfContentId = contentType.pdfContentId,
                )
            }
        }
}
