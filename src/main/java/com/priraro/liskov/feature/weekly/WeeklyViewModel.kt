/*
 * Drives the weekly edition screen: creation starts three worker use cases, actions become state
 * updates or downloads, and download lifetime follows the screen lifecycle. A download records its
 * edition id before launching and clears it only when the fetch path returns, so onResume can
 * relaunch one that onPause cancelled. A fetch error that maps to a consent detail opens a
 * single-button dialog whose callbacks send DismissAction back into handleAction. Confirming
 * downloads the edition last delivered by loadChildEditions.
 */
package com.priraro.liskov.feature.weekly

import Hb.ArticleTeaserToFeatureMapper
import Ka.AlertDialogManager
import Ka.AlertDialogModel
import Ka.SingleButtonDialog
import B5.StringResourceProvider
import N6.AnalyticsRepository
import Nb.DismissAction
import Nb.DownloadAction
import Nb.LoadEditionAction
import Nb.OpenArticleAction
import Nb.RefreshAction
import Nb.WeeklyAction
import Nb.WeeklyState
import T5.AnalyticsEvent
import V9.EditionRequest
import Z5.BaseViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import b6.ConsentType
import c6.ConsentDenied
import g6.ScreenManager
import jc.RunBrowseEditionWorkerUseCase
import jc.RunEditionPrefetchWorkerUseCase
import ea.WeeklyUseCases
import ic.RunDownloadReconcileWorkerUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import r9.ContentType
import u8.EditionWrapper
import Qk.ConsentErrorMapper

class WeeklyViewModel(
    private val ioDispatcher: CoroutineDispatcher,
    private val weeklyUseCases: WeeklyUseCases,
    private val runEditionPrefetchWorkerUseCase: RunEditionPrefetchWorkerUseCase,
    private val runBrowseEditionWorkerUseCase: RunBrowseEditionWorkerUseCase,
    private val runDownloadReconcileWorkerUseCase: RunDownloadReconcileWorkerUseCase,
    private val screenManager: ScreenManager,
    private val analyticsRepository: AnalyticsRepository,
    private val alertDialogManager: AlertDialogManager,
    private val stringResourceProvider: StringResourceProvider,
    private val articleTeaserToFeatureMapper: ArticleTeaserToFeatureMapper
) : BaseViewModel<WeeklyState, WeeklyAction>(), DefaultLifecycleObserver {

    private var editionJob: Job? = null

    /**
     * Latest download coroutine: onPause cancels it and onResume checks isActive before
     * relaunching.
     */
    private var downloadJob: Job? = null

    /**
     * Non-null means a download has started but not completed; cancellation skips the reset in
     * startDownload, so the id survives a pause.
     */
    private var downloadEditionId: String? = null

    var pendingRequests: Int = 0

    var retryCount: Int = 0

    var currentPage: Int = 0

    /**
     * Set by loadChildEditions; DismissAction(true) downloads its info id, not the sub-edition id
     * that DownloadAction would choose.
     */
    private var currentEdition: EditionWrapper? = null

    private var articleJob: Job? = null

    private var features: List<Feature> = emptyList()

    init {

        viewModelScope.launch {
            runEditionPrefetchWorkerUseCase()
        }

        // Only the reconcile worker is moved to ioDispatcher; the other two run on the scope's
        // default dispatcher.
        viewModelScope.launch(ioDispatcher) {
            runDownloadReconcileWorkerUseCase()
        }

        viewModelScope.launch {
            runBrowseEditionWorkerUseCase()
        }
    }

    override fun createInitialState(): WeeklyState = WeeklyState()

    override fun handleAction(action: WeeklyAction) {

        when (action) {

            is LoadEditionAction ->
                viewModelScope.launch { runBrowseEditionWorkerUseCase(action.editionId) }

            is RefreshAction ->
                viewModelScope.launch { updateState { copy(refreshing = action.isRefreshing) } }

            is DownloadAction -> {
                // Nothing starts when the state has no edition id.
                val editionId = currentState.edition?.info?.id
                if (editionId != null) {
                    // The sub-edition id wins when present: id "A" with subEditionId "B" downloads
                    // "B", while id "A" alone downloads "A".
                    val targetId =
                        currentState.edition?.info?.subEditionId ?: editionId
                    startDownload(targetId)
                }
            }

            is DismissAction -> {
                // True comes from the dialog button, false from the dialog's dismiss callback,
                // which only closes it.
                if (action.consent) {
                    currentEdition?.info?.id?.let { startDownload(it) }
                }

                alertDialogManager.dismiss()
            }
        }
    }

    private fun startDownload(editionId: String) {
        downloadEditionId = editionId
        // The id is stored before launching so a cancelled job leaves it set; the reset below runs
        // only if downloadEdition returns without being cancelled.
        downloadJob = viewModelScope.launch {
            downloadEdition(editionId)
            downloadEditionId = null
        }
    }

    private suspend fun downloadEdition(editionId: String) {

        val paywallType =
            weeklyUseCases.paywallRepository
                .getPaywallType(ContentType.ARTICLE)

        // Any paywall type for article content replaces the download with an OpenArticleAction,
        // and no fetch is made.
        if (paywallType != null) {
            sendAction(OpenArticleAction(paywallType))
            return
        }

        val request = EditionRequest(
            editionId = editionId,
            trigger = "foreground",
            source = "manual"
        )

        val result = weeklyUseCases.editionService.fetch(request)

        // A successful result needs no further handling here; only failures are examined.
        if (result.isFailure) {

            val t = result.exceptionOrNull()

            if (t != null) {

                // Only consent-related failures produce a dialog
                val detail = ConsentErrorMapper.toConsentErrorDetail(t)

                // Failures without an exception, or ones the mapper cannot turn into a consent
                // detail, end silently.
                if (detail != null) {

                    val patchResult = detail.messageFor(ConsentType.DOWNLOAD)
                    // The dialog copy differs when consent was explicitly denied
                    val isDenied = patchResult.reason is ConsentDenied
                    // Title and message switch together on isDenied, while the button label is the
                    // same in both cases.
                    val titleRes = if (isDenied) 2132017363 else 2132017362
                    val messageRes = if (isDenied) 2132017346 else 2132017952

                    val titleText = stringResourceProvider.resolve(titleRes)
                    val messageText = stringResourceProvider.resolve(messageRes)
                    val buttonText = stringResourceProvider.resolve(2132017358)

                    // Dismissing sends DismissAction(false), which just closes the dialog; the
                    // button sends DismissAction(true), which starts a download of
                    // currentEdition's id and then closes the dialog.
                    alertDialogManager.show(
                        AlertDialogModel(
                            patchResult,
                            messageText,
                            titleText,
                            { handleAction(DismissAction(false)) },
                            SingleButtonDialog(
                                buttonText,
                                null,
                                {
                                    handleAction(DismissAction(true))
                                }
                            )
                        )
                    )
                }
            }
        }
    }

    fun loadChildEditions(parentEditionId: String) {

        viewModelScope.launch {

            // Each emission replaces currentEdition and the state's edition and clears refreshing;
            // collection continues until the flow ends or viewModelScope is cancelled.
            weeklyUseCases.getEditionDetailsUseCase(parentEditionId).collect { edition ->

                currentEdition = edition

                updateState {
                    copy(
                        refreshing = false,
                        edition = edition
                    )
                }
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        screenManager.show("weekly", "weekly")


        // A new AnalyticsEvent is tracked on every resume, not only the first.
        analyticsRepository.track(AnalyticsEvent(), null)

        // A download cancelled by a pause before it finished starts again on resume.
        downloadEditionId?.let { if (downloadJob?.isActive != true) startDownload(it) }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // The pause use case runs first and the job is cancelled only after it returns,
        // asynchronously to onPause; downloadEditionId stays set, so the next onResume can restart
        // the download.
        viewModelScope.launch(ioDispatcher) {
            weeklyUseCases.pauseDownloadUseCase()
            downloadJob?.cancel()
        }
    }

}
