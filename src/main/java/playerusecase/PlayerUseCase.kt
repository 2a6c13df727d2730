/*
 * What the player view model reads and changes outside the player itself: articles and their
 * narration audio, downloads, recent and section items, podcast shows, the queue (set, replace,
 * resolve, filter to what can play), playback settings and preferences, feature flags, the app's
 * picture-in-picture state and the player's analytics.
 */
package playerusecase

import analytics.AnalyticsRepository
import app.remoteconfig.FlagParam
import collectionquery.CollectionQuery
import content.ContentItem
import kotlinx.coroutines.flow.StateFlow
import playersupport.GetShowParams
import podcasts.PodcastShow
import queue.ReplaceQueueParams
import queue.ResolvePlaylistParams
import queue.SetQueueParams
import tracks.Track

interface PlayerUseCase {
    val downloads: DownloadsSource

    val collections: CollectionsSource

    val brasaLixSettings: StateFlow<BrasaLixSettings>

    val appStateProvider: AppStateProvider

    val eventTracker: AnalyticsRepository

    suspend fun getRecentType(): String

    suspend fun recentItems(type: String): List<RecentSection>

    suspend fun getSectionArticles(sectionId: String): List<AudioArticle>

    suspend fun getArticlesByTegIds(tegIds: List<String>, fromCache: Boolean): List<AudioArticle>

    suspend fun getAudioArticles(ids: List<String>): List<AudioArticle>

    suspend fun getSectionFeed(sectionId: String): Result<SectionFeed?>

    suspend fun getPodcastShow(params: GetShowParams): Result<PodcastShow>

    suspend fun resolvePlaylist(params: ResolvePlaylistParams): ResolvedPlaylist

    suspend fun filterPlayableTracks(tracks: List<Track>): List<Track>

    suspend fun setQueue(params: SetQueueParams)

    suspend fun replaceQueue(params: ReplaceQueueParams)

    suspend fun isNewQueueForced(): Boolean

    suspend fun getPlaybackSettings(): PlaybackSettings

    suspend fun getPlaybackPreferences(): PlaybackPreferences

    fun getFeatureFlag(param: FlagParam): Boolean

    /** The downloaded items, newest first; articles among them are DownloadedArticle. */
    interface DownloadsSource {
        suspend fun getAll(): List<Any>
    }

    interface CollectionsSource {
        suspend fun getCollectionTracks(query: CollectionQuery): List<ContentItem>?
    }

    interface AppStateProvider {
        val appState: AppState
    }

    interface AppState {
        val isAppOnPipMode: StateFlow<Boolean>
    }
}
