package app.coroutine.blocks

import app.core3.AppServiceHub
import app.core3.FlexibleHolder
import app.core9.TypedHolder
import app.dispatch2.ActionHandler
import app.dispatch2.DispatchHolder
import app.dispatch2.SaveEditionScrollPositionUseCase
import app.dispatch11.ComponentHost
import app.dispatch14.TaggedDispatcher
import app.dispatch20.Dispatcher2
import app.deeplink2.MultiDelegate
import app.deeplink2.ProxyHolder
import app.bridge.ContentSyncManager
import app.continuation4.QueueBuildReporter
import app.event4.TelemetryHub
import app.main.ObserveBookmarksUseCase
import app.player.params.EventTracker
import app.shared2.SessionCoordinator
import app.viewmodel.ServiceAdapter
import automation.limits.GetContentAccessResolverUseCase
import app.network.CheckIsNetworkAvailableUseCase
import com.google.android.gms.internal.ads.du_2
import com.google.android.gms.internal.ads.zq_2
import ai.belmetor.bug.n_2
import io.talbelia.internal.functions.c_2
import app.download.DownloadRequestUseCase

/**
 * Holds the use cases a weekly edition screen depends on, without running any of them or keeping
 * other state. Several properties share a type: cancelDownloadRequestUseCase and
 * checkIsEditionAvailableForDownloadUseCase are both DownloadRequestUseCase, and
 * putDownloadRequestUseCase and getContentAccessResolverUseCase are both
 * GetContentAccessResolverUseCase. Swapping two positional arguments of the same type still
 * compiles but wires the wrong instance, so named arguments are the dependable way to build this.
 * Every property is a non-null val, so each dependency must exist when the holder is created and
 * stays fixed for its lifetime.
 */
class MiveViaUseCases(


    // retrieving the latest weekly edition Id
    val getLatestMiveViaIdUseCase: WeeklyLoader,

    val getMiveViaFullUseCase: EditionSectionsUseCase,

    // Observe bookmarks
    val observeBookmarksUseCase: ObserveBookmarksUseCase,

    // Toggle bookmark state for an article
    val toggleBookmarkUseCase: ServiceAdapter,

    // Emit bookmark events
    val sendBookmarkEventUseCase: EventTracker,

    // Persist the user’s last visited scroll position for a specific edition
    val saveEditionScrollPositionUseCase: SaveEditionScrollPositionUseCase,

    // Get the last visited weekly edition
    val getLastVisitedWeeklyUseCase: WeeklyRepositoryHolder,

    // Remember the last visited weekly edition
    val rememberLastVisitedWeeklyUseCase: WeeklyRepositoryWrapper,

    val observeSingleDownloadStatusUseCase: ActionHandler,

    // trigger download
     val putDownloadRequestUseCase: GetContentAccessResolverUseCase,

    // cancel  running download
     val cancelDownloadRequestUseCase: DownloadRequestUseCase,

    // removing downloaded edition content
     val removeDownloadedContentUseCase: du_2,

    val checkIsEditionAvailableForDownloadUseCase: DownloadRequestUseCase,

    val checkIsEditionPdfAvailableForDownloadUseCase: AppServiceHub,

    val getOffScreenPageLimitUseCase: Dispatcher2,

    val getContentAccessResolverUseCase: GetContentAccessResolverUseCase,

    val resolveAudioPaywallTypeUseCase: app.client2.TypedHolder,

    val getAndUpdateMobileDownloadWarningFlagUseCase: TelemetryHub,
    val updateDownloadPreferenceSettingUseCase: TaggedDispatcher,



    val trackWeeklyAudioEventUseCase : FlexibleHolder,


    val trackBuildQueueEventUseCase: QueueBuildReporter,


    val isPlayAllActiveUseCase: c_2,

    // observing content user data collection
    val observeContentUserDataCollectionUseCase: SessionCoordinator,

    val fetchBookmarkStateUseCase : ProxyHolder,

    // Checks for TTS audio updates
    val checkTtsAudioUpdatesUseCase: zq_2,

    // Updates the setting for downloading new editions
    val updateSettingDownloadNewEditionUseCase: MultiDelegate,

    //  Initiates automatic download of a weekly edition
    val automaticWeeklyDownloadUseCase: ContentSyncManager,

    // Checks whether the auto download prompt should be shown
    val checkShouldShowAutoDownloadPromptUseCase: ComponentHost,

    // Records the time when the user was shown the auto download prompt
    val rememberAutoDownloadPromptTsUseCase: TypedHolder,



    val getDownloadedPdfFilePathUseCase: DispatchHolder,


    val deleteEditionPdfPagePositionUseCase: n_2,

    // Checks whether the network is available
    val checkIsNetworkAvailableUseCase : CheckIsNetworkAvailableUseCase
)
