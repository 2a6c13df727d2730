/*
 * Prepares season lists for series sections and restores each series' saved season choice.
 * withFallbackSeason turns a section that has only flat items into a single season, and
 * applySavedSeasons maps saved season ids onto FeaturedSeries items.
 */
package app.playback.state

import app.collections2.EpisodeList
import app.podcasts.feed.ContentItem
import app.podcasts.feed.FeaturedSeries
import com.google.android.gms.internal.measurement.c4_2
import podcast.PodcastFeedSeason
import podcast.PodcastFeedSection

object SeasonSelector {

    fun PodcastFeedSection.withFallbackSeason(): List<PodcastFeedSeason> {
        val backendSeasons = seasons ?: emptyList()
        if (backendSeasons.any { !it.items.isNullOrEmpty() }) return backendSeasons

        // No season has items: wrap the section's flat items into a single season
        val flatItems = items ?: emptyList()
        // If there are no flat items either, the original season list is returned, which may be
        // empty.
        if (flatItems.isEmpty()) return backendSeasons

        // The synthetic season reuses the section's own id.
        return listOf(PodcastFeedSeason(id = id, items = flatItems))
    }

    fun EpisodeList<ContentItem>.applySavedSeasons(savedSeasonIds: Map<String, String?>): EpisodeList<ContentItem> =
        c4_2.O(map { item ->
            if (item is FeaturedSeries) {
                // Falls back to the first season when the saved one is gone
                val savedId = savedSeasonIds[item.id]
                // An unknown or missing saved id selects the first season, and because first() is
                // called, every FeaturedSeries must have at least one season.
                val resolvedId = item.seasons.firstOrNull { it.id == savedId }?.id
                    ?: item.seasons.first().id
                // An item is copied only when its selection changes; otherwise the same instance
                // is kept.
                if (resolvedId != item.selectedSeasonId) {
                    item.copy(selectedSeasonId = resolvedId)
                } else item
            } else item
        })
}
