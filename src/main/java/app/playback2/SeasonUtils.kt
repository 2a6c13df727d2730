/*
 * Helpers for season lists. One builds a single season from a screen's flat episode list when none
 * of its seasons has any episodes. The other sets each featured series' selected season from saved
 * season ids keyed by series id.
 */
package app.playback2

import app.collections.ContinuePlayingItemList
import app.continuelistening.ContentKeyed
import app.continuelistening.FeaturedSeries
import app.podcast.DefaultSearchState
import app.podcast.ForYouScreens
import app.util2.toPersistentSet

object SeasonUtils {

    // When no season carries episodes, the screen's own episodes become a single season.
    fun ForYouScreens.seasonsOrFallback(): List<DefaultSearchState> {
        val seasons = this.seasons.orEmpty()
        // Example: if every season's episodes are null or empty and the screen's episodes are [e1,
        // e2], the result is one season holding e1 and e2.
        val hasAnyEpisodes = seasons.any { !it.episodes.isNullOrEmpty() }
        if (hasAnyEpisodes) return seasons
        val fallback = this.episodes.orEmpty()
        if (fallback.isNotEmpty()) {
            // The screen id is used as the season number, and the remaining-episode count, view
            // total and next season all stay null.
            return listOf(
                DefaultSearchState(
                    seasonNumber = this.id,
                    episodesRemaining = null,
                    totalViews = null,
                    nextSeasonNumber = null,
                    episodes = fallback,
                )
            )
        }
        // With no episodes in any season or on the screen, the original seasons list is returned,
        // possibly empty.
        return seasons
    }

    // Selects the saved season of each series, falling back to its first season.
    fun ContinuePlayingItemList<ContentKeyed>.applySavedSeasons(
        savedSeasonIds: Map<String, String>,
    ): ContinuePlayingItemList<ContentKeyed> {
        return map { item ->
            if (item is FeaturedSeries) {
                val seasons = item.seasons
                val saved = savedSeasonIds[item.id]
                // A saved id that matches no season, or a missing saved id, selects the first
                // season, so a series must have at least one season or first() throws.
                val selectedId = seasons.firstOrNull { it.id == saved }?.id ?: seasons.first().id
                // The item is copied only when the selection changes, and the same instance is
                // kept otherwise.
                if (selectedId != item.selectedSeasonId) item.copy(selectedSeasonId = selectedId)
                else item
            } else {
                item
            }
        }.toPersistentSet()
    }
}
