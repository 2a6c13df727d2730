/*
 * Drives the weekly edition screen: it loads an edition into a `WeeklyUiState`, reacts to every
 * `WeeklyAction` from the UI, and sends one-off `ViewerEvent` effects such as opening a PDF, the
 * cover image or a paywall. `onEditionLoaded` is the hub after a load: it stores the edition,
 * saves it as last visited and restarts the jobs that watch teaser user data, the edition and PDF
 * downloads, and edition and PDF data. Each restart cancels the job it replaces. Download, delete
 * and dialog flows read the current edition from `stateStore()`, derive ids from it and return
 * early when no edition is loaded. Lifecycle callbacks track the screen and prefetch article
 * content when the screen resumes.
 */
package app.weekly

import actiontasks.ActionTask
import app.dialog.AlertDialogManager
import app.dialog.AlertDialog as ConfirmationDialog
import app.dialog.TwoHorizontalButtonsDialog as DialogActions
import app.dialog.ErrorDialog
import analytics4.AnalyticsRepository
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import base.BasePagerViewModel
import browse.RunBrowseEditionWorkerUseCase
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.model.article.SymeZaData
import accessrequests.ContentAccessRequest
import app.entitlement.ui.ContentType
import downloaddialog.DownloadDialogUiStateProvider
import downloadrequests.DeleteDownloadRequest
import downloadrequests.DownloadRequest
import downloadtasks.EditionDownloadTask
import app.task2.DownloadState2 as DownloadStatus
import download.DownloadType
import editiondata.MiveViaData
import editionrequests.EditionIdRequest
import editions.PrefetchLatestEditionUseCase
import editionui.toMiveVia
import app.content.feed.ArticleTeaser as ArticleItem
import app.error.DisplayError as AppError
import app.error.NetworkErrorKind as ErrorType
import app.error.ContentType as FeatureErrorCode
import errortracking.ErrorTrackingEvent
import failuremapping.failureOf
import failuremapping.isOfflineFailure
import sdk.error.SdkBaseException as Failure
import sdk.error.ErrorCodeException as NetworkFailure
import featureflag.FeatureFlagRequest
import featureflag.FeatureFlagTask
import featureflags.GetFeatureFlagUseCase
import jobs.SuspendTask
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import launchers.SuspendLauncher
import app.logging.Logger
import objecttracking.ObjectInfo
import pager.ArticlePagerSessionWriter
import pdfclicks.PdfClickEvent
import pdftracking.PdfDownloadEvent
import app.downloads.RunDownloadReconcileWorkerUseCase
import reducers.IndexedStateReducer
import regiontasks.ActionHandlerTask
import app.navigation.state.ScreenManager
import app.navigation.state.adAttributionIdentifier
import app.navigation.state.deviceAdvertisingId
import app.analytics.events.ScreenViewEvent
import shared.PermissionResult
import shared.ValueReducer
import shared.ViewModelReducer
import app.article.ui.StringResourceProvider
import tasks.SuspendBlock
import trackinginfo.ArticleInfo
import trackinginfo.PromoData
import trackinginfo.RemoteConfigInfo
import weeklydomain.WeeklyUseCases
import workers.RunPrefetchArticlesWorkerUseCase
import androidx.compose.material3.SnackbarResult
import app.content.feed.ArticleTeaser
import app.paywall4.PaywallType
import audiopaywall.ResolveAudioPaywallTypeUseCase

/**
 * Screen model whose state, actions and effects are `WeeklyUiState`, `WeeklyAction` and
 * `ViewerEvent`; as a `DefaultLifecycleObserver` its `onPause` and `onResume` run only once it is
 * added to a lifecycle.
 */
class WeeklyViewModel(
    val ioDispatcher: CoroutineDispatcher,
    val weeklyUseCases: WeeklyUseCases,
    val getFeatureFlagUseCase: GetFeatureFlagUseCase,
    val prefetchLatestEditionUseCase: PrefetchLatestEditionUseCase,
    val runPrefetchArticlesWorkerUseCase: RunPrefetchArticlesWorkerUseCase,
    val runBrowseEditionWorkerUseCase: RunBrowseEditionWorkerUseCase,
    val runDownloadReconcileWorkerUseCase: RunDownloadReconcileWorkerUseCase,
    val screenManager: ScreenManager,
    val analyticsRepository: AnalyticsRepository,
    val alertDialogManager: AlertDialogManager,
    val stringResourceProvider: StringResourceProvider,
    val downloadDialogUiStateProvider: DownloadDialogUiStateProvider,
    val articlePagerSessionWriter: ArticlePagerSessionWriter
) : BasePagerViewModel<WeeklyUiState, WeeklyAction, ViewerEvent>(), DefaultLifecycleObserver {

    /**
     * Each running job is kept so that the next `onEditionLoaded` can cancel it before starting a
     * replacement; otherwise watchers for the previous edition would keep writing state.
     */
    var editionDataJob: Job? = null
    var pdfDataJob: Job? = null
    var observeTeaserUserDataJob: Job? = null
    var editionDownloadJob: Job? = null
    var pdfDownloadJob: Job? = null

    var prefetchUserDataIndex: Int = 0
    var prefetchFastFTIndex: Int = 0
    var currentPageIndex: Int = 0

    /**
     * Prefetcher that `prefetchArticles` feeds with the article ids of the current edition.
     */
    val articleContentPrefetcher = RunPrefetchArticlesWorkerUseCase(13)

    // Numbered article items of the current edition, built lazily by articleItems()
    var itemPages: List<ArticleItem> = emptyList()

    /**
     * Sets the starting state first, then starts three tasks, two of them on `ioDispatcher`. None
     * of them is kept in a `Job` field, so they run until `viewModelScope` ends.
     */
    init {
        setState(WeeklyCallback(this, 1))
        // The first load uses the default fetch strategy; `loadEdition` lets callers pick another.
        val fetchStrategy = FetchStrategy.DEFAULT
        viewModelScope.launch(block = SuspendBlock(15, this, fetchStrategy, null))
        viewModelScope.launch(ioDispatcher, block = WeeklyTask(this, null, 5))
        viewModelScope.launch(ioDispatcher, block = WeeklyTask(this, null, 4))
    }

    /**
     * Every failure is tracked, tagged as an edition error, before the screen state is chosen.
     */
    fun onEditionLoadFailed(failure: Failure) {
        val featureErrorCode = FeatureErrorCode.EDITION
        analyticsRepository.track(ErrorTrackingEvent(failure.wrapFeatureError(featureErrorCode)))
        // When an edition is already on screen, the failure is handed to a reducer and the error
        // screen is skipped, so the loaded content stays visible.
        if (stateStore().state.value.miveVia != null) {
            setState(ViewModelReducer(22, this, failure))
            return
        }
        // With nothing loaded, an offline failure gets its own state, and any other failure shows
        // its code after the "AED-" prefix; an error code of 500 becomes "AED-500".
        val errorState: EditionErrorState = if (isOfflineFailure(failure)) {
            OfflineErrorState
        } else {
            CodedErrorState("AED-" + failure.getErrorCode())
        }
        setState(ValueReducer(errorState, 17))
    }

    /**
     * Opening a PDF needs a network. When offline, a download-tagged offline error dialog is shown
     * instead of any effect.
     */
    suspend fun openPdf(pdfId: String, editionId: String) {
        if (weeklyUseCases.networkAvailableUseCase()) {
            // Without a loaded edition or its details, nothing is sent; the effect carries the
            // edition's title, cover and publish date for the viewer.
            val edition = stateStore().state.value.miveVia ?: return
            val details = edition.details ?: return
            sendEffect(OpenPdfEffect(pdfId, editionId, details.title, details.coverImageUrl, details.publishDate))
        } else {
            alertDialogManager.show(
                errorDialog(NetworkFailure(ErrorType.NETWORK_OFFLINE).wrapFeatureError(FeatureErrorCode.DOWNLOAD))
            )
        }
    }

    /**
     * Read articles are passed empty here; teaser user data is observed separately below.
     */
    suspend fun onEditionLoaded(editionData: MiveViaData) {
        val edition = editionData.toMiveVia(readArticleTedIds = emptyList())
        setState(ValueReducer(edition, 16))
        weeklyUseCases.saveLastVisitedEditionUseCase.save(editionData.details.id)

        // Clearing the cache makes the next `articleItems()` call rebuild the numbered items from
        // this edition instead of the previous one.
        itemPages = emptyList()
        viewModelScope.launch(block = SuspendLauncher(18, editionData, this, null))

        // Only one teaser observer may run, so the old one is cancelled and cleared before its
        // replacement starts.
        observeTeaserUserDataJob?.cancel()
        observeTeaserUserDataJob = null
        Logger.debug("Start observe teaser user data")
        observeTeaserUserDataJob = viewModelScope.launch(block = SuspendBlock(16, edition, this, null))

        // One id per teaser's article; with no teasers the task is not launched.
        val articleIds = editionData.details.teasers().map { it.article().id }
        if (articleIds.isNotEmpty()) {
            viewModelScope.launch(ioDispatcher, block = SuspendBlock(17, this, articleIds, null))
        }

        val details = editionData.details
        // Downloads are keyed by the content id when the edition has one, else by the edition id;
        // `downloadEdition` and `DeleteOptionSelected` use the same fallback.
        val contentId = details.contentId ?: details.id
        editionDownloadJob?.cancel()
        // The download state is reset before the new observer starts, so nothing from a previous
        // edition is left showing.
        setState(IndexedStateReducer(17))
        editionDownloadJob = viewModelScope.launch(ioDispatcher, block = ObserveDownloadTask(this, contentId, null, 0))

        // `selectedPdfId` reads the edition from the state store and so depends on the edition set
        // at the top of this method; the PDF observer starts only when an id can be built.
        val pdfId = selectedPdfId()
        if (pdfId != null) {
            pdfDownloadJob?.cancel()
            setState(IndexedStateReducer(16))
            pdfDownloadJob = viewModelScope.launch(ioDispatcher, block = ObserveDownloadTask(this, pdfId, null, 1))
        }

        editionDataJob?.cancel()
        // Edition data is observed by content id with the mapped edition; any earlier observer is
        // cancelled first.
        editionDataJob = viewModelScope.launch(block = SuspendTask(this, contentId, edition, null, 13))

        val currentPdfId = selectedPdfId()
        if (currentPdfId != null) {
            // The PDF data job also needs the publish date; without it no PDF data job is started.
            val publishDate = stateStore().state.value.miveVia?.details?.publishDate
            if (publishDate != null) {
                pdfDataJob?.cancel()
                pdfDataJob = viewModelScope.launch(block = PdfTask(this, currentPdfId, publishDate, null, 0))
            }
        }

        // Reconcile downloads, then prefetch article content for the new edition, then run the
        // same task that `onResume` launches.
        runDownloadReconcileWorkerUseCase()
        prefetchArticles()
        viewModelScope.launch(block = WeeklyTask(this, null, 0))
    }

    /**
     * A null result from the prefetch leaves the state untouched.
     */
    suspend fun prefetchLatestEdition() {
        val editionData = prefetchLatestEditionUseCase.fetch()
        if (editionData != null) {
            setState(ViewModelReducer(21, this, editionData))
        }
    }

    /**
     * Returns false when access is restricted or the download fails, true only on success. A
     * restriction is shown as an effect, and a failure is shown as a download error dialog.
     */
    suspend fun downloadEditionZip(downloadId: String): Boolean {
        val accessResult = weeklyUseCases.checkContentAccessUseCase.checkAccess(
            ContentAccessRequest(ContentType.ARTICLE)
        )
        val restriction = accessResult.restriction()
        if (restriction != null) {
            sendEffect(ShowAccessRestrictionEffect(restriction, false))
            return false
        }
        val result = weeklyUseCases.downloadContentUseCase.download(
            DownloadRequest(DownloadType.EDITION_ZIP, downloadId, "foreground", "manual")
        )
        // An error dialog is shown only if the failed result carries an exception, but false is
        // returned in both cases.
        if (result.isFailure) {
            val error = result.exceptionOrNull()
            if (error != null) {
                val failure = failureOf(error)
                alertDialogManager.show(errorDialog(failure.wrapFeatureError(FeatureErrorCode.DOWNLOAD)))
            }
            return false
        }
        return true
    }

    /**
     * Same flow as `downloadEditionZip`, except that a PDF download event is tracked after the
     * access check and the edition title is passed with the request.
     */
    suspend fun downloadEditionPdf(downloadId: String): Boolean {
        val accessResult = weeklyUseCases.checkContentAccessUseCase.checkAccess(
            ContentAccessRequest(ContentType.ARTICLE)
        )
        val restriction = accessResult.restriction()
        if (restriction != null) {
            sendEffect(ShowAccessRestrictionEffect(restriction, false))
            return false
        }
        analyticsRepository.track(PdfDownloadEvent(selectedEditionId()), null)
        val title = stateStore().state.value.miveVia?.details?.title
        val result = weeklyUseCases.downloadContentUseCase.download(
            DownloadRequest(DownloadType.EDITION_PDF, downloadId, "foreground", "manual", title = title)
        )
        if (result.isFailure) {
            val error = result.exceptionOrNull()
            if (error != null) {
                val failure = failureOf(error)
                alertDialogManager.show(errorDialog(failure.wrapFeatureError(FeatureErrorCode.DOWNLOAD)))
            }
            return false
        }
        return true
    }

    /**
     * Removes the edition zip download together with its files; callers pass the content id, or
     * else the edition id.
     */
    fun deleteEditionZip(downloadId: String) {
        weeklyUseCases.deleteDownloadUseCase.delete(
            DeleteDownloadRequest(DownloadType.EDITION_ZIP, downloadId, deleteFiles = true)
        )
    }

    /**
     * After the files are removed, the PDF-deleted use case is told only when an edition is
     * selected; otherwise it is skipped silently.
     */
    suspend fun deleteEditionPdf(downloadId: String) {
        weeklyUseCases.deleteDownloadUseCase.delete(
            DeleteDownloadRequest(DownloadType.EDITION_PDF, downloadId, deleteFiles = true)
        )
        val editionId = selectedEditionId()
        if (editionId != null) {
            weeklyUseCases.pdfDeletedUseCase.onPdfDeleted(EditionIdRequest(editionId))
        }
    }

    fun selectedEditionId(): String? = stateStore().state.value.miveVia?.details?.id

    fun selectedEditionContentId(): String? = stateStore().state.value.miveVia?.details?.contentId

    /**
     * PDF id: the first ten characters of the publish date with "-" replaced by "_",
     * followed by "_" and the region code, or "NA" when there is none.
     */
    fun selectedPdfId(): String? {
        // Null when no edition is loaded. A publish date shorter than ten characters is used
        // whole.
        val details = stateStore().state.value.miveVia?.details ?: return null
        val date = details.publishDate.take(10).replace("-", "_")
        // A null or blank region code, for example "  ", becomes "NA", so the id never ends in an
        // empty part.
        val suffix = details.regionCode?.takeIf { !it.isBlank() } ?: "NA"
        return date + "_" + suffix
    }

    /**
     * Does nothing without a selected edition; the task gets the current edition download state
     * together with the download id.
     */
    fun downloadEdition() {
        val state = stateStore().state.value
        val editionId = selectedEditionId() ?: return
        val downloadId = selectedEditionContentId() ?: editionId
        viewModelScope.launch(block = EditionDownloadTask(state.editionDownloadState, this, downloadId, null))
    }

    /**
     * Both targets read the loaded edition; a PDF target without a derivable id is ignored.
     */
    fun download(target: EditionPart) {
        when (target) {
            EditionPart.ARTICLES_AUDIO -> downloadEdition()
            EditionPart.PDF -> {
                val state = stateStore().state.value
                val pdfId = selectedPdfId() ?: return
                viewModelScope.launch(block = SuspendTask(14, state.pdfDownloadState, this, pdfId, null))
            }
        }
    }

    /**
     * Loading runs on `ioDispatcher` with the caller's strategy; the outcome comes back through
     * `onEditionLoaded` or `onEditionLoadFailed`.
     */
    fun loadEdition(editionId: String, fetchStrategy: FetchStrategy) {
        viewModelScope.launch(ioDispatcher, block = SuspendTask(15, this, fetchStrategy, editionId, null))
    }

    /**
     * When the download includes audio, the title and body speak of articles and audio; otherwise
     * the plain edition download wording is used.
     */
    fun deleteEditionDialog(downloadId: String): ConfirmationDialog {
        val includesAudio = stateStore().state.value.downloadOptions.includesAudio
        val titleRes = if (includesAudio) {
            R.string.weekly_component_delete_confirm_title
        } else {
            R.string.weekly_download_delete_confirm_title
        }
        val title = stringResourceProvider.getString(titleRes)
        val message = stringResourceProvider.getString(
            if (includesAudio) {
                R.string.weekly_component_delete_articles_audio_body
            } else {
                R.string.weekly_download_delete_confirm_body
            }
        )
        // Cancel and Delete callbacks both carry `downloadId`, so the confirmed action knows which
        // download to remove.
        val actions = DialogActions(
            stringResourceProvider.getString(R.string.weekly_download_delete_confirm_action_cancel),
            "delete-edition-alert-cancel-button",
            DeleteDialogCallback(this, downloadId, 0),
            stringResourceProvider.getString(R.string.weekly_download_delete_confirm_action_delete),
            "delete-edition-alert-delete-button",
            DeleteDialogCallback(this, downloadId, 1)
        )
        return ConfirmationDialog(
            showDialog = true,
            text = message,
            title = title,
            onDismissRequest = DialogCallback(this, 0),
            alertDialogButton = actions,
            testTag = "delete-edition-alert"
        )
    }

    /**
     * Used for every download or offline error in this class; the dialog's look comes from the
     * provider, and the close and dismiss callbacks come from here.
     */
    fun errorDialog(error: AppError): ErrorDialog {
        val closeAction = DialogCallback(this, 4)
        val dismissAction = DialogCallback(this, 5)
        return downloadDialogUiStateProvider.downloadErrorDialog(
            error = error,
            closeAction = closeAction,
            dismissAction = dismissAction
        )
    }

    /**
     * PDF variant of the delete confirmation; its callbacks carry the PDF id instead of a download
     * id.
     */
    fun deletePdfDialog(pdfId: String): ConfirmationDialog {
        val title = stringResourceProvider.getString(R.string.weekly_component_delete_confirm_title)
        val message = stringResourceProvider.getString(R.string.weekly_pdf_delete_confirm_body)
        val actions = DialogActions(
            stringResourceProvider.getString(R.string.weekly_download_delete_confirm_action_cancel),
            "delete-edition-alert-cancel-button",
            DeleteDialogCallback(this, pdfId, 4),
            stringResourceProvider.getString(R.string.weekly_download_delete_confirm_action_delete),
            "delete-edition-alert-delete-button",
            DeleteDialogCallback(this, pdfId, 5)
        )
        return ConfirmationDialog(
            showDialog = true,
            text = message,
            title = title,
            onDismissRequest = DialogCallback(this, 6),
            alertDialogButton = actions,
            testTag = "delete-pdf-alert-button"
        )
    }

    override fun createInitialState() = WeeklyUiState()

    /**
     * Dispatches each action; most branches either launch a coroutine in `viewModelScope` or
     * change state through a reducer.
     */
    override fun onAction(action: WeeklyAction) {
        when (action) {
            is ArticleClicked -> {
                viewModelScope.launch(block = ActionTask(8, this, action, null))
            }

            is ArticleActionRequested -> {
                viewModelScope.launch(block = WeeklyActionTask(this, action, null))
            }

            is DownloadEditionClicked -> downloadEdition()

            is DeleteEditionDialogResult -> {
                // Tracking and the follow-up task run only when the result asks for them; the
                // dialog is dismissed either way.
                if (action.shouldAnalytics) {
                    analyticsRepository.track(objectInfo("weekly"), null)
                    viewModelScope.launch(block = SuspendBlock(12, this, action, null))
                }
                alertDialogManager.dismiss()
            }

            is DialogActionConfirmed -> {
                // The dialog is dismissed before the task launches, so it is gone even while the
                // task is still running.
                alertDialogManager.dismiss()
                viewModelScope.launch(block = WeeklyActionTask(action, this, null))
            }

            is OpenPdfClicked -> {
                val pdfId = selectedPdfId() ?: return
                // Without an edition id, the PDF id stands in for it.
                val editionId = selectedEditionId() ?: pdfId
                viewModelScope.launch(ioDispatcher, block = PdfTask(this, pdfId, editionId, null, 1))
            }

            is PdfButtonClicked -> {
                // Both ids are required here. The click event records whether the PDF is already
                // fully downloaded.
                val pdfId = selectedPdfId() ?: return
                val editionId = selectedEditionId() ?: return
                val pdfDownloaded = stateStore().state.value.pdfDownloadState == DownloadStatus.DOWNLOADED
                analyticsRepository.track(PdfClickEvent(editionId, pdfDownloaded), null)
                viewModelScope.launch(block = PdfTask(this, pdfId, editionId, null, 2))
            }

            is DeletePdfDialogResult -> {
                if (action.shouldAnalytics) {
                    analyticsRepository.track(objectInfo("weekly_pdf"), null)
                    viewModelScope.launch(block = SuspendBlock(13, this, action, null))
                }
                alertDialogManager.dismiss()
            }

            is DialogOptionSelected -> {
                alertDialogManager.dismiss()
                viewModelScope.launch(block = SuspendBlock(14, action, this, null))
            }

            is DownloadButtonClicked -> {
                // The button's current state decides the response: a click while downloading, a
                // download of the missing part, the downloaded state handed to a reducer, or a
                // confirmation to delete both parts.
                when (val buttonState = stateStore().state.value.downloadButtonState()) {
                    is ButtonDownloading -> setState(IndexedStateReducer(22))
                    is ButtonNotDownloaded -> download(buttonState.target)
                    is ButtonPartiallyDownloaded -> download(buttonState.target)
                    is ButtonDownloaded -> setState(ValueReducer(buttonState, 18))
                    is ButtonBothDownloaded -> {
                        // The delete-both dialog is built inline because it needs its own body
                        // text and test tags.
                        val title = stringResourceProvider.getString(R.string.weekly_component_delete_confirm_title)
                        val message = stringResourceProvider.getString(R.string.weekly_download_delete_both_confirm_body)
                        val actions = DialogActions(
                            stringResourceProvider.getString(R.string.weekly_download_delete_confirm_action_cancel),
                            "delete-edition-and-pdf-alert-cancel-button",
                            DialogCallback(this, 10),
                            stringResourceProvider.getString(R.string.weekly_download_delete_confirm_action_delete),
                            "delete-edition-and-pdf-alert-delete-button",
                            DialogCallback(this, 11)
                        )
                        val dialog = ConfirmationDialog(
                            showDialog = true,
                            text = message,
                            title = title,
                            onDismissRequest = DialogCallback(this, 12),
                            alertDialogButton = actions,
                            testTag = "delete-edition-and-pdf-alert"
                        )
                        alertDialogManager.show(dialog)
                    }
                }
            }

            is DownloadOptionSelected -> {
                val target = action.target
                // The sheet state changes before `download` runs, so the selection is reflected
                // even when `download` returns early.
                setState(IndexedStateReducer(23))
                download(target)
            }

            is DeleteOptionSelected -> {
                val target = action.target
                setState(IndexedStateReducer(24))
                when (target) {
                    EditionPart.ARTICLES_AUDIO -> {
                        // Same id fallback as `onEditionLoaded`: content id, then edition id; with
                        // neither, no dialog is shown.
                        val downloadId = selectedEditionContentId() ?: selectedEditionId() ?: return
                        alertDialogManager.show(deleteEditionDialog(downloadId))
                    }

                    EditionPart.PDF -> {
                        val pdfId = selectedPdfId() ?: return
                        alertDialogManager.show(deletePdfDialog(pdfId))
                    }
                }
            }

            is DownloadOptionsDismissed -> setState(IndexedStateReducer(15))

            is DeleteAllDialogResult -> {
                // Analytics for deleting both parts label the object "weekly + weekly_pdf".
                if (action.shouldAnalytics) {
                    analyticsRepository.track(objectInfo("weekly + weekly_pdf"), null)
                    viewModelScope.launch(block = WeeklyTask(this, null, 3))
                }
                alertDialogManager.dismiss()
            }

            is AutoDownloadOptInResult -> {
                // The dialog is dismissed first; both choices show a snackbar, but only a manual
                // download launches the extra task.
                alertDialogManager.dismiss()
                if (action.manualDownload) {
                    viewModelScope.launch(block = WeeklyTask(this, null, 2))
                    setState(
                        SnackbarReducer(
                            this,
                            R.string.auto_download_opt_in_snackbar_turned_on,
                            7
                        )
                    )
                } else {
                    setState(
                        SnackbarReducer(
                            this,
                            R.string.auto_download_opt_in_snackbar_not_now,
                            7
                        )
                    )
                }
            }

            is FeatureFlagsRequested -> {
                viewModelScope.launch(block = FeatureFlagTask(this, null, 19))
            }

            is RetryClicked -> {
                viewModelScope.launch(block = WeeklyTask(this, null, 1))
            }

            is RegionSelected -> {
                viewModelScope.launch(block = ActionHandlerTask(13, action, this, null))
            }

            is PermissionResultReceived -> {
                when (action.result) {
                    // Only a granted permission changes state; every other result is ignored.
                    PermissionResult.GRANTED -> setState(IndexedStateReducer(14))
                    else -> Unit
                }
            }

            is CoverImageClicked -> {
                // The cover viewer opens only when its remote flag is on and the edition has a
                // cover URL.
                val request = FeatureFlagRequest(RemoteConfigKey.EDITION_COVER_IMAGE_VIEWER_ENABLED)
                if (getFeatureFlagUseCase.isEnabled(request)) {
                    val coverImageUrl = stateStore().state.value.miveVia?.details?.coverImageUrl
                    if (coverImageUrl != null) {
                        sendEffect(OpenCoverImageEffect(coverImageUrl))
                    }
                }
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Runs on `ioDispatcher` so that pausing does not block the main thread.
        viewModelScope.launch(ioDispatcher, block = WeeklyTask(this, null, 6))
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // The screen is tracked on every resume, followed by a screen-view event, an article
        // prefetch and the same task that ends `onEditionLoaded`.
        screenManager.trackScreen(SCREEN_NAME, "weekly")
        analyticsRepository.track(ScreenViewEvent(), null)
        prefetchArticles()
        viewModelScope.launch(block = WeeklyTask(this, null, 0))
    }

    /**
     * The edition id fills both the article title and the article id, and it is an empty string
     * when nothing is loaded; `objectId` becomes the promo impression, for example "weekly_pdf".
     */
    fun objectInfo(objectId: String): ObjectInfo {
        val articleId = selectedEditionId() ?: ""
        return ObjectInfo(
            articleInfo = ArticleInfo(
                articleTitle = articleId,
                articleAuthor = "",
                articleId = articleId
            ),
            remoteConfigInfo = RemoteConfigInfo(
                adAttributionIdentifier = screenManager.adAttributionIdentifier,
                deviceAdvertisingId = screenManager.deviceAdvertisingId
            ),
            promoData = PromoData(impression = objectId)
        )
    }

    /**
     * With no edition the id list is empty.
     */
    fun prefetchArticles() {
        val articleIds = symeZaData().map { it.articleId }
        articleContentPrefetcher.prefetch(articleIds, WeeklyCallback(this, 0))
    }

    /**
     * Builds the list once per edition and caches it in `itemPages`. Positions are zero-based in
     * edition order, so three articles get positions 0, 1 and 2. An empty result is not cached as
     * built, so the next call tries again.
     */
    fun articleItems(): List<ArticleItem> {
        val edition = stateStore().state.value.miveVia
        if (itemPages.isEmpty()) {
            val items = edition?.details?.articles()?.mapIndexed { index, article ->
                article.copy(position = index)
            }
            itemPages = items ?: emptyList()
        }
        return itemPages
    }

    /**
     * One entry per article of the loaded edition, in order; empty when nothing is loaded.
     */
    fun symeZaData(): List<SymeZaData> {
        val articles = stateStore().state.value.miveVia?.details?.articles()
            ?.map { SymeZaData(it.id) }
        return articles ?: emptyList()
    }

    /** The fragment's and the route's entries: each sends its action or effect, or updates the state. */
    fun onBrowseEditionsClick(editionId: String) = sendEffect(NavigateToBrowseEditions(editionId))

    /**
     * Playback first goes through the paywall check for this teaser.
     */
    fun onPlayAudioArticle(teaser: ArticleTeaser) = sendUnlessPaywalled(PlayAudio(teaser)) { resolveType(teaser) }

    fun onArticleClick(teaser: ArticleTeaser, editionId: String, articleIds: List<String>) =
        sendAction(ArticleClicked(teaser, editionId, articleIds))

    fun onEditionDownloadActionClick() = sendAction(DownloadButtonClicked)

    /** The play-all queue is built for the edition on screen; without one nothing happens. */
    fun onBuildAudioQueue() {
        val editionId = selectedEditionId() ?: return
        sendUnlessPaywalled(NavigateToBuildQueue(editionId)) { resolve() }
    }

    /**
     * Sends [effect], an edition's audio to play or queue, unless the audio paywall stands before
     * it: then that paywall opens, as the first commit's handleAudioClicked and loadQueueBuild send
     * it (app/weekly/DownloadPreferenceCoroutine.kt, app/weekly/InitialLoadCoroutine.kt).
     */
    private fun sendUnlessPaywalled(effect: ViewerEvent, paywallType: suspend ResolveAudioPaywallTypeUseCase.() -> PaywallType?) {
        // The lambda runs with the audio paywall use case as its receiver. A non-null paywall type
        // replaces the requested effect with a paywall navigation; null lets the effect through.
        viewModelScope.launch { sendEffect(weeklyUseCases.audioPaywallTypeUseCase.paywallType()?.let { NavigateToPaywall(it, false) } ?: effect) }
    }

    fun onRefresh() = sendAction(RetryClicked)

    /** An edition downloaded from the browse screen is shown. */
    fun onEditionDownloaded(editionId: String) = loadEdition(editionId, FetchStrategy.DEFAULT)

    /** Plays the edition's first article that has audio (the queue then follows the edition). */
    fun playAllAudio(state: WeeklyUiState, editionPlaybackState: Int, queueId: String) {
        // Picks the first article with audio; with none, or no edition, nothing is sent.
        val first = state.miveVia?.details?.articles()?.firstOrNull { it.audio != null } ?: return
        sendUnlessPaywalled(PlayAllAudio(first)) { resolveType(first) }
    }

    /** The edition's articles as the player queues them, in the edition's order. */
    fun teasers(): List<content.ContentItem> = articleItems().map(::teaserItem)

    /**
     * `hasAudio` and `isAudioEnabled` are both set from whether the teaser has audio.
     */
    fun teaserItem(teaser: ArticleTeaser): items.ArticleItem = items.ArticleItem(
        id = teaser.id,
        title = teaser.title,
        imageUrl = teaser.imageUrl,
        sectionName = teaser.sectionTitle,
        hasAudio = teaser.audio != null,
        audio = teaser.audio,
        isAudioEnabled = teaser.audio != null,
    )

    fun toggleBookmark(teaser: ArticleTeaser) = sendAction(ArticleActionRequested(teaser))

    /**
     * Stores both scroll values in one state update.
     */
    fun setLastReadScrollPosition(index: Int, offset: Int) =
        setState { copy(lastReadScrollIndex = index, lastReadScrollOffset = offset) }

    fun setLastReadTabIndex(index: Int) = setState { copy(lastReadTabIndex = index) }

    fun onCoverClick() = sendAction(CoverImageClicked)

    fun onSnackbarDismissed(result: SnackbarResult) = setState { copy(snackbarState = null) }

    fun showDownloadOptions() = setState { copy(downloadSheet = DownloadSheet.Empty) }

    /** Stops the part that is downloading: its queued or partial download is removed. */
    fun cancelDownload() {
        // Acts only while the resolved sheet is `Downloading`. The zip delete is called directly,
        // but the PDF delete suspends and so runs in a coroutine; a missing id stops either
        // branch.
        val downloading = stateStore().state.value.resolveDownloadSheet() as? Downloading ?: return
        when (downloading.part) {
            EditionPart.ARTICLES_AUDIO -> deleteEditionZip(selectedEditionContentId() ?: selectedEditionId() ?: return)
            EditionPart.PDF -> viewModelScope.launch { deleteEditionPdf(selectedPdfId() ?: return@launch) }
        }
    }

    /**
     * The cover's "Delete" of a downloaded edition: with both parts on the device, the confirmation
     * to delete both (what the cover's download button offers then), else the articles and audio.
     */
    fun deleteDownload() = sendAction(
        if (stateStore().state.value.downloadButtonState() is ButtonBothDownloaded) DownloadButtonClicked
        else DeleteOptionSelected(EditionPart.ARTICLES_AUDIO)
    )

    fun onDownloadOptionSelected(part: EditionPart) = sendAction(DownloadOptionSelected(part))

    fun onDeleteOptionSelected(part: EditionPart) = sendAction(DeleteOptionSelected(part))

    fun dismissDownloadOptions() = sendAction(DownloadOptionsDismissed)

    companion object {
        // Name passed to `trackScreen` on every resume.
        private const val SCREEN_NAME = "weekly"
    }
}
