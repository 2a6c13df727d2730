/*
 * Enriches items with values looked up in contentMap, with the mode choosing the item type. Mode 0
 * copies each PodcastEpisodeRecord's audio record with its matching DownloadInfo as user metadata;
 * other modes turn ReadingPosition items into DownloadTaskId entries. Items must match the mode,
 * or the casts throw ClassCastException.
 */
package app.podcast2

import app.files2.DownloadInfo
import download.DownloadType as DownloadTaskId
import app.downloads.EditionFormat
import app.reading.position.ReadingPosition
import app.files2.DownloadInfo as FileDownloadInfo

class EpisodeListBuilder(
    private val mode: Int,
    private val contentMap: Map<String, Any>,
    private val items: List<Any>
) {
    // Mode 0 attaches download info to podcast episodes, any other mode builds download task entries.
    fun build(): List<Any> =
        if (mode == 0) buildPodcastEpisodes() else buildDownloadInfos()

    fun buildPodcastEpisodes(): List<PodcastEpisodeRecord> {

        return items.map { item ->
            item as PodcastEpisodeRecord
            val record = item.episode

            val audio = record.audioRecord
            // The map is keyed by audio id; a missing key leaves userMetadata null instead of
            // dropping the episode.
            val metadata = contentMap[audio.id] as DownloadInfo?

            val updatedAudio =
                audio.copy(userMetadata = metadata)

            val updatedRecord =
                record.copy(audioRecord = updatedAudio)

            PodcastEpisodeRecord(
                episode = updatedRecord,
                timestamp = item.timestamp
            )
        }
    }

    fun buildDownloadInfos(): List<DownloadTaskId> {

        val result = mutableListOf<DownloadTaskId>()

        for (item in items) {

            item as ReadingPosition

            // Strips "/content/" to form the map key, so "/content/abc" looks up "abc".
            val key = item.id.replace("/content/", "")

            // Positions with no map entry are dropped, so the result can be shorter than items.
            val entry = contentMap[key] as FileDownloadInfo? ?: continue

            result.add(
                DownloadTaskId(
                    point = item,
                    artworkAvailable = entry.editions.contains(EditionFormat.EDITION_ZIP),
                    highResAvailable = entry.editions.contains(EditionFormat.EDITION_PDF),
                    resourceType = entry.status
                )
            )
        }

        return result
    }
}
