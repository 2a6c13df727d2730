package tasks

import app.edition.MiveViaContent
import app.weekly.DeleteEditionDialogResult
import app.weekly.DeletePdfDialogResult
import app.weekly.DialogOptionSelected
import app.weekly.FetchStrategy
import app.weekly.WeeklyCallback
import app.weekly.WeeklyViewModel
import editiondata.MiveViaData
import failuremapping.failureOf
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import sdk.error.TypedException
import app.error.ErrorCategory

/**
 * The weekly view model's work that takes a value, by [kind]: 15 loads the latest edition (the
 * FindLatestEditionId and FindEdition queries, by the FetchStrategy [value]) and hands it to
 * onEditionLoaded, or the failure to onEditionLoadFailed; 16 follows which articles are saved while the edition is shown; 17 queues
 * the edition's articles for prefetch (each batch goes on to the article prefetch, as
 * WeeklyCallback's kind 0 hands it); 12 and 13 delete the edition's download and its PDF after
 * their dialogs; 14 downloads the part picked in the download dialog.
 */
class SuspendBlock private constructor(
    private val kind: Int,
    private val viewModel: WeeklyViewModel,
    private val value: Any?,
) : suspend (CoroutineScope) -> Unit {
    constructor(kind: Int, viewModel: WeeklyViewModel, value: Any?, continuation: Any?) : this(kind, viewModel, value)

    constructor(kind: Int, edition: MiveViaContent, viewModel: WeeklyViewModel, continuation: Any?) : this(kind, viewModel, edition)

    constructor(kind: Int, action: DialogOptionSelected, viewModel: WeeklyViewModel, continuation: Any?) : this(kind, viewModel, action)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            15 -> {
                val edition = try {
                    viewModel.prefetchLatestEditionUseCase.fetch(networkOnly = value == FetchStrategy.NETWORK_ONLY)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    viewModel.onEditionLoadFailed(failureOf(e))
                    return
                }
                if (edition == null) {
                    viewModel.onEditionLoadFailed(TypedException(ErrorCategory.INVALID_CONTENT))
                } else {
                    viewModel.onEditionLoaded(MiveViaData(edition))
                }
            }
            16 -> viewModel.weeklyUseCases.bookmarks.observeBookmarkedArticles().collect { saved ->
                val ids = saved.map { it.id }.toSet()
                viewModel.stateStore().update { copy(savedArticleIds = ids) }
            }
            17 -> {
                @Suppress("UNCHECKED_CAST")
                val articleIds = value as List<String>
                viewModel.articleContentPrefetcher.prefetch(articleIds, WeeklyCallback(viewModel, 0))
            }
            12 -> {
                val action = value as DeleteEditionDialogResult
                val downloadId = action.downloadId ?: viewModel.selectedEditionContentId() ?: viewModel.selectedEditionId() ?: return
                viewModel.deleteEditionZip(downloadId)
            }
            13 -> {
                val action = value as DeletePdfDialogResult
                val pdfId = action.pdfId ?: viewModel.selectedPdfId() ?: return
                viewModel.deleteEditionPdf(pdfId)
            }
            14 -> viewModel.download((value as DialogOptionSelected).target)
        }
    }
}
