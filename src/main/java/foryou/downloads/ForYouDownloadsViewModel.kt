/*
 * Drives the For You downloads screen by keeping downloaded editions and episodes in MVI state and
 * turning user actions into state updates, navigation events, deletions and analytics calls. The
 * init block subscribes to the downloads stream, which clears isLoading and replays any refresh
 * that was deferred while loading. Download-status changes trigger refreshDownloads, whose results
 * come back through that same stream. handleAction is the single entry point for actions, and
 * delete-all goes through a confirmation dialog whose confirm button re-enters handleAction with
 * ConfirmDelete. Screen views are tracked by selectContentType and deletes by trackDeleteRequest,
 * both using buildScreenData for the current page and tab.
 */
package foryou.downloads

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.viewModelScope
import app.analytics.info.ContentInfo2
import app.analytics.info.EventDetail
import app.analytics.info.MediaInfo
import app.analytics.info.ScreenData
import app.analytics.info.ScreenInfo
import app.analytics5.ContentMediaParam
import app.analytics5.NavigationScreenParam
import app.article.ui.StringResourceProvider
import app.coroutines2.UseCases
import app.dialog.AlertDialogManager
import app.dialog.AlertDialogState
import app.dialog.TwoHorizontalButtonsState
import download.DownloadType as DownloadTaskId
import app.mvi.BaseMviViewModel
import app.navigation.ContentType
import app.navigation.ScreenManager
import app.podcast.PodcastEpisode
import app.podcast.toDisplayItemFromSection
import app.podcast2.EpisodeIdKey
import app.remoteconfig.FlagParam
import app.remoteconfig.GetFlagUseCase
import app.remoteconfig.GetStickyFlagUseCase
import app.remoteconfig.StickyFlagParam
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import navigation.ClearSelection
import navigation.ConfirmDelete
import navigation.ContentTypeSelected
import navigation.DownloadDeleteRequest
import navigation.EditionDeleteRequest
import navigation.EpisodeClicked
import navigation.EpisodeDeleteRequest
import navigation.ForYouDownloadsAction
import navigation.ForYouDownloadsState
import navigation.MenuBadge
import navigation.MenuEntry
import navigation.MenuFooter
import navigation.MenuIcon
import navigation.MenuRoot
import navigation.MenuSeparator
import navigation.MenuTitle
import navigation.MenuToggle
import navigation.NavigationEvent
import navigation.OpenArticle
import navigation.OpenPodcast
import navigation.RefreshDownloads
import navigation.SelectAllDownloads
import navigation.ToggleEpisode

/**
 * getExperimentBooleanUseCase reads sticky flags and getFeatureFlagUseCase reads plain flags; both
 * are read when the initial state is built and in init. defaultDispatcher hosts only the
 * delete-all coroutine.
 */
@Suppress("LongMethod", "LongParameterList", "TooManyFunctions")
@StabilityInferred(parameters = 0)
class ForYouDownloadsViewModel(
    private val useCases: UseCases,
    private val alertDialogManager: AlertDialogManager,
    private val stringResourceProvider: StringResourceProvider,
    private val screenManager: ScreenManager,
    private val getExperimentBooleanUseCase: GetStickyFlagUseCase,
    private val getFeatureFlagUseCase: GetFlagUseCase,
    private val defaultDispatcher: CoroutineDispatcher,
) : BaseMviViewModel<ForYouDownloadsAction, ForYouDownloadsState>() {
    /** Set when a refresh is requested while the downloads are still loading. */
    private var reloadPending = false

    /** Content type last confirmed for deleting all of its downloads. */
    private val selectionState = MutableStateFlow<ContentType?>(null)

    /**
     * All collectors run on viewModelScope, so they stop when the view model is cleared. The
     * watched-ids collector is started only when its flag is on.
     */
    init {
        viewModelScope.launch {
            // Each emission maps every episode through buildEpisode, which suspends for one
            // podcast lookup per episode, so state is updated only after all lookups for that
            // emission finish.
            useCases.observeDownloads().collect { downloads ->
                val episodes = downloads.episodes.map { buildEpisode(it) }
                updateState {
                    copy(
                        isLoading = false,
                        downloadedEditions = downloads.editions,
                        downloadedEpisodes = episodes,
                    )
                }
                // A RefreshDownloads that arrived while isLoading was true set reloadPending.
                // Clearing it before replaying tracks the screen view once for the selected
                // content type, not once per later emission.
                if (reloadPending) {
                    reloadPending = false
                    selectContentType(state.value.selectedContentType)
                }
            }
        }

        // Any status change only asks for a refresh; the refreshed data arrives through the
        // observeDownloads collector above.
        viewModelScope.launch {
            useCases.observeDownloadStatus().collect { useCases.refreshDownloads() }
        }

        // The flag is read once here. If it is off, watchedEpisodeIds keeps its initial value for
        // the life of the view model.
        if (getExperimentBooleanUseCase(
                param = StickyFlagParam(
                    key = RemoteConfigKey.UNIFIED_AV_SHOW_PAGE_ENABLED,
                    defaultValue = false,
                ),
            )
        ) {
            viewModelScope.launch {
                useCases.observeWatchedEpisodeIds().collect { ids ->
                    updateState { copy(watchedEpisodeIds = ids) }
                }
            }
        }
    }

    /**
     * Converts the episode to its display item and fills podcastId from a lookup by episode id. A
     * null lookup result leaves podcastId null, and ToggleEpisode then opens nothing for that
     * episode.
     */
    suspend fun buildEpisode(e: PodcastEpisode) = e.toDisplayItemFromSection().copy(
        podcastId = useCases.podcastUseCase.fetchPodcast(EpisodeIdKey(e.episode.id))?.podcastId,
    )

    /**
     * Sends one content-media analytics event after a delete. state is a snapshot taken before the
     * delete, so the deleted item can still be found; when it is not found, fields fall back to
     * empty strings.
     */
    @Suppress("LongMethod")
    fun trackDeleteRequest(
        request: DownloadDeleteRequest,
        state: ForYouDownloadsState,
        contentType: ContentType,
        itemsToDelete: List<Pair<DownloadTaskId, String>>,
    ) {
        val screenData = buildScreenData()
        val analyticsValue = contentType.analyticsValue
        val screenInfo = ScreenInfo(
            screenLabel = contentType.screenName,
            screenType = "for_you_downloads",
            screenTopic = "for_you",
        )
        // Example: an edition with only a PDF gives itemsToDelete [EDITION_PDF to pdfId], so the
        // event type is weekly_pdf. An edition with both zip and PDF also has EDITION_ZIP, so
        // contentType.eventType is used.
        val isWeeklyPdf = request is EditionDeleteRequest &&
            itemsToDelete.any { (taskId, _) -> taskId == DownloadTaskId.EDITION_PDF } &&
            itemsToDelete.none { (taskId, _) -> taskId == DownloadTaskId.EDITION_ZIP }
        val eventDetail = EventDetail(eventType = if (isWeeklyPdf) "weekly_pdf" else contentType.eventType)

        when (request) {
            is EditionDeleteRequest -> {
                // Editions are matched by editionId. contentId is reused for commentId, and
                // subtitle is used for productName.
                val item = state.downloadedEditions.firstOrNull { it.editionId == request.editionId }
                useCases.trackContentMedia(
                    ContentMediaParam(
                        contentInfo = ContentInfo2(
                            contentId = item?.contentId ?: "",
                            contentName = item?.title ?: "",
                            imageUrl = "",
                            contentTopic = "",
                            contentType = analyticsValue,
                            commentId = item?.contentId ?: "",
                            productName = item?.subtitle ?: "",
                        ),
                        screenData = screenData,
                        eventDetail = eventDetail,
                        screenInfo = screenInfo,
                        mediaInfo = MediaInfo(mediaLabel = "", mediaType = ""),
                    ),
                )
            }

            is EpisodeDeleteRequest -> {
                val item = state.downloadedEpisodes.firstOrNull { it.id == request.episodeId }
                // Only the exact type string VIDEO counts as video; a missing item or any other
                // type is reported as podcast.
                val isVideo = item != null && item.type == "VIDEO"
                useCases.trackContentMedia(
                    ContentMediaParam(
                        contentInfo = ContentInfo2(
                            contentId = item?.id ?: "",
                            contentName = item?.title ?: "",
                            imageUrl = item?.imageUrl ?: "",
                            contentTopic = item?.podcastTitle ?: "",
                            contentType = analyticsValue,
                            commentId = "",
                            productName = "",
                        ),
                        screenData = screenData,
                        eventDetail = eventDetail,
                        screenInfo = screenInfo,
                        mediaInfo = MediaInfo(mediaLabel = "", mediaType = if (isVideo) "video" else "podcast"),
                    ),
                )
            }
        }
    }

    override fun createInitialState(): ForYouDownloadsState {
        // showPage needs both flags. Each defaults to true, so with no configured values the page
        // is shown and opens on PODCASTS; otherwise it opens on EDITIONS.
        val showPage = getExperimentBooleanUseCase(
            param = StickyFlagParam(key = RemoteConfigKey.PLAY_GLOBAL_LAUNCH_ENABLED, defaultValue = true),
        ) && getFeatureFlagUseCase(
            param = FlagParam(key = RemoteConfigKey.PLAY_HLS_DOWNLOAD_ENABLED, defaultValue = true),
        )
        // showAvSection reads the same sticky flag that init uses to decide whether to collect
        // watched episode ids. ToggleEpisode does nothing while it is false.
        return ForYouDownloadsState(
            selectedContentType = if (showPage) ContentType.PODCASTS else ContentType.EDITIONS,
            showPage = showPage,
            showAvSection = getExperimentBooleanUseCase(
                param = StickyFlagParam(
                    key = RemoteConfigKey.UNIFIED_AV_SHOW_PAGE_ENABLED,
                    defaultValue = false,
                ),
            ),
        )
    }

    @Suppress("LongMethod", "CyclomaticComplexMethod")
    override fun handleAction(action: ForYouDownloadsAction) {
        when (action) {
            is RefreshDownloads -> if (state.value.isLoading) {
                reloadPending = true
            } else {
                selectContentType(state.value.selectedContentType)
            }
            is ContentTypeSelected -> {
                // Screen-view tracking fires only on an actual change. The selection for deletion
                // is cleared even when the same type is picked again.
                if (action.contentType != state.value.selectedContentType) {
                    selectContentType(action.contentType)
                }
                updateState { copy(selectedContentType = action.contentType, selectedForDeletion = emptySet()) }
            }
            is MenuRoot -> updateState { copy(openMenuId = null) }
            is MenuSeparator -> updateState { copy(activeHelpDialog = null) }
            is OpenArticle -> {
                val articleId = action.articleId
                viewModelScope.launch { useCases.openArticle(articleId) }
            }
            is MenuIcon -> dispatchEvent(NavigationEvent.OpenMenu)
            is OpenPodcast -> {
                val podcastId = action.podcastId
                viewModelScope.launch { useCases.openPodcast(podcastId) }
            }
            is EpisodeClicked -> dispatchEvent(NavigationEvent.NavigateToEpisodePage(action.episodeId))
            is MenuEntry -> dispatchEvent(NavigationEvent.ShowHelp)
            is MenuToggle -> dispatchEvent(NavigationEvent.HideMenu)
            is SelectAllDownloads -> updateState {
                // Selects every id of the currently shown type. Editions use editionId and
                // episodes use id, the same keys that the delete requests carry.
                copy(
                    selectedForDeletion = when (selectedContentType) {
                        ContentType.EDITIONS -> downloadedEditions.map { it.editionId }.toSet()
                        ContentType.PODCASTS -> downloadedEpisodes.map { it.id }.toSet()
                    },
                )
            }
            is ClearSelection -> updateState { copy(selectedForDeletion = emptySet()) }
            is MenuFooter -> updateState { copy(activeHelpDialog = null) }
            is MenuBadge -> {
                // Without a pending delete request, the action is ignored.
                val request = state.value.pendingDeleteRequest ?: return
                // The snapshot is taken before launching so that trackDeleteRequest can still find
                // the item's title and ids after the deletion changes state.
                val currentState = state.value
                // DeleteTarget bundles the task list, the content type used for tracking, and a
                // label passed to deleteDownloads.
                val (itemsToDelete, contentType, traceLabel) = when (request) {
                    is EditionDeleteRequest -> {
                        val item = currentState.downloadedEditions.firstOrNull { it.editionId == request.editionId }
                        // Example: an unknown edition id yields only [EDITION_ZIP to editionId].
                        // An edition with hasZip, hasPdf and pdfId p1 yields the zip entry keyed
                        // by editionId plus the PDF entry keyed by p1. A PDF entry is added only
                        // when pdfId is non-null.
                        val tasks = buildList {
                            if (item == null || item.hasZip) add(DownloadTaskId.EDITION_ZIP to request.editionId)
                            val pdfId = item?.pdfId
                            if (item != null && item.hasPdf && pdfId != null) add(DownloadTaskId.EDITION_PDF to pdfId)
                        }
                        DeleteTarget(tasks, ContentType.EDITIONS, "edition: editionId=${request.editionId}")
                    }
                    is EpisodeDeleteRequest -> DeleteTarget(
                        listOf(DownloadTaskId.PODCAST_EPISODE to request.episodeId),
                        ContentType.PODCASTS,
                        "podcast episode: episodeId=${request.episodeId}",
                    )
                }
                viewModelScope.launch {
                    useCases.deleteDownloads(itemsToDelete, traceLabel)
                    // Tracking runs after deleteDownloads returns, so if that call throws, no
                    // event is sent.
                    trackDeleteRequest(request, currentState, contentType, itemsToDelete)
                }
            }
            is MenuTitle -> {
                val currentState = state.value
                val contentType = currentState.selectedContentType
                // count is taken when the dialog opens. It is used both to pick the plural form
                // and as the format argument.
                val count = when (contentType) {
                    ContentType.EDITIONS -> currentState.downloadedEditions.size
                    ContentType.PODCASTS -> currentState.downloadedEpisodes.size
                }
                // Nothing is deleted here; only the dialog's confirm button starts the deletion,
                // through ConfirmDelete.
                alertDialogManager.showAlertDialog(
                    AlertDialogState(
                        title = stringResourceProvider.getQuantityString(
                            when (contentType) {
                                ContentType.EDITIONS -> R.plurals.for_you_downloads_delete_title_editions
                                ContentType.PODCASTS -> R.plurals.for_you_downloads_delete_title_podcasts
                            },
                            count,
                            count,
                        ),
                        text = stringResourceProvider.getString(R.string.for_you_downloads_delete_message),
                        onDismissRequest = { alertDialogManager.dismissDialog() },
                        icon = null,
                        alertDialogButton = TwoHorizontalButtonsState(
                            dismissButtonText = stringResourceProvider.getString(R.string.cancel),
                            dismissButtonTestTag = "downloads-delete-all-cancel-button",
                            onDismiss = { alertDialogManager.dismissDialog() },
                            confirmButtonText = stringResourceProvider.getString(R.string.for_you_downloads_delete_label),
                            confirmButtonTestTag = "downloads-delete-all-confirm-button",
                            onConfirm = { handleAction(ConfirmDelete(contentType)) },
                        ),
                    ),
                )
            }
            is ConfirmDelete -> {
                // The dialog is dismissed first. count is then read from the current state, which
                // can differ from the number shown in the title if downloads changed while the
                // dialog was open.
                alertDialogManager.dismissDialog()
                val contentType = action.contentType
                val count = when (contentType) {
                    ContentType.EDITIONS -> state.value.downloadedEditions.size
                    ContentType.PODCASTS -> state.value.downloadedEpisodes.size
                }
                selectionState.value = contentType
                // The selection and any pending single-item request are cleared before the
                // delete-all work starts.
                updateState { copy(selectedForDeletion = emptySet(), pendingDeleteRequest = null) }
                // The delete-all work runs on defaultDispatcher, not on the scope's default
                // dispatcher.
                viewModelScope.launch(defaultDispatcher) {
                    useCases.deleteAllDownloads(contentType, count)
                }
            }
            is ToggleEpisode -> {
                // Opening a show page requires the AV section flag and a downloaded episode with
                // the given id.
                if (!state.value.showAvSection) return
                val episodeId = action.episodeId
                val episode = state.value.downloadedEpisodes.firstOrNull { it.id == episodeId } ?: return
                // ifBlank turns an empty or whitespace-only podcastId into null, so such episodes
                // open nothing.
                episode.podcastId?.ifBlank { null }?.let { podcastId ->
                    viewModelScope.launch {
                        useCases.openPodcastShowPage(podcastId, episode)
                    }
                }
            }
        }
    }

    /**
     * Builds [ScreenData] from the current screen and navigation state.
     */
    fun buildScreenData(): ScreenData {
        // The navigation tracker's state is read once, so tabName and tabIndex come from the same
        // snapshot.
        val navigationState = screenManager.navigationTracker.currentState()
        return ScreenData(
            pageName = screenManager.pageName,
            pageType = screenManager.pageType,
            tabName = navigationState.tabName,
            tabIndex = navigationState.tabIndex,
            previousPageName = screenManager.previousPageName,
        )
    }

    /**
     * Reports a page change to [contentType] and tracks the screen view.
     */
    fun selectContentType(contentType: ContentType) {
        // This runs before buildScreenData, so whatever page name it records is read into the
        // tracked event. It is called both from the refresh path and on a content-type change.
        screenManager.onPageChanged(contentType.screenName, "for_you")
        val screenData = buildScreenData()
        // These screen-info values match the ones trackDeleteRequest sends, so screen views and
        // delete events for a content type share the same label, type and topic.
        val screenInfo = ScreenInfo(
            screenLabel = contentType.screenName,
            screenType = "for_you_downloads",
            screenTopic = "for_you",
        )
        useCases.trackNavigationScreen(
            NavigationScreenParam(
                screenData = screenData,
                screenInfo = screenInfo,
            ),
        )
    }
}
