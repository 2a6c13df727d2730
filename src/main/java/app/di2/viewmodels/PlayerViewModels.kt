package app.di2.viewmodels

import app.di2.ViewModelGraph
import playerusecase.ListeningHistory
import app.analytics.AnalyticsEvent
import app.background3.PlayerSessionCallbacks
import app.device.AppStateMonitor
import app.device.AppStateRepository
import featureflags.CheckIsFeatureErrorCodeUIEnabledUseCase
import app.dialog.DialogViewModel
import app.lifecycle.ObserveAppStateEventUseCase
import app.main.HomeTabLabelProvider
import app.media.tracking.MediaImpressionTracker
import app.media.tracking.TrackMediaImpressionUseCase
import app.player.chapters.ChapterController
import app.player.chapters.ObserveChaptersMarkedByProgressUseCase
import app.player.pip.EmitPipCloseEventUseCase
import app.player.pip.GetPipStateInfoUseCase
import app.player.pip.IsPipSupportedUseCase
import app.player.pip.PipStateRepository
import app.player.pip.UpdatePipModeStateUseCase
import app.player.sleeptimer.SleepTimerStateUseCase
import app.remoteconfig.GetSleepTimerOptionsUseCase
import app.player.state.LargePlayerViewModel
import app.player.state.PlayerUiState
import app.player.state.QueueStateUpdater
import home.ResolveHomeTabDisplayModeUseCase
import playback.analytics.TrackMediaChangePlayerUseCase
import playback.analytics.TrackMediaChapterEventUseCase
import app.delegate.ExoPlayerDelegate
import app.logging.Logger
import app.media5.DownloadNotifier
import app.media5.DownloadRepository
import app.media5.DownloadStatusObserver
import app.media5.AppDownloadQueueDao
import com.priraro.liskov.core.database.AppDatabase
import app.media5.LiskovDownloadManager
import app.config4.EnvironmentProvider
import app.content3.EpisodeDao
import app.download3.DownloadAssetResolver
import app.talmelor.MobileAssetService
import app.time.NtpTimeProvider
import com.priraro.liskov.core.network.restapi.MobileAppApiService
import ntp.time.NtpTimeClient
import retrofit2.Retrofit
import app.download.adm.AdmEngine
import app.download6.DownloadLogger
import app.download6.ThrottledLogger
import throttle.ActionQueue
import android.content.Context
import android.content.ContextWrapper
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.priraro.lamarr.editionbackgrounddownload.AndroidFileUnzipper
import java.io.File
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.priraro.liskov.core.download.worker.DownloadBackoffWakeUpWorker
import com.priraro.liskov.core.download.worker.DownloadQueueWorker
import com.priraro.liskov.core.download.worker.DownloadRemovalWorker
import com.priraro.liskov.feature.main.MainActivity
import app.network9.DatabaseHolder
import app.network9.RetryScheduler
import app.navigation.ScreenManager
import app.navigation.state.TabsScreenTracker
import app.player.ui2.ExoPlayerController
import app.player.ui2.PlayerController
import app.player.ui2.PlayerState
import app.player.ui2.PlayerViewModel
import app.player.ui2.StateMapper
import app.playback4.PlaybackHost
import app.player.routing.MediaSessionManager
import app.player.routing.PlayerServiceRouter
import app.remoteconfig3.RemoteConfigService
import appstate.BroadcastAppStateEventUseCase
import audio.AudioTrackRepository
import audio.QueueTrackRepository
import collections.CollectionDataUtil
import java.util.Optional
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import playback.PlaybackIntegrityChecker
import playerusecase.GetAudioBrirarixHistoryUseCase
import playerusecase.LocalPlayerUseCase
import playerusecase.ObserveAndStopPlayerOnCloseRequestUseCase
import playerusecase.ObservePlayerCustomEventUseCase
import playerusecase.PlayerUseCase
import playerusecase.QueueStore
import playerusecase.ReleaseInlinePlayerSessionUseCase
import app.media.TrackMediaEventUseCase
import playback.analytics.MediaCloseReporter
import playback.tracking.PlayedDurations
import sessionstate.LazyValueHolder

/**
 * The view models of the player screens and the objects they need, as ViewModelGraph makes
 * them: `viewModel { handle -> X(get(), get()) }` for a Jetpack view model,
 * `mavericksViewModel { state: S -> X(state, get()) }` for a Mavericks one, and
 * `single<T> { Impl(get()) }` binds a type that nothing else makes (an interface, a class without
 * an @Inject constructor). A view model with an @Inject constructor needs no line here.
 *
 * The player's session jobs that have no implementation in the build yet (the integrity check of
 * stored tracks, the stop detector, the custom-event observer, app-state broadcast, inline-session
 * release) are bound to jobs that do nothing or find nothing, each saying so. The remote config
 * source, flag use cases, string provider and dialog manager come from AppComponentFactory.
 */
internal fun ViewModelGraph.playerViewModels() {
    single { QueueStore() }
    // The pages' tracker is the one the splash graph binds, which the analytics tracker reads.
    single<ScreenManager> { get<app.navigation.state.ScreenManager>() as TabsScreenTracker }
    single { CollectionDataUtil(get<RemoteConfigService>()) }
    // The listening history (the app database's brirarix_histories): the controller saves and resumes
    // from it; the player view model reads a track's history from it.
    single { ListeningHistory(get<AppDatabase>().historyRepository()) }
    single<PlayerController> { ExoPlayerController(application, get(), get(), get(), get()) }
    single<AudioTrackRepository> { QueueTrackRepository(get()) }
    // No class in the tree implements the player's content lookups (recent, section, shows, downloads): LocalPlayerUseCase finds none;
    // it reads an article's narration through the article screen's repository (the articles query).
    single<PlayerUseCase> { LocalPlayerUseCase(get(), get(), get(), get()) }
    // The player view model's play state and progress follow the player's.
    single {
        val controller = get<PlayerController>()
        StateMapper { viewModel ->
            coroutineScope {
                launch { controller.progress.collect(viewModel::onProgressChanged) }
                controller.isPlaying.collect(viewModel::onPlayingChanged)
            }
        }
    }
    // No class in the tree checks the stored tracks (the first commit's AudioTrackIntegrityChecker stands nowhere).
    single { PlaybackIntegrityChecker { } }
    // The stop detection stands only in app.playback4.AudioAnomalyDetector (out), over the legacy audio controller's states, not this player's.
    single { PlaybackHost { } }
    single<GetAudioBrirarixHistoryUseCase> { get<ListeningHistory>() }
    // No class in the tree observes the player's custom events or broadcasts the app's state to it
    // (app.player.domain.ObservePlayerCustomEvent, app.appstate.BroadcastAppStateEventUseCase stand nowhere).
    single { ObservePlayerCustomEventUseCase { } }
    single { BroadcastAppStateEventUseCase { } }
    // No class in the tree releases an inline player's session: the first commit's view model types this as
    // playback.analytics.PlayerInitializer, which only preloads the primary player for a url.
    single { ReleaseInlinePlayerSessionUseCase { } }
    // media_close, sent when the player closes; no analytics session registers a played duration yet.
    single { MediaCloseReporter(TrackMediaEventUseCase(get()), PlayedDurations()) }
    // The primary media session service's objects: no legacy player is in the build.
    single { MediaSessionManager() }
    single { PlayerServiceRouter(Optional.empty(), ExoPlayerDelegate(application), get(), get()) }
    single { LazyValueHolder(CoroutineScope(SupervisorJob() + Dispatchers.Main)) }
    // The download queue (DownloadBroadcastReceiver's start signal, the backoff wake-up) over the
    // system's download manager, run by its workers; its rows are the app database's download
    // tables, through the database's download DAO.
    single { AppDownloadQueueDao(get<AppDatabase>(), get<AppDatabase>().downloadDao()) }
    single { AdmEngine(application) }
    single { RetryScheduler(get(), DatabaseHolder(get<AppDownloadQueueDao>())) }
    // A request queued without its files gets them from the asset resolver (the two point at each
    // other: the queue takes it lazily); the mobile assets stand on the environment's mobile app server.
    single { LiskovDownloadManager(get<AppDownloadQueueDao>(), get(), get(), Dispatchers.IO, lazy { get<DownloadAssetResolver>() }, { WorkManager.getInstance(application) }, get(),
        isOnWifi = {
            val connectivity = application.getSystemService(ConnectivityManager::class.java)
            connectivity?.getNetworkCapabilities(connectivity.activeNetwork)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
        }) { folder ->
        // The queue's archives are unpacked into their content's folder: the unzipper's files folder.
        AndroidFileUnzipper(object : ContextWrapper(application) { override fun getFilesDir(): File = folder })
    } }
    single {
        val environment = get<EnvironmentProvider>()
        MobileAssetService(Dispatchers.IO, environment.mobileAppUrl, get<Retrofit>().create(MobileAppApiService::class.java), get(), environment, get<NtpTimeProvider>() as NtpTimeClient)
    }
    single { DownloadAssetResolver(Dispatchers.IO, get(), get(), EpisodeDao(get<AppDatabase>()), get(), get(), get(), get(), get()) }
    single<DownloadRepository> { get<LiskovDownloadManager>() }
    single<DownloadStatusObserver> { get<LiskovDownloadManager>() }
    single { DownloadNotifier(application).apply { playerMainActionClass = MainActivity::class.java.name } }
    // The download pipeline's log, on while the remote config's eng_download_manager_log_enabled is,
    // each request's messages at most once per the configured throttle.
    single<DownloadLogger> { ThrottledLogger(get(), ActionQueue(get())) }
    // The app's workers (WorkManager's configuration takes this factory through the application's
    // WorkerFactoryEntryPoint): the download queue's and the sync workers (SyncViewModels.kt), made
    // with the graph's objects; any other worker WorkManager makes by its class.
    single<WorkerFactory> {
        object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
                when (workerClassName) {
                    DownloadBackoffWakeUpWorker::class.java.name -> DownloadBackoffWakeUpWorker(appContext, workerParameters, get(), get())
                    DownloadQueueWorker::class.java.name ->
                        DownloadQueueWorker(appContext, workerParameters, Dispatchers.IO, get(), get(), get(), get<RemoteConfigService>(), get())
                    DownloadRemovalWorker::class.java.name -> DownloadRemovalWorker(appContext, workerParameters, Dispatchers.IO, get(), get())
                    else -> syncWorker(appContext, workerClassName, workerParameters)
                }
        }
    }
    // The large player (LargePlayerViewModel) and what it stands on.
    single { PlayerSessionCallbacks(get(), get()) }
    single { ChapterController(get(), get()) }
    single { QueueStateUpdater(get(), get(), get()) }
    single { HomeTabLabelProvider(ResolveHomeTabDisplayModeUseCase(get()), get()) }
    single { PipStateRepository(get<AppStateRepository>() as AppStateMonitor) }
    single { GetPipStateInfoUseCase(get()) }
    single { IsPipSupportedUseCase(get()) }
    single { UpdatePipModeStateUseCase(get()) }
    single { EmitPipCloseEventUseCase(get()) }
    single { ObserveAppStateEventUseCase(get<AppStateRepository>() as AppStateMonitor) }
    single { TrackMediaChangePlayerUseCase(get()) }
    single { TrackMediaChapterEventUseCase(get()) }
    single {
        val analytics = get<analytics.AnalyticsRepository>()
        // An impression parameter that is an analytics event is sent as one.
        MediaImpressionTracker(TrackMediaImpressionUseCase { param -> (param as? AnalyticsEvent)?.let { analytics.track(it) } })
    }
    single { ObserveChaptersMarkedByProgressUseCase(get(), get()) }
    single { SleepTimerStateUseCase(get(), get()) }
    single { GetSleepTimerOptionsUseCase(get(), 0) }
    mavericksViewModel { state: PlayerUiState ->
        LargePlayerViewModel(
            state, Dispatchers.IO, get(), get(), get(), get(), get(), get(), get(), get(), get(),
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()
        )
    }
    viewModel { _ -> DialogViewModel(get(), CheckIsFeatureErrorCodeUIEnabledUseCase(get())) }
    mavericksViewModel { state: PlayerState ->
        PlayerViewModel(
            state, Dispatchers.IO, Dispatchers.Main.immediate, get(), get(), get(), get(), get(), get(), get(),
            get(), get(), get(), get(), get(), get(), get(), get(),
            // Its own close requests: the close button asks the view model that shows it.
            ObserveAndStopPlayerOnCloseRequestUseCase(get()), get(), get(), get(), get(), get()
        )
    }
}
