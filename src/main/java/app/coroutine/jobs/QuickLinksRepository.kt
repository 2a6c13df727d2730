/*
 * Fetches the quick-links component from the remote source, checks that the response has data and
 * items, and maps each item first to a feed item and then to a QuickLink. Results are
 * de-duplicated by card id and capped at four. A blank id falls back to a default and a blank
 * headline becomes null. The built component is then saved to the local cache, and a cache failure
 * is logged and does not stop the component being returned.
 */
package app.coroutine.jobs

import app.quicklinks2.QuickLink
import app.quicklinks2.QuickLinkItem
import app.quicklinks2.QuickLinkStatus
import app.quicklinks2.QuickLinksComponent
import app.remoteconfig2.RemoteConfigSource
import app.storage3.ContextHelper
import home.quicklinks.cache.QuickLinksCacheStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import podcast.PodcastFeedItem
import kotlin.coroutines.coroutineContext

class QuickLinksRepository(
    private val remoteDataSource: QuickLinksDataSourceR,
    private val quickLinksLocalDataSource: QuickLinksCacheStore,
    private val configRepository: RemoteConfigSource,
    private val ioDispatcher: CoroutineDispatcher
) {
    suspend fun refreshQuickLinks(): QuickLinksComponent {

        // The fetch runs on the remote data source's own dispatcher.
        val response = withContext(remoteDataSource.ioDispatcher) {
            remoteDataSource.fetchQuickLinksSafe()
        }

        // Null data throws IllegalStateException; null or empty items throw
        // IllegalArgumentException from the require below.
        val data = checkNotNull(response.data) { "Quick Links components response missing data" }
        val items = data.items.orEmpty()
        require(items.isNotEmpty()) { "Quick Links components response has no items" }
        // De-duplication runs before the cap, so repeats don't use up slots: items mapping to ids
        // A, A, B, C, D, E give A, B, C, D.
        val quickLinks = items
            .map { dto -> ContextHelper.toFeedItem(dto) }
            .mapNotNull { it.toQuickLink() }
            .distinctBy { it.card.id }
            .take(MAX_QUICK_LINKS)

        // If no item survives mapping, the call throws, so callers never receive an empty
        // component.
        require(quickLinks.isNotEmpty()) { "Quick Links components mapped to zero items" }

        val component = QuickLinksComponent(
            id = data.id?.takeIf { it.isNotBlank() } ?: "quick-links",
            headline = data.headline?.takeIf { it.isNotBlank() },
            links = quickLinks
        )

        // Saving happens after the component is fully built, so a failure here cannot change the
        // returned value.
        try {
            quickLinksLocalDataSource.saveHomeQuickLinks(component)
        } catch (cacheError: Throwable) {
            // Cancellation still propagates; other cache failures are only logged.
            coroutineContext.ensureActive()
            jl1.d_2.a.f(cacheError, "Failed to persist Quick Links home cache")
        }

        return component
    }

    /**
     * Returns null when the first check fails or when the id or title is null or blank.
     */
    private fun PodcastFeedItem.toQuickLink(): QuickLink? {
        if (
            !com.bumptech.glide.c_2.A(this)
        ) {
            return null
        }

        val show = this.show
        val id = this.id?.takeIf { it.isNotBlank() } ?: return null
        val title = this.title?.takeIf { it.isNotBlank() } ?: return null
        // Only the first progress entry is read; a missing one leaves position and length null.
        val progress = this.userMetadata?.progress?.firstOrNull()
        val position = progress?.position
        val length = progress?.length

        // Status is matched after uppercasing, so "saved" and "SAVED" both give Saved; null or
        // unrecognised text gives Unknown.
        val status = when (this.status?.uppercase()) {
            STATUS_IN_PROGRESS -> QuickLinkStatus.InProgress(length.progressFraction(position))
            STATUS_SAVED -> QuickLinkStatus.Saved
            STATUS_NEW -> QuickLinkStatus.New
            else -> QuickLinkStatus.Unknown
        }

        // Null or negative values become 0, and widening to Long before multiplying by 1000 avoids
        // Int overflow.
        val playbackMs = position.safeNonNegative().toLong() * 1000L
        val durationMs = length.safeNonNegative().toLong() * 1000L
        // The item's image comes first, then the show's image, and finally an empty string.
        val imageUrl = this.imageUrl?.takeIf { it.isNotBlank() }
            ?: show?.imageUrl
            ?: ""
        val showName = show?.title?.takeIf { it.isNotBlank() }
            ?: this.flyTitle?.takeIf { it.isNotBlank() }

        return QuickLink(
            feedItem = this,
            card = QuickLinkItem(
                id = id,
                title = title,
                imageUrl = imageUrl,
                status = status,
                showName = showName,
                playbackPositionMs = playbackMs.takeIf { status is QuickLinkStatus.InProgress } ?: 0L,
                playbackDurationMs = durationMs.takeIf { status is QuickLinkStatus.InProgress } ?: 0L
            )
        )
    }

    private fun Int?.safeNonNegative(): Int = maxOf(this ?: 0, 0)

    /**
     * Length 600 with position 150 gives 0.25; position 900 clamps to 1.0; a null or non-positive
     * length gives 0.
     */
    private fun Int?.progressFraction(position: Int?): Float {
        val duration = this
        if (duration == null || duration <= 0) return 0f
        val safePosition = position.safeNonNegative().toFloat()
        return (safePosition / duration.toFloat()).coerceIn(0f, 1f)
    }

    private companion object {
        const val STATUS_NEW = "NEW"
        const val STATUS_SAVED = "SAVED"
        const val STATUS_IN_PROGRESS = "IN_PROGRESS"
        /**
         * Upper bound on the links in one component, applied after de-duplication.
         */
        const val MAX_QUICK_LINKS = 4
    }
}
