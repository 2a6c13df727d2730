package app.di2.viewmodels

import android.content.Context
import app.di2.ViewModelGraph
import app.weekly.WeeklyViewModel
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
 * The weekly tab's view model and what it needs. Downloads need a subscription: no purchase is
 * seen here (the billing client answers unpaid), so the access check answers with the paywall.
 */
internal fun ViewModelGraph.weeklyViewModels() {
    single { EditionDownloadStore(get()) }
    single { WeeklyPreferences(get<Context>()) }
    single {
        WeeklyUseCases(
            CheckIsNetworkAvailableUseCase(get<Context>()),
            SaveLastVisitedEditionUseCase(get()),
            CheckContentAccessUseCase { false },
            DownloadContentUseCase(get()),
            DeleteDownloadUseCase(get()),
            PdfDeletedUseCase(get()),
            LoadEditionUseCase(get()),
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
            RunPrefetchArticlesWorkerUseCase(PREFETCH_BATCH_SIZE),
            RunBrowseEditionWorkerUseCase(),
            get(),
            get(),
            get(),
            get(),
            get(),
            DownloadDialogUiStateProvider(get()),
            get(),
        )
    }
}

private const val PREFETCH_BATCH_SIZE = 13
