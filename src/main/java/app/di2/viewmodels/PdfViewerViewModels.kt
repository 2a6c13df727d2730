package app.di2.viewmodels

import android.content.Context
import app.contentaccess.GetContentAccessResolverUseCase
import app.core.ObserveSingleDownloadStatusUseCase
import app.di2.ViewModelGraph
import app.holder.AccountProvider
import feed.FeedPlatform
import app.downloads.GetDownloadedPdfFilePathUseCase
import app.downloads.PutDownloadRequestUseCase
import app.editionposition.GetEditionPdfPagePositionUseCase
import app.editionprogress.SaveEditionPdfPagePositionUseCase
import app.pdfviewer.PdfViewerViewModel
import kotlinx.coroutines.Dispatchers

/**
 * The edition PDF viewer's view model: the file comes from the app's download queue, the reading
 * position from the viewer's preferences. Articles that a page links to need a subscription: the
 * signed-in account's entitlements must hold the digital one; anyone else meets the paywall.
 */
internal fun ViewModelGraph.pdfViewerViewModels() {
    viewModel { handle ->
        PdfViewerViewModel(
            handle,
            Dispatchers.IO,
            Dispatchers.Main.immediate,
            get(),
            GetEditionPdfPagePositionUseCase(get<Context>()),
            SaveEditionPdfPagePositionUseCase(get<Context>()),
            GetDownloadedPdfFilePathUseCase(get()),
            ObserveSingleDownloadStatusUseCase(get()),
            PutDownloadRequestUseCase(get()),
            GetContentAccessResolverUseCase { AccountProvider(get()).isFeatureUnLocked(FeedPlatform.B2C_CORE) },
            get(),
            get<Context>(),
            get(),
            get(),
        )
    }
}
