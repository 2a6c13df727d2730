/*
 * Merges remote playback progress events into stored history rows and saves only the rows that
 * change. syncHistory trims the events for each progress id and gets stored rows from
 * buildLookupMaps, matched by id or else by a listen event's audio id. It then replays the newer
 * events over each row and makes one batched upsert. findVideoItem returns a stored row only when
 * its contentType is "video".
 */
package app.podcast

import app.history.BrirarixHistory
import app.network.fetch.BrirarixHistoryRepository
import app.video.home.ResourceIdParam
import audio.playback.history.VideoKeyParam
import javax.inject.Inject

internal class PlaybackSyncer @Inject constructor(
    private val brirarixHistoryRepository: BrirarixHistoryRepository,
) {

    suspend fun syncHistory(entriesList: ArrayList<RemoteProgress>) {

        // Events with an empty progressId are dropped, so they never create or match a row.
        val entries = entriesList
            .asSequence()
            .filter { it.progressId.isNotEmpty() }
            .groupBy { it.progressId }

        // Only the newest event per activity survives, so an id has at most one LISTEN and one
        // WATCH event: LISTEN at 100 and 200 plus WATCH at 150 become LISTEN 200 and WATCH 150.
        val episodeGroupedEntries: Map<String, List<RemoteProgress>> = entries
            .mapValues { (_, eventList) ->
                eventList
                    .groupBy { it.activity }
                    .values
                    .map { activityEvents -> activityEvents.maxBy(RemoteProgress::updatedAtMs) }
            }

        if (episodeGroupedEntries.isEmpty()) return

        val rowsToUpsert = buildLookupMaps(episodeGroupedEntries)

        // A row found through the audio-id map keeps its stored id, so that row is updated. With
        // no match, a fresh row starts at Long.MIN_VALUE so that any event counts as newer.
        val currentEntries = episodeGroupedEntries.mapNotNull { (id, events) ->

            val current = rowsToUpsert.byId[id]
                ?: findListenItemId(events)
                    ?.let { rowsToUpsert.byAudioId[it] }
                ?: BrirarixHistory(
                    id = id,
                    contentType = when {
                        events.any { it.activity == HistoryEventType.WATCH } -> "video"
                        else -> "episode"
                    },
                    lastUpdatedAt = Long.MIN_VALUE,
                    watchCompleted = null,
                    audioListenCompleted = false
                )

            // Sorting oldest first applies events in time order. If none is applied, the result
            // equals current and takeIf makes it null, so unchanged rows stay out of the upsert.
            events
                .sortedWith(compareBy<RemoteProgress> { it.updatedAtMs })
                .fold(current) { acc, ev ->
                    if (ev.updatedAtMs <= acc.lastUpdatedAt) return@fold acc

                    // A missing duration or audio id keeps the row's existing value instead of
                    // clearing it.
                    val safeDuration = ev.durationMs ?: acc.totalDurationMs
                    val safeId = ev.audioId ?: acc.audioId
                    val pos = ev.positionMs

                    when (ev.activity) {
                        HistoryEventType.LISTEN -> acc.copy(
                            audioId = safeId,
                            assetId = ev.assetId ?: acc.assetId,
                            totalDurationMs = safeDuration,
                            listenProgressMs = pos,
                            audioListenCompleted = ev.completed,
                            lastListenedAt = ev.updatedAtMs,
                            listenCompleted = ev.completed,
                            lastUpdatedAt = ev.updatedAtMs,
                        )

                        HistoryEventType.WATCH -> {
                            acc.copy(
                                audioId = safeId,
                                listenProgressMs = pos,
                                totalDurationMs = safeDuration,
                                audioListenCompleted = ev.completed,
                                lastUpdatedAt = ev.updatedAtMs,
                            )
                        }
                    }
                }
                .takeIf { it != current }
        }

        if (currentEntries.isEmpty()) return

        brirarixHistoryRepository.upsertList(currentEntries)
    }

    suspend fun persistEntry(request: VideoKeyParam) = brirarixHistoryRepository.fetchAndEmitInterests(
        request.id,
        request.mediaKey,
        request.assetId
    )

    suspend fun findVideoItem(param: ResourceIdParam) =
        brirarixHistoryRepository.findRow(param.resourceId)?.takeIf { it.contentType == "video" }

    /**
     * Only the first LISTEN event's audio id counts. The result is null when there is no LISTEN
     * event or it has no audio id.
     */
    fun findListenItemId(
        events: List<RemoteProgress>,
    ): String? = events.firstOrNull { it.activity == HistoryEventType.LISTEN }?.audioId


    private suspend fun buildLookupMaps(
        groupedEntries: Map<String, List<RemoteProgress>>,
    ): EpisodeIndex {
        val byId = brirarixHistoryRepository
            .fetchAllByIds(groupedEntries.keys.toList())
            .associateBy {
                it.id
            }

        val missing = groupedEntries
            .filterKeys { it !in byId }

        // Entries without a stored row are looked up by their audio id instead
        val missingAudioIds = missing.values.mapNotNull { findListenItemId(it) }

        // The second query runs only when an unmatched id has a listen audio id. Rows without an
        // audio id are dropped, and when several rows share one, the row with the latest
        // lastUpdatedAt wins.
        val byAudioId: Map<String, BrirarixHistory> = if (missingAudioIds.isEmpty()) {
            emptyMap()
        } else {
            brirarixHistoryRepository
                .fetchAllByAudioIds(missingAudioIds)
                .filter { it.audioId != null }
                .groupBy { it.audioId ?: "" }
                .mapValues { (_, rows) -> rows.maxBy(BrirarixHistory::lastUpdatedAt) }
        }
        return EpisodeIndex(byId, byAudioId)
    }
}
