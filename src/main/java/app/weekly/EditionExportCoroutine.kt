/*
 * Starts an edition download of one file type and forwards each update to the view model's handler
 * for that type. collectLatest cancels a still-running handler when a newer update arrives, and
 * each function suspends until the flow completes.
 */
package app.weekly

import app.downloads.EditionDownloadParam
import app.files.DownloadFileType
import kotlinx.coroutines.flow.collectLatest

internal suspend fun WeeklyViewModel.exportEditionToQueue(contentId: String) {
    val useCase = weeklyUseCases.editionDownloadUseCase
    useCase(EditionDownloadParam(contentId, DownloadFileType.EDITION_ZIP, false))
        .collectLatest { onEditionZipDownloadUpdate(it) }
}

internal suspend fun WeeklyViewModel.exportEditionPdf(contentId: String) {
    val useCase = weeklyUseCases.editionDownloadUseCase
    useCase(EditionDownloadParam(contentId, DownloadFileType.EDITION_PDF, false))
        .collectLatest { onEditionPdfDownloadUpdate(it) }
}
