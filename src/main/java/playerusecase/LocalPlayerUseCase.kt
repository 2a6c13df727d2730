/*
 * The player use case on what the build holds: the queue lives in a QueueStore, flags come from
 * the remote config service, and analytics go to the app's repository. No class in the tree does
 * the player's other content lookups (the first commit's player use case, playerusecase.ChapterController
 * in its view model, stands nowhere), so they find nothing (empty lists, a failed show lookup); an
 * article's narration is read from the article as the app's article query serves it.
 */
package playerusecase

import analytics.AnalyticsRepository
import app.remoteconfig.FlagParam
import app.remoteconfig3.RemoteConfigService
import articledata.ArticleRepository
import collectionquery.CollectionQuery
import content.ContentItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import playersupport.GetShowParams
import podcasts.PodcastShow
import queue.ReplaceQueueParams
import queue.ResolvePlaylistParams
import queue.SetQueueParams
import tracks.Track

class LocalPlayerUseCase(
    private val queueStore: QueueStore,
    private val configService: RemoteConfigService,
    override val eventTracker: AnalyticsRepository,
    private val articles: ArticleRepository,
) : PlayerUseCase {
    override val downloads = object : PlayerUseCase.DownloadsSource {
        override suspend fun getAll(): List<Any> = emptyList()
    }

    override val collections = object : PlayerUseCase.CollectionsSource {
        override suspend fun getCollectionTracks(query: CollectionQuery): List<ContentItem>? = null
    }

    override val brasaLixSettings: StateFlow<BrasaLixSettings> = MutableStateFlow(BrasaLixSettings())

    private val pipMode = MutableStateFlow(false)

    override val appStateProvider = object : PlayerUseCase.AppStateProvider {
        override val appState = object : PlayerUseCase.AppState {
            override val isAppOnPipMode: StateFlow<Boolean> = pipMode
        }
    }

    override suspend fun getRecentType(): String = "article"

    override suspend fun recentItems(type: String): List<RecentSection> = emptyList()

    override suspend fun getSectionArticles(sectionId: String): List<AudioArticle> = emptyList()

    override suspend fun getArticlesByTegIds(tegIds: List<String>, fromCache: Boolean): List<AudioArticle> = getAudioArticles(tegIds)

    /** Each article that the app's article query gives, with its narration, under the id asked for. */
    override suspend fun getAudioArticles(ids: List<String>): List<AudioArticle> = ids.mapNotNull { id ->
        articles.findArticle(id)?.coreData?.let { AudioArticle(AudioArticleContent(id, it.title, it.audio, it.audio != null)) }
    }

    override suspend fun getSectionFeed(sectionId: String): Result<SectionFeed?> = Result.success(null)

    override suspend fun getPodcastShow(params: GetShowParams): Result<PodcastShow> =
        Result.failure(NoSuchElementException("No podcast show source in the build: ${params.showId}"))

    /** The selected track stays selected when it is in the list; otherwise the first track is. */
    override suspend fun resolvePlaylist(params: ResolvePlaylistParams): ResolvedPlaylist {
        val selected = params.tracks.firstOrNull { it.id == params.selectedId } ?: params.tracks.firstOrNull()
        return ResolvedPlaylist(params.tracks, selected?.id ?: params.selectedId)
    }

    override suspend fun filterPlayableTracks(tracks: List<Track>): List<Track> = tracks.filter { it.url.isNotBlank() }

    override suspend fun setQueue(params: SetQueueParams) {
        queueStore.set(
            if (params.resetPosition) params.tracks.map { it.copy(startPositionMs = 0L) } else params.tracks,
            params.playlistType,
            params.selectedTrackId
        )
    }

    override suspend fun replaceQueue(params: ReplaceQueueParams) {
        queueStore.set(
            if (params.resetPosition) params.tracks.map { it.copy(startPositionMs = 0L) } else params.tracks,
            params.playlistType,
            params.selectedTrackId
        )
    }

    /** A new queue is forced while nothing is queued. */
    override suspend fun isNewQueueForced(): Boolean = queueStore.queue.value.tracks.isEmpty()

    override suspend fun getPlaybackSettings(): PlaybackSettings = PlaybackSettings()

    override suspend fun getPlaybackPreferences(): PlaybackPreferences = PlaybackPreferences()

    override fun getFeatureFlag(param: FlagParam): Boolean =
        configService.getBoolean(param.flag, param.defaultValue)
}
