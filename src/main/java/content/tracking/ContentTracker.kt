/*
 * Serves two unrelated jobs depending on which constructor built the instance: merging read and
 * listened state for a list of items, or sending a video impression analytics event. Both
 * dependencies are stored as Any, and each method casts them to the types it needs, so calling a
 * method on an instance built by the other constructor throws ClassCastException.
 */
package content.tracking

import analytics.events.VideoImpressionEvent
import analytics.info.ContentInfo2
import analytics.info.NavigationInfo
import analytics4.AnalyticsRepository
import app.navigation.state.ScreenManager
import app.navigation.state.TabsScreenTracker
import app.podcast.EpisodeMergeFunction
import app.video.home.VideoImpressionParam
import flow2.ListenedContentRepository
import flow2.ReadStatusRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.withContext
import media.collapseWhitespace
import media.snakeToPascalCase

class ContentTracker {
    // Read-content repository or screen manager, depending on the constructor used.
    private val primaryDependency: Any

    // Listened-content repository or analytics repository, depending on the constructor used.
    private val secondaryDependency: Any

    constructor(
        readContentRepository: ReadStatusRepository,
        listenedContentRepository: ListenedContentRepository,
    ) {
        primaryDependency = readContentRepository
        secondaryDependency = listenedContentRepository
    }

    constructor(
        screenManager: ScreenManager,
        analyticsRepository: AnalyticsRepository,
    ) {
        primaryDependency = screenManager
        secondaryDependency = analyticsRepository
    }

    suspend fun loadReadContent(items: List<ContentCollectionItem>): Flow<*> {
        val readContentRepository = primaryDependency as ReadStatusRepository
        // Looks up read content on the repository's own dispatcher; the listened-content flow is
        // obtained on the caller's context.
        val readContent = withContext(readContentRepository.dispatcher) {
            readContentRepository.findReadContent(items)
        }
        val listenedContent = (secondaryDependency as ListenedContentRepository).findListenedIds(items)
        // Once both flows have emitted, emits a merged value each time either one emits, joining
        // the latest pair with EpisodeMergeFunction.
        return combine(
            readContent, listenedContent, EpisodeMergeFunction()
        )
    }

    fun trackVideoImpression(param: VideoImpressionParam) {
        // Destructures by component order, so the first three components of param must be title,
        // vertical and position.
        val (title, vertical, position) = param
        // For example, "spotlight" becomes featured_video before snakeToPascalCase; any other
        // vertical yields an empty string.
        val collectionType = when (vertical) {
            "spotlight" -> "featured_video"
            "vertical-carousel" -> "carousel_video"
            else -> ""
        }.snakeToPascalCase()
        val screenTracker = primaryDependency as TabsScreenTracker
        val eventName = "video_impression"
        val event = if (eventName == "video_impression") {
            // Row is reported one-based, so position 0 is sent as row 1; the navigation fields
            // come from the screen tracker's last recorded state.
            VideoImpressionEvent(
                ContentInfo2(
                    collectionTitle = title.collapseWhitespace(),
                    collectionType = collectionType
                ),
                null,
                NavigationInfo(
                    domain = screenTracker.lastDomain,
                    previousPage = screenTracker.previousPage,
                    row = position + 1,
                    collectionName = screenTracker.previousTabTitle,
                )
            )
        } else {
            null
        }

        if (event != null) {
            (secondaryDependency as AnalyticsRepository).trackEvent(event, null)
        }
    }
}
