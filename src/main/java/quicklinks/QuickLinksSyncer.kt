/*
 * Builds the home Quick Links rail from the remote podcast components response and stores it as
 * the local home cache. refreshCache fetches the response and passes each item through mapEntry,
 * which turns a podcast DTO into an entry with a status, playback progress and artwork, or drops
 * it. The kept entries are de-duplicated and capped before they are wrapped in a section and
 * saved. Fetch and mapping problems reach the caller as exceptions, while a failed save is only
 * logged.
 */
package quicklinks

import app.logging.Logger3
import app.mapping.mapPodcastItem
import app.validation.isValidEpisode
import com.priraro.liskov.core.network.model.podcasts.PodcastsPageItemDto
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import quicklinks.local.QuickLinksLocalDataSource
import quicklinks.model.QuickLinkEntry
import quicklinks.model.QuickLinkItem
import quicklinks.model.QuickLinkStatus
import quicklinks.model.QuickLinksSection
import quicklinks.remote.QuickLinksRemoteDataSource
import app.remoteconfig2.RemoteConfigSource

class QuickLinksSyncer(
    private val remoteDataSource: QuickLinksRemoteDataSource,
    private val localDataSource: QuickLinksLocalDataSource,
    private val configRepository: RemoteConfigSource,
    private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * Fetches the Quick Links section, maps it and stores it as the home cache. Fetch and mapping failures
     * are thrown to the caller; a failure to persist the cache is only logged and the built section is
     * still returned.
     */
    suspend fun refreshCache(): QuickLinksSection {
        val response = remoteDataSource.fetchQuickLinks()
        // A null data block throws IllegalStateException via error; null items count as empty and
        // throw IllegalArgumentException on the next line.
        val data = response.data ?: error("Quick Links components response missing data")
        val dtoItems = data.items.orEmpty()
        if (dtoItems.isEmpty()) throw IllegalArgumentException("Quick Links components response has no items")

        // Order matters: rejected items are dropped before de-duplication (first occurrence wins)
        // and before the cap, so input A, invalid, A, B, C, D, E yields A, B, C, D.
        val mapped = dtoItems
            .mapNotNull { dto -> mapEntry(dto) }
            .distinctBy { it.item.id }
            .take(4)
        // If every item was rejected, this throws before anything is saved, so the stored cache
        // keeps its previous contents.
        if (mapped.isEmpty()) throw IllegalArgumentException("Quick Links components mapped to zero items")

        // A null or blank id falls back to "quick-links", and a blank headline becomes a null
        // title.
        val section = QuickLinksSection(
            rail = data.id?.takeIf(String::isNotBlank) ?: "quick-links",
            title = data.headline?.takeIf(String::isNotBlank),
            entries = mapped,
        )
        try {
            localDataSource.saveHomeCache(section)
        } catch (e: Throwable) {
            // ensureActive throws CancellationException if the coroutine was cancelled, so the
            // catch-all cannot swallow cancellation; any other save error is only logged.
            currentCoroutineContext().ensureActive()
            Logger3.instance.error(e, "Failed to persist Quick Links home cache")
        }
        return section
    }

    /**
     * Returns null, which drops the item, when it is not a valid episode or has no non-blank id or
     * title.
     */
    private fun mapEntry(dto: PodcastsPageItemDto): QuickLinkEntry? {
        val feedItem = dto.mapPodcastItem()
        if (!feedItem.isValidEpisode()) return null

        val show = feedItem.show
        val itemId = feedItem.id?.takeIf(String::isNotBlank) ?: return null
        val title = feedItem.title?.takeIf(String::isNotBlank) ?: return null

        val userMeta = feedItem.userMetadata
        // Only the first progress record is read, and either value may be null.
        val elapsedSec = userMeta?.progress?.firstOrNull()?.elapsed
        val durationSec = userMeta?.progress?.firstOrNull()?.duration

        // Status is matched case-insensitively; a null or unknown status becomes None.
        val status = when (feedItem.status?.uppercase()) {
            "SAVED" -> QuickLinkStatus.Saved
            "NEW" -> QuickLinkStatus.New
            "IN_PROGRESS" -> {
                // For example, elapsed 90 and duration 360 give 0.25, elapsed 500 is clamped to 1,
                // and negative elapsed gives 0. A missing or zero duration gives 0, which avoids
                // dividing by zero.
                val fraction = if (durationSec != null && durationSec > 0) {
                    ((elapsedSec ?: 0).coerceAtLeast(0).toFloat() / durationSec).coerceIn(0f, 1f)
                } else 0f
                QuickLinkStatus.InProgress(fraction)
            }
            else -> QuickLinkStatus.None
        }

        // Negative seconds are clamped to 0. The value is widened to Long before the multiply so
        // that large values cannot overflow Int, e.g. 90 s becomes 90000 ms.
        val positionMs = ((elapsedSec ?: 0).coerceAtLeast(0).toLong()) * 1000L
        val durationMs = ((durationSec ?: 0).coerceAtLeast(0).toLong()) * 1000L

        // Uses the episode image, otherwise the show's image, otherwise an empty string.
        val imageUrl = feedItem.imageUrl?.takeIf(String::isNotBlank)
            ?: show?.imageUrl.orEmpty()
        // The show title is preferred over the fly title, and the subtitle stays null when both
        // are blank.
        val subtitle = show?.title?.takeIf(String::isNotBlank)
            ?: feedItem.flyTitle?.takeIf(String::isNotBlank)

        return QuickLinkEntry(
            episode = feedItem,
            item = QuickLinkItem(
                id = itemId,
                title = title,
                imageUrl = imageUrl,
                status = status,
                subtitle = subtitle,
                positionMs = if (status is QuickLinkStatus.InProgress) positionMs else 0L,
                durationMs = if (status is QuickLinkStatus.InProgress) durationMs else 0L,
            ),
        )
    }

}
