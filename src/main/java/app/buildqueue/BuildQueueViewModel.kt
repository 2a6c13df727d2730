/*
 * Drives a screen for picking audio articles from a weekly edition and turning them into a
 * playback queue. On create it loads the edition into a flat list of section headers and playable
 * tracks. The selection callbacks add or remove articles in an ordered set, then publish the
 * selected count and summed duration. Building the queue reads that set, converts it into content
 * items, hands them to the player's queue store and starts playback. Both ways of building the
 * queue end by recording an analytics event and setting isQueueBuilt.
 */
package app.buildqueue

import analytics.AnalyticsRepository
import android.os.BaseBundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.priraro.liskov.feature.queue.BuildQueueFragment
import app.model.content.CollectionType
import edition.WeeklyEditionFullUseCase
import app.errors.toAppError
import app.analytics.events.ScreenViewEvent
import com.apollographql.apollo.cache.normalized.FetchPolicy
import app.media3.formatDuration
import kotlinx.coroutines.launch
import app.content.status.ListenedContentRepository
import app.logging.Logger
import mapping.toArticle
import app.navigation.ScreenManager
import app.player.ui2.PlayerController
import player.ChapterController
import playlist.toLiskovContentItem
import app.tracks.EventNameParam
import queue.ItemsAction
import app.tracks.TrackBuildQueueEventUseCase
import queue.TrackList
import app.content.feed.ArticleTeaser

class BuildQueueViewModel(
    buildQueueState: BuildQueueState,
    private val getMiveViaFullUseCase: WeeklyEditionFullUseCase,
    private val playerUseCase: ChapterController,
    private val trackBuildQueueEventUseCase: TrackBuildQueueEventUseCase,
    private val playerController: PlayerController,
    private val screenManager: ScreenManager,
    private val analyticsRepository: AnalyticsRepository,
    private val listenedContentRepository: ListenedContentRepository,
) : MavericksViewModel<BuildQueueState>(buildQueueState), DefaultLifecycleObserver, SelectionListener {
    /**
     * Selected articles in the order they were first picked. That order becomes the queue order,
     * and the set ignores duplicates, so selecting an item twice leaves the count unchanged.
     */
    internal val queuedItems: LinkedHashSet<ArticleTeaser> = LinkedHashSet()
    /**
     * Reset to zero at the start of each load, then incremented once for every playable teaser
     * that becomes a Track.
     */
    internal var addedCount = 0

    companion object : MavericksViewModelFactory<BuildQueueViewModel, BuildQueueState> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: BuildQueueState,
        ): BuildQueueViewModel {
            // The context is cast, so this factory only works when the view model belongs to a
            // BuildQueueFragment. Building the view model is left to that fragment's own factory.
            val fragment = (viewModelContext as FragmentViewModelContext).fragment<BuildQueueFragment>()
            return fragment.listProvider.create(state)
        }

        override fun initialState(viewModelContext: ViewModelContext): BuildQueueState {
            val fragment = (viewModelContext as FragmentViewModelContext).fragment<BuildQueueFragment>()
            // A fragment with no arguments fails here; an argument bundle that lacks the edition
            // key falls back to the default passed to getString.
            val args: BaseBundle =
                fragment.arguments ?: throw IllegalStateException("Fragment $fragment does not have any arguments.")
            return BuildQueueState(args.getString("key-current-edition-id", ""))
        }
    }

    override fun onTeaserSelected(teaserId: String, selected: Boolean) {
        viewModelScope.launch {
            // Every Track whose article id matches is toggled. Removing an article that is not
            // selected does nothing.
            awaitState().buildQueueItems
                .filterIsInstance<Track>()
                .filter { it.articleTeaser.id == teaserId }
                .forEach { if (selected) queuedItems.add(it.articleTeaser) else queuedItems.remove(it.articleTeaser) }
            // The count and duration are recomputed from the whole set after each change, so they
            // always match the current selection.
            val duration = joinAudioIds()
            setState { copy(totalSelected = queuedItems.size, totalDuration = duration) }
            BuildQueueSyncAction(this@BuildQueueViewModel, teaserId, selected, 1).run()
        }
    }

    override fun setAllSelected(checkAll: Boolean) {
        viewModelScope.launch {
            awaitState().buildQueueItems
                .filterIsInstance<Track>()
                .forEach { if (checkAll) queuedItems.add(it.articleTeaser) else queuedItems.remove(it.articleTeaser) }
            val duration = joinAudioIds()
            setState { copy(totalSelected = queuedItems.size, totalDuration = duration) }
            awaitState().buildQueueItems.filterIsInstance<SectionHeader>()
                .forEach { BuildQueueSyncAction(this@BuildQueueViewModel, it.id, checkAll, 0).run() }
        }
    }

    override fun onSectionHeaderSelected(sectionHeaderId: String, selected: Boolean) {
        viewModelScope.launch {
            awaitState().buildQueueItems
                .filterIsInstance<Track>()
                .filter { it.sectionId == sectionHeaderId }
                .forEach { if (selected) queuedItems.add(it.articleTeaser) else queuedItems.remove(it.articleTeaser) }
            val duration = joinAudioIds()
            setState { copy(totalSelected = queuedItems.size, totalDuration = duration) }
            BuildQueueSyncAction(this@BuildQueueViewModel, sectionHeaderId, selected, 0).run()
        }
    }

    override fun onBuildQueue(playNext: Boolean) {
        viewModelScope.launch {
            // With an active queue, neither branch does anything: shouldPlayNext returns false,
            // and buildCustomQueue returns early. For example, with playNext false, no active
            // queue and three selected articles, a custom queue of three is built.
            if (shouldPlayNext(playNext)) buildQueueTracks() else buildCustomQueue()
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // The load runs once per onCreate, using the edition id held in state.
        viewModelScope.launch { loadEditions(awaitState().currentEditionId) }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // This runs on every resume, so returning to the screen reports another screen view.
        screenManager.onPageChanged("build_queue", "weekly")
        analyticsRepository.track(ScreenViewEvent(), null)
    }

    /** The selection passes (BuildQueueSyncAction) publish their rows through this. */
    internal fun updateState(reducer: (BuildQueueState) -> BuildQueueState) = setState(reducer)

    private suspend fun buildCustomQueue() {
        // An existing queue is never replaced.
        if (playerUseCase.activeQueueChecker.hasActiveQueue()) return
        if (queuedItems.isEmpty()) return
        // Positions follow the set's order, so selecting B, then A, then C gives A index 1.
        val contentItems =
            queuedItems
                .mapIndexed { index, article ->
                    article.toLiskovContentItem("weekly", 1, index, 1)
                }

        val trackList =
            TrackList(
                trackIds = contentItems,
                entryId = contentItems.first().id,
            )
        val contentQueue = playerUseCase.queueService.createQueue(trackList)
        // The items are dispatched to the store before playQueue is called with the new queue's
        // id.
        playerUseCase.queueStore.dispatch(ItemsAction(contentQueue.items))
        playerController.playTrack(contentQueue.queueId, "", "custom")
        trackBuildQueueEventUseCase.track(EventNameParam("queue_build_complete"))
        setState { copy(isQueueBuilt = true) }
    }

    private suspend fun buildQueueTracks() {
        if (queuedItems.isEmpty()) return
        val items = queuedItems.mapIndexed { index, article -> article.toLiskovContentItem("weekly", 1, index, 1) }
        // Unlike the custom queue, this passes an empty entryId and starts with play() after
        // changing the playback mode, not with playQueue.
        val contentQueue = playerUseCase.queueService.createQueue(TrackList(trackIds = items, entryId = ""))
        playerUseCase.queueStore.dispatch(ItemsAction(contentQueue.items))
        playerUseCase.playbackSettings.setMode(2)
        playerController.playTrack(contentQueue.queueId, "", "custom")
        trackBuildQueueEventUseCase.track(EventNameParam("queue_build_complete"))
        setState { copy(isQueueBuilt = true) }
    }

    // Formats the summed audio duration of the queued articles; empty when formatting fails.
    internal fun joinAudioIds(): String {
        return try {
            // Articles without audio add nothing to the sum. With durations 120 and 300,
            // formatDuration receives 420.
            formatDuration(
                queuedItems
                    .mapNotNull { it.audio }
                    .map { it.duration }
                    .sum(),
            )
        } catch (e: Exception) {
            ""
        }
    }

    private suspend fun loadEditions(editionId: String) {
        addedCount = 0
        try {
            // CACHE_FIRST asks for cached data before fetching it. A failed result becomes null,
            // and a missing edition, details or sections list gives an empty item list rather than
            // an error.
            val edition = getMiveViaFullUseCase.execute(editionId, FetchPolicy.CacheFirst).getOrNull()
            val items =
                edition?.details?.let { details ->
                    details.sections?.flatMap { section ->
                        val header =
                            if (section.articles.any { it.isPlayable() }) {
                                SectionHeader(
                                    section.id,
                                    section.title,
                                    trackListIds = section.articles.filter { it.isPlayable() }.map { it.id },
                                    isSelected = false,
                                )
                            } else {
                                null
                            }
                        // Each section yields an optional header followed by its teasers. For
                        // example, three teasers with two playable give a header listing two ids,
                        // then two Tracks; the nulls for the rest are removed below.
                        listOf(header) +
                            section.articles.map { teaser ->
                                if (teaser.isPlayable()) {
                                    addedCount++
                                    val article =
                                        teaser.toArticle(
                                            sectionId = section.id,
                                            sectionTitle = section.title,
                                            collectionType = CollectionType.WEEKLY_EDITION_COLLECTION,
                                            editionId = details.id,
                                            editionDate = details.publishDate,
                                            isMiveVia = true,
                                        )
                                    Track(
                                        section.id,
                                        article,
                                        false,
                                        listenedContentRepository.isListened(teaser.id),
                                    )
                                } else {
                                    null
                                }
                            }
                    }
                }?.filterNotNull()
            setState { copy(buildQueueItems = items ?: emptyList()) }
        } catch (e: Exception) {
            // On failure the error is only logged, and the items already in state are kept.
            val error = e.toAppError()
            Logger.log("Liskov exception $error.")
        }
    }

    // Only teasers with a usable audio file can be queued.
    private fun ArticleTeaser.isPlayable(): Boolean {
        return this.audio?.run {
            // A duration of zero still counts as playable; only a missing audio object, an empty
            // url or a negative duration is rejected.
            url.isNotEmpty() && duration >= 0
        } ?: false
    }

    private suspend fun shouldPlayNext(trackId: Boolean): Boolean {
        // True only when there is no active queue, trackId is true and at least one article is
        // selected.
        return !(playerUseCase.activeQueueChecker.hasActiveQueue() || !trackId || queuedItems.isEmpty())
    }
}
