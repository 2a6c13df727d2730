package jobs

import app.edition.MiveViaContent
import app.task2.DownloadState2
import app.weekly.ButtonDownloaded
import app.weekly.EditionPart
import app.weekly.FetchStrategy
import app.weekly.WeeklyViewModel
import editiondata.MiveViaData
import failuremapping.failureOf
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import shared.ValueReducer
import app.error.ErrorCategory
import sdk.error.TypedException

/**
 * The weekly view model's work on an edition, by [kind]: 13 says what the shown edition offers to
 * download (its articles, when it has any), 14 acts on the PDF's download button by its state
 * (downloads it, or offers to manage it once downloaded; nothing while it downloads), 15 loads an
 * edition by its id (its tegId) and hands it to onEditionLoaded, or the failure to
 * onEditionLoadFailed.
 */
class SuspendTask private constructor(
    private val kind: Int,
    private val viewModel: WeeklyViewModel,
    private val id: String,
    private val value: Any?,
) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: WeeklyViewModel, contentId: String, edition: MiveViaContent, continuation: Any?, kind: Int) :
        this(kind, viewModel, contentId, edition)

    constructor(kind: Int, status: DownloadState2, viewModel: WeeklyViewModel, pdfId: String, continuation: Any?) :
        this(kind, viewModel, pdfId, status)

    constructor(kind: Int, viewModel: WeeklyViewModel, fetchStrategy: FetchStrategy, editionId: String, continuation: Any?) :
        this(kind, viewModel, editionId, fetchStrategy)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            13 -> {
                val edition = value as MiveViaContent
                viewModel.stateStore().update { copy(isEditionDownloadAvailable = edition.details.articles().isNotEmpty()) }
            }
            14 -> when (value as DownloadState2) {
                DownloadState2.NOT_DOWNLOADED, DownloadState2.FAILED -> viewModel.downloadEditionPdf(id)
                DownloadState2.DOWNLOADED, DownloadState2.DOWNLOADED_PLAYED_FULLY ->
                    viewModel.stateStore().update(ValueReducer(ButtonDownloaded(EditionPart.PDF), 18))
                else -> Unit
            }
            15 -> {
                val edition = try {
                    viewModel.weeklyUseCases.loadEditionUseCase.load(id, networkOnly = value == FetchStrategy.NETWORK_ONLY)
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
        }
    }
}
