/*
 * Runs the downloads screen for editions and podcast episodes as an MVI view model. View actions
 * enter through handleAction, which does one of three things: updates the UI state by copying it
 * through sendAction, emits one-off navigation or playback events through sendEvent, or calls the
 * download use cases. Initial state comes from remote flags, and init starts collectors that keep
 * the downloaded edition and episode lists in state. Download and delete calls run in coroutines.
 * Screen-view and download analytics are built from the screen manager's navigation data and the
 * selected tab.
 */
package app.foryou.downloads

import androidx.lifecycle.viewModelScope
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.coroutines11.StringResourceProvider
import app.podcast.DownloadedEpisode
import app.podcast.audio.EpisodeAudioParam
import app.podcast.ui.EpisodeUiModel
import app.podcast.ui.toUiModel
import app.task2.EditionType
import app.dialog.AlertDialogManager
import app.dialog.TwoHorizontalButtonsDialog
import app.dialog.AlertDialogState
import app.experiments.GetExperimentBooleanUseCase
import app.experiments.GetFeatureFlagUseCase
import app.mvi.BaseMviViewModel
import app.navigation.state.ScreenManager
import app.foryou.downloads.contract.DownloadItem
import app.foryou.downloads.contract.ForYouDownloadsUiEvent
import app.scrollstate.ForYouDownloadsUiState
import app.foryou.downloads.contract.ForYouDownloadsViewAction
import downloads.ForYouDownloadsUseCases
import app.foryou.tabs.ForYouDownloadsTab
import analytics.info.ContentInfo
import analytics.info.EventDetailInfo
import analytics.info.MediaInfo
import analytics.info.NavigationInfo
import analytics.info.ScreenInfo
import analytics.tracking.DownloadTrackingParam
import analytics.tracking.ScreenViewTrackingParam

/**
 * State changes always go through sendAction with a copy of the current state. currentState is
 * read directly when a handler needs a snapshot.
 */
class ForYouDownloadsViewModel(
    private val useCases: ForYouDownloadsUseCases,
    private val alertDialogManager: AlertDialogManager,
    private val stringResourceProvider: StringResourceProvider,
    private val screenManager: ScreenManager,
    private val getExperimentBooleanUseCase: GetExperimentBooleanUseCase,
    private val getFeatureFlagUseCase: GetFeatureFlagUseCase,
    private val defaultDispatcher: CoroutineDispatcher,
) : BaseMviViewModel<ForYouDownloadsUiState, ForYouDownloadsViewAction>() {
    // Set when the screen is shown while downloads are still in progress.
    private var pendingRefresh = false

    // Tab whose downloads are currently being deleted.
    private var downloadManager = MutableStateFlow<ForYouDownloadsTab?>(null)

    override fun getInitialState(): ForYouDownloadsUiState {
        // The first flag gates the second. When it is off, the HLS download flag is never queried.
        val killSwitchOn = getExperimentBooleanUseCase(
            GetExperimentBooleanUseCase.Param(
                featureFlag = RemoteConfigKey.PLAY_GLOBAL_LAUNCH_ENABLED,
                defaultValue = true,
            )
        )
        // Examples: first flag off gives audioVisualEnabled false and the EDITIONS tab, whatever
        // the HLS flag says. First flag on and HLS flag on gives true and PODCASTS.
        val audioVisualEnabled = if (killSwitchOn) {
            getFeatureFlagUseCase(
                param = GetFeatureFlagUseCase.Param(
                    key = RemoteConfigKey.PLAY_HLS_DOWNLOAD_ENABLED,
                    defaultValue = true,
                )
            )
        } else {
            false
        }
        val initialSelectedTab =
            if (audioVisualEnabled) ForYouDownloadsTab.PODCASTS else ForYouDownloadsTab.EDITIONS
        // showPageEnabled is fixed here from the same experiment key that init reads again. The
        // episode collectors rely on the two readings agreeing.
        return ForYouDownloadsUiState(
            selectedTab = initialSelectedTab,
            audioVisualEnabled = audioVisualEnabled,
            showPageEnabled = getExperimentBooleanUseCase(
                GetExperimentBooleanUseCase.Param(
                    featureFlag = RemoteConfigKey.UNIFIED_AV_SHOW_PAGE_ENABLED,
                    defaultValue = false,
                )
            ),
        )
    }

    init {
        viewModelScope.launch {
            // Each emission replaces the whole edition list, so a deletion done by the use cases
            // shows up here as a shorter list.
            useCases.observeDownloadedEditions().collect { editions ->
                sendAction { it.copy(downloadedEditions = editions) }
            }
        }
        viewModelScope.launch {
            // When showPageEnabled is set, this collector returns the state unchanged. The
            // collector started below then owns downloadedPodcasts, so the list without audio URLs
            // never overwrites the list that has them.
            useCases.observeDownloadedEpisodes().collect { episodes ->
                sendAction { if (it.showPageEnabled) it else it.copy(downloadedPodcasts = episodes.map { episode -> episode.toUiModel() }) }
            }
        }
        val showPageOn = getExperimentBooleanUseCase(
            GetExperimentBooleanUseCase.Param(
                featureFlag = RemoteConfigKey.UNIFIED_AV_SHOW_PAGE_ENABLED,
                defaultValue = false,
            )
        )
        if (showPageOn) {
            viewModelScope.launch {
                // Each emission is mapped in full before state is updated. toEpisodeUiModel
                // suspends once per episode, in order, so a list of n episodes costs n audio
                // lookups before anything is shown.
                useCases.observeDownloadedEpisodes().collect { episodes ->
                    val podcasts = episodes.map { toEpisodeUiModel(it) }
                    sendAction { it.copy(downloadedPodcasts = podcasts) }
                }
            }
        }
    }

    override fun handleAction(action: ForYouDownloadsViewAction) {
        when (action) {
            is ForYouDownloadsViewAction.ScreenShown -> {
                // While downloads are in progress, the screen view is not tracked and only
                // pendingRefresh is set.
                if (currentState.isDownloading) {
                    pendingRefresh = true
                } else {
                    selectTab(currentState.selectedTab)
                }
            }

            is ForYouDownloadsViewAction.TabSelected -> {
                val tab = action.tab
                // Tracking runs only on a real tab change, so tapping the tab already selected
                // sends no screen view. The state update below runs either way.
                if (tab != currentState.selectedTab) {
                    selectTab(tab)
                }
                sendAction { it.copy(selectedTab = tab) }
            }

            is ForYouDownloadsViewAction.BrowseAllEditionsClicked -> {
                sendAction { it.copy(isEditMode = false) }
            }

            is ForYouDownloadsViewAction.BrowseAllPodcastsClicked -> {
                sendAction { it.copy(isEditMode = false) }
            }

            is ForYouDownloadsViewAction.EditionClicked -> {
                val editionId = action.id
                viewModelScope.launch {
                    sendEvent(ForYouDownloadsUiEvent.GoToWeeklyCover(editionId))
                }
            }

            is ForYouDownloadsViewAction.GlobalEditionsClicked -> {
                sendEvent(ForYouDownloadsUiEvent.ShowGlobalEditions)
            }

            is ForYouDownloadsViewAction.EpisodeClicked -> {
                val episodeId = action.episodeId
                viewModelScope.launch {
                    sendEvent(ForYouDownloadsUiEvent.OpenEpisode(episodeId))
                }
            }

            is ForYouDownloadsViewAction.EpisodeDetailsClicked -> {
                sendEvent(
                    ForYouDownloadsUiEvent.NavigateToEpisodePage(action.episodeId)
                )
            }

            is ForYouDownloadsViewAction.ShowEditionsClicked -> {
                sendEvent(ForYouDownloadsUiEvent.NavigateToEditions)
            }

            is ForYouDownloadsViewAction.ShowPodcastsClicked -> {
                sendEvent(ForYouDownloadsUiEvent.NavigateToPodcasts)
            }

            is ForYouDownloadsViewAction.EditClicked -> {
                sendAction { it.copy(isEditMode = true, selectedTab = action.tab) }
            }

            is ForYouDownloadsViewAction.DoneEditingClicked -> {
                sendAction { it.copy(isEditMode = false, selectedTab = action.tab) }
            }

            is ForYouDownloadsViewAction.DownloadSettingsClicked -> {
                sendAction { it.copy(isEditMode = false) }
            }

            is ForYouDownloadsViewAction.DownloadClicked -> {
                // With nothing in selectedSearchState, the click is ignored.
                val current = currentState.selectedSearchState ?: return
                // This snapshot is passed to enqueueDownload, so tracking uses the lists as they
                // were at click time, even if the collectors change state while downloadContent
                // runs.
                val state = currentState

                val request = when (current) {
                    is DownloadItem.Edition -> {
                        val edition = state.downloadedEditions.firstOrNull { it.id == current.id }
                        val attachments = buildList {
                            // An edition not yet in downloadedEditions still gets a ZIP request
                            // keyed by its own id. A known edition gets one only when zipAvailable
                            // is true.
                            if (edition == null || edition.zipAvailable) {
                                add(EditionType.EDITION_ZIP to current.id)
                            }
                            val pdfId = edition?.pdfId
                            // Example: a known edition with zipAvailable false, pdfAvailable true
                            // and pdfId "p1" yields just [EDITION_PDF to "p1"]. With both
                            // available, it yields the ZIP pair followed by the PDF pair.
                            if (edition != null && edition.pdfAvailable && pdfId != null) {
                                add(EditionType.EDITION_PDF to pdfId)
                            }
                        }
                        // Arguments are, in order, the attachments, the tab credited in analytics,
                        // and the description passed to downloadContent.
                        DownloadRequest(
                            attachments,
                            ForYouDownloadsTab.EDITIONS,
                            "edition: editionId=${current.id}",
                        )
                    }

                    is DownloadItem.Episode -> {
                        val episodeId = current.id
                        DownloadRequest(
                            listOf(EditionType.PODCAST_EPISODE to episodeId),
                            ForYouDownloadsTab.PODCASTS,
                            "podcast episode: episodeId=$episodeId",
                        )
                    }
                }

                // Tracking runs only after downloadContent returns inside this coroutine. If that
                // call throws, no download event is sent.
                viewModelScope.launch {
                    useCases.downloadContent(request.attachments, request.description)
                    enqueueDownload(
                        item = current,
                        state = state,
                        selectedTab = request.tab,
                        attachments = request.attachments,
                    )
                }
            }

            is ForYouDownloadsViewAction.DeleteAllClicked -> {
                val state = currentState
                val tab = state.selectedTab
                // The count is taken from the lists as they are now, so the title matches what the
                // user sees. For example, 3 editions selects the plural form for 3 and formats 3
                // into it.
                val count = when (tab) {
                    ForYouDownloadsTab.EDITIONS -> state.downloadedEditions.size
                    ForYouDownloadsTab.PODCASTS -> state.downloadedPodcasts.size
                }
                val titleRes = when (tab) {
                    ForYouDownloadsTab.EDITIONS -> R.plurals.for_you_downloads_delete_title_editions
                    ForYouDownloadsTab.PODCASTS -> R.plurals.for_you_downloads_delete_title_podcasts
                }
                val title = stringResourceProvider.getQuantityString(titleRes, count, count)
                var message = stringResourceProvider.getString(R.string.for_you_downloads_delete_message)
                val dialog = TwoHorizontalButtonsDialog(
                    cancelLabel = stringResourceProvider.getString(R.string.cancel),
                    cancelTag = "downloads-delete-all-cancel-button",
                    cancelAction = { alertDialogManager.dismiss() },
                    confirmLabel = stringResourceProvider.getString(R.string.for_you_downloads_delete_label),
                    confirmTag = "downloads-delete-all-confirm-button",
                    confirmAction = { handleAction(ForYouDownloadsViewAction.DeleteAllConfirmed(tab)) },
                )
                val alertDialog = AlertDialogState(
                    title = title,
                    message = message,
                    onDismissRequest = { alertDialogManager.dismiss() },
                    buttons = dialog,
                    icon = null,
                )
                alertDialogManager.show(alertDialog)
            }

            is ForYouDownloadsViewAction.DeleteAllConfirmed -> {
                val tab = action.tab
                alertDialogManager.dismiss()
                // The count must be read before the list is emptied below, because
                // deleteAllDownloads receives it.
                val count = when (tab) {
                    ForYouDownloadsTab.EDITIONS -> currentState.downloadedEditions.size
                    ForYouDownloadsTab.PODCASTS -> currentState.downloadedPodcasts.size
                }
                downloadManager.value = tab
                // The list is cleared in state at once, before the deletion in the use case
                // finishes.
                sendAction { state ->
                    when (tab) {
                        ForYouDownloadsTab.EDITIONS -> state.copy(downloadedEditions = emptyList())
                        ForYouDownloadsTab.PODCASTS -> state.copy(downloadedPodcasts = emptyList())
                    }
                }

                // Deletion runs on the injected default dispatcher, off the main thread, and
                // nothing is sent back to state when it completes.
                viewModelScope.launch(defaultDispatcher) {
                    useCases.deleteAllDownloads(tab, count)
                }
            }

            is ForYouDownloadsViewAction.PlayEpisodeClicked -> {
                val episodeId = action.episodeId
                // Playback works only in show-page mode, because only then do the UI models carry
                // an audioUrl filled in by toEpisodeUiModel.
                if (currentState.showPageEnabled) {
                    val current = currentState.downloadedPodcasts.firstOrNull { it.id == episodeId }
                        ?: return
                    // A missing episode, or a null or blank URL, ends the action silently with no
                    // event.
                    val url = current.audioUrl
                        ?.takeIf { it.isNotBlank() }
                        ?: return
                    viewModelScope.launch {
                        sendEvent(ForYouDownloadsUiEvent.PlayAudio(url, current))
                    }
                }
            }
        }
    }

    /** Maps a downloaded episode to its UI model, attaching the episode's audio url. */
    private suspend fun toEpisodeUiModel(episode: DownloadedEpisode): EpisodeUiModel {
        // A null audio result leaves audioUrl null, which PlayEpisodeClicked later treats as not
        // playable.
        val audio = useCases.getEpisodeAudio(EpisodeAudioParam(episode.metadata.id))
        val audioUrl = audio?.url
        return episode.toUiModel().copy(audioUrl = audioUrl)
    }

    private fun buildScreenInfo(): NavigationInfo {
        // Values are read from the screen manager at call time. In selectTab this happens after
        // trackScreen, so the navigation info reflects whatever state that call leaves behind.
        val tabState = screenManager.tabsScreenTracker.getState()
        return NavigationInfo(
            currentScreen = screenManager.currentPage,
            previousScreen = screenManager.previousPage,
            currentTabName = tabState.currentTabName,
            currentTabIndex = tabState.currentTabIndex,
            previousTabName = screenManager.previousTabName,
        )
    }

    private fun selectTab(tab: ForYouDownloadsTab) {
        val tabValue = tab.value
        // The tab's value serves both as the tracked screen name and as the ScreenInfo name below.
        screenManager.trackScreen(tabValue, "for_you")
        val navigationInfo = buildScreenInfo()
        val screenInfo = ScreenInfo(
            name = tab.value,
            contentTypeAlias = "for_you_downloads",
            contentSource = "for_you",
        )
        useCases.trackScreenView(ScreenViewTrackingParam(navigationInfo, screenInfo))
    }

    /**
     * Tracks the download of the given edition or podcast episode together
     * with the attachments that were requested.
     */
    private fun enqueueDownload(
        item: DownloadItem,
        state: ForYouDownloadsUiState,
        selectedTab: ForYouDownloadsTab,
        attachments: List<Pair<EditionType, String>>,
    ) {
        // This sends the analytics event only. The download itself is requested by downloadContent
        // before this is called.
        val navigationInfo = buildScreenInfo()
        val section = selectedTab.section
        val screenInfo = ScreenInfo(
            name = selectedTab.value,
            contentTypeAlias = "for_you_downloads",
            contentSource = "for_you",
        )
        // A PDF-only edition download is reported as the weekly PDF.
        val isWeeklyPdf = item is DownloadItem.Edition &&
            attachments.any { it.first == EditionType.EDITION_PDF } &&
            attachments.none { it.first == EditionType.EDITION_ZIP }
        // Example: a PDF-only edition request gives "weekly_pdf". A ZIP+PDF request gives
        // selectedTab.elementName.
        val eventLabel = EventDetailInfo(element = if (isWeeklyPdf) "weekly_pdf" else selectedTab.elementName)

        when (item) {
            is DownloadItem.Edition -> {
                // The edition may not be downloaded yet, in which case every content field falls
                // back to an empty string. contentId fills both contentId and editionId.
                val media = state.downloadedEditions.firstOrNull { it.id == item.id }
                val contentInfo = ContentInfo(
                    contentId = media?.contentId ?: "",
                    title = media?.title ?: "",
                    seriesTitle = "",
                    seriesId = "",
                    section = section,
                    editionId = media?.contentId ?: "",
                    editionDate = media?.date ?: "",
                )
                val mediaInfo = MediaInfo(
                    mediaDescription = "",
                    mediaStream = "",
                )
                useCases.trackDownload(
                    DownloadTrackingParam(contentInfo, navigationInfo, eventLabel, screenInfo, mediaInfo)
                )
            }

            is DownloadItem.Episode -> {
                val media = state.downloadedPodcasts.firstOrNull { it.id == item.id }
                // mediaStream is "video" only for a known episode whose mediaType is exactly
                // "VIDEO". Unknown episodes and all other types are reported as "podcast".
                val isVideo = media != null && media.mediaType == "VIDEO"
                val contentInfo = ContentInfo(
                    contentId = media?.id ?: "",
                    title = media?.title ?: "",
                    seriesTitle = media?.seriesTitle ?: "",
                    seriesId = media?.seriesId ?: "",
                    section = section,
                    editionId = "",
                    editionDate = "",
                )
                val mediaInfo = MediaInfo(
                    mediaDescription = "",
                    mediaStream = if (isVideo) "video" else "podcast",
                )
                useCases.trackDownload(
                    DownloadTrackingParam(contentInfo, navigationInfo, eventLabel, screenInfo, mediaInfo)
                )
            }
        }
    }
}
