/*
 * One suspend lambda type serves two unrelated jobs, picked by mode. Each secondary constructor
 * fixes the mode and fills only the fields that mode reads. Mode 0 takes a fetched Result of
 * episodes with chapters and writes podcasts, episodes with read and listened state, chapters and
 * article relations. Mode 1 launches input-session coroutines in the given scope, then starts the
 * platform input method with a request built from the stored pieces. Fields are typed Any? and
 * cast back in invoke, so a field left null by the other constructor would fail its non-null cast.
 */
package app.tasks5

import androidx.compose.ui.platform.PlatformTextInputSession
import androidx.compose.ui.platform.ViewConfiguration
import app.core3.FlexibleHolder
import app.database.dao.PodcastEpisodesDao
import app.database.dao.PodcastsDao
import app.episode.mapper.asPodcastEpisodeEntity
import app.episode.state.withUserState
import flow2.ListenedContentRepository
import flow2.ReadStatusRepository
import app.podcast.mapper.asPodcastEntity
import app.text.ime.ImeManager
import app.text.input.CursorAnchorController
import app.text.input.InputFieldState
import app.text.input.InputLayoutState
import app.text.input.InputMethodRequest
import app.text.options.ImeSettings
import app.text.session.InputSessionBlock
import com.google.android.gms.internal.ads.r90_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import ni1.p1_2
import podcast.PodcastArticleRelation
import podcast.PodcastEpisodeWithChapters

/**
 * Mode 0 stores a fetched list of episodes with their podcasts, chapters and article relations;
 * mode 1 runs a text input session.
 */
class PodcastSyncLambda private constructor(
    private val mode: Int,
    private val payload: Any? = null,
    private val pendingList: Any? = null,
    private val episodeSource: Any? = null,
    private val episodeRecord: Any? = null,
    private val imeManager: Any? = null,
    private val playbackSession: Any? = null,
    private val imeSettings: Any? = null,
    private val actionHandler: Any? = null,
    private val updateCallback: Any? = null,
    private val viewConfiguration: Any? = null,
    private val changeHandler: Any? = null,
    private val readRepository: Any? = null,
    private val listenedContentRepository: Any? = null,
    private val podcastEpisodesDao: Any? = null,
    private val podcastArticleLocalDataSource: Any? = null,
    private val podcastsDao: Any? = null,
    private val chapterLocalDataSource: Any? = null
) : suspend (CoroutineScope) -> Unit {

    /**
     * Mode 0 constructor; every field that only mode 1 reads stays null.
     */
    constructor(
        payload: Result<List<PodcastEpisodeWithChapters>>,
        readRepository: ReadStatusRepository,
        listenedContentRepository: ListenedContentRepository,
        podcastEpisodesDao: PodcastEpisodesDao,
        podcastArticleLocalDataSource: FlexibleHolder,
        podcastsDao: PodcastsDao,
        chapterLocalDataSource: r90_2
    ) : this(
        mode = 0,
        payload = payload,
        readRepository = readRepository,
        listenedContentRepository = listenedContentRepository,
        podcastEpisodesDao = podcastEpisodesDao,
        podcastArticleLocalDataSource = podcastArticleLocalDataSource,
        podcastsDao = podcastsDao,
        chapterLocalDataSource = chapterLocalDataSource
    )

    /**
     * Mode 1 constructor; pendingList may be null, and in that case only one input-session
     * coroutine is launched.
     */
    constructor(
        pendingList: p1_2?,
        episodeSource: InputFieldState,
        episodeRecord: InputLayoutState,
        imeManager: ImeManager,
        playbackSession: PlatformTextInputSession,
        imeSettings: ImeSettings,
        actionHandler: Function1<*, *>,
        updateCallback: Function0<*>,
        viewConfiguration: ViewConfiguration,
        changeHandler: Function1<*, *>
    ) : this(
        mode = 1,
        pendingList = pendingList,
        episodeSource = episodeSource,
        episodeRecord = episodeRecord,
        imeManager = imeManager,
        playbackSession = playbackSession,
        imeSettings = imeSettings,
        actionHandler = actionHandler,
        updateCallback = updateCallback,
        viewConfiguration = viewConfiguration,
        changeHandler = changeHandler
    )

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> {
                // A failed Result or a null list ends the call before anything is written.
                val episodes = (payload as Result<*>).getOrNull() as List<*>? ?: return
                // Relations are collected across all episodes so they can be saved in a single
                // saveAll call after the loop.
                val relations = ArrayList<PodcastArticleRelation>()
                episodes.forEach { item ->
                    val episodeWithChapters = item as PodcastEpisodeWithChapters
                    val podcastEpisode = episodeWithChapters.podcastEpisode
                    // When an episode carries its podcast, the podcast is saved before the
                    // episode; an episode without one is stored on its own.
                    podcastEpisode.podcast?.let {
                        (podcastsDao as PodcastsDao).savePodcast(it.asPodcastEntity())
                    }
                    // The read and listened repositories go to withUserState. The episode it
                    // returns is what gets upserted and also supplies the relation id and the
                    // chapter key.
                    val episode = podcastEpisode.episode.withUserState(
                        readRepository as ReadStatusRepository,
                        listenedContentRepository as ListenedContentRepository
                    )
                    (podcastEpisodesDao as PodcastEpisodesDao).upsertEpisode(episode.asPodcastEpisodeEntity())
                    // Only episodes with a programUuid get a relation, which pairs the episode id
                    // with that uuid.
                    episode.programUuid?.let { articleId ->
                        relations.add(PodcastArticleRelation(episode.id, articleId))
                    }
                    // Chapters are stored under the episode's audio URL, which may be null, and a
                    // null chapter list skips the write.
                    episodeWithChapters.chapters?.let { chapters ->
                        (chapterLocalDataSource as r90_2).o(episode.audio?.url, chapters)
                    }
                }

                // The write is skipped when no episode produced a relation, so saveAll never
                // receives an empty list.
                if (relations.isNotEmpty()) {
                    (podcastArticleLocalDataSource as FlexibleHolder).saveAll(relations)
                }
            }
            else -> {
                val inputState = episodeSource as InputFieldState
                val manager = imeManager as ImeManager
                // UNDISPATCHED runs the first session block on the current thread until its first
                // suspension, so it starts before the rest of this branch runs.
                scope.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = InputSessionBlock(5, inputState, manager, null)
                )
                (pendingList as p1_2?)?.let {
                    // This block uses the default start, so it is only scheduled on the scope and
                    // does not run right away.
                    scope.launch(block = InputSessionBlock(6, it, manager, null))
                }
                val layoutState = episodeRecord as InputLayoutState
                // The controller receives the same input state, layout state and manager as the
                // request below, along with the scope.
                val cursorController = CursorAnchorController(inputState, layoutState, manager, scope)
                (playbackSession as PlatformTextInputSession).startInputMethod(
                    InputMethodRequest(
                        inputState,
                        imeSettings as ImeSettings,
                        manager,
                        actionHandler as Function1<*, *>,
                        cursorController,
                        layoutState,
                        updateCallback as Function0<*>,
                        viewConfiguration as ViewConfiguration,
                        changeHandler as Function1<*, *>
                    )
                )
            }
        }
    }
}
