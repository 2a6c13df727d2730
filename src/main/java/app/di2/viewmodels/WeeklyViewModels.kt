package app.di2.viewmodels

import android.content.Context
import app.di2.ViewModelGraph
import app.coroutine.blocks.Placeholder
import app.coroutine.blocks.WeeklyEditionsDependencies
import app.coroutine.blocks.WeeklyFetcher
import app.coroutine.blocks.WeeklyLoader
import app.coroutine.blocks.WeeklyRepositoryHolder
import app.coroutine.blocks.WeeklyRepositoryWrapper
import app.editions3.WeeklyEditionsState
import app.editions3.WeeklyEditionsViewModel
import app.weekly.WeeklyViewModel
import app.tags.WeeklyDownloadCoroutine
import app.buildqueue.BuildQueueState
import app.buildqueue.BuildQueueViewModel
import app.content.status.ListenedStatusRepository
import com.priraro.liskov.core.database.AppDatabase
import app.tracks.TrackBuildQueueEventUseCase
import edition.WeeklyEditionFullUseCase
import player.ChapterController
import kotlinx.coroutines.Dispatchers
import androidx.work.WorkManager
import browse.RunBrowseEditionWorkerUseCase
import downloaddialog.DownloadDialogUiStateProvider
import network.CheckIsNetworkAvailableUseCase
import weeklydomain.CheckContentAccessUseCase
import weeklydomain.DeleteDownloadUseCase
import weeklydomain.DownloadContentUseCase
import weeklydomain.EditionDownloadStore
import weeklydomain.LoadEditionUseCase
import weeklydomain.PdfDeletedUseCase
import weeklydomain.SaveLastVisitedEditionUseCase
import weeklydomain.WeeklyPreferences
import weeklydomain.WeeklyUseCases
import workers.RunPrefetchArticlesWorkerUseCase

/**
 * The weekly tab's view model and what it needs. Downloads need a subscription: the paywall type
 * that the reader's entitlements give for articles must be none; anyone else meets that paywall.
 */
internal fun ViewModelGraph.weeklyViewModels() {
    single { EditionDownloadStore(get()) }
    // The setting "Download new editions": the latest edition downloads by itself (at the start, and
    // when the reader turns the setting on).
    single { WeeklyDownloadCoroutine(get(), get(), WeeklyFetcher(get()), get(), get(), get()) }
    single { WeeklyPreferences(get<Context>()) }
    single {
        WeeklyUseCases(
            CheckIsNetworkAvailableUseCase(get<Context>()),
            SaveLastVisitedEditionUseCase(get()),
            CheckContentAccessUseCase(get()),
            DownloadContentUseCase(get()),
            DeleteDownloadUseCase(get()),
            PdfDeletedUseCase(get()),
            LoadEditionUseCase(get()),
            get(),
            get(),
            get(),
            get(),
        )
    }
    viewModel { _ ->
        WeeklyViewModel(
            get(),
            get(),
            get(),
            get(),
            RunPrefetchArticlesWorkerUseCase(PREFETCH_BATCH_SIZE) { WorkManager.getInstance(application) },
            RunBrowseEditionWorkerUseCase { WorkManager.getInstance(application) },
            get(),
            get(),
            get(),
            get(),
            get(),
            DownloadDialogUiStateProvider(get()),
            get(),
        )
    }
    // The browse-editions list (a Mavericks view model): the editions come from the server.
    mavericksViewModel { state: WeeklyEditionsState ->
        WeeklyEditionsViewModel(
            state,
            Dispatchers.IO,
            WeeklyEditionsDependencies(get()),
            WeeklyRepositoryHolder(get()),
            WeeklyRepositoryWrapper(get()),
            Placeholder(),
            get(),
            get(),
            WeeklyFetcher(get()),
            WeeklyLoader(),
            get(),
        )
    }
    // The build queue (a Mavericks view model): the edition's narrated articles, queued in the
    // player's queue; an article counts as listened when the listening history (the app
    // database's listened_status table) holds it.
    mavericksViewModel { state: BuildQueueState ->
        BuildQueueViewModel(
            state,
            WeeklyEditionFullUseCase(LoadEditionUseCase(get())),
            ChapterController(get(), get()),
            TrackBuildQueueEventUseCase(get()),
            get(),
            get(),
            get(),
            ListenedStatusRepository(Dispatchers.IO, get<AppDatabase>().listenedStatusDao()),
        )
    }
}

private const val PREFETCH_BATCH_SIZE = 13
