/*
 * Builds a download request for one edition and hands each emission to an AnchorState collector,
 * which also receives variant as its callback action.
 */
package app.coroutine4

import app.delegates.ContentTypeParams
import download.DownloadType as DownloadTaskId
import kotlinx.coroutines.flow.collectLatest

class EditionFetchCoroutine(
    private val viewModel: WeeklyViewModel,
    private val editionId: String,
    private val variant: Int
) {
    suspend fun run() {
        // Variant 0 selects ZIP; every other value, including negatives, selects PDF.
        val type = when (variant) {
            0 -> DownloadTaskId.EDITION_ZIP
            else -> DownloadTaskId.EDITION_PDF
        }
        val params = ContentTypeParams(editionId, type, false)
        val request = viewModel.weeklyUseCases.multiDelegate.buildRequest(params = params)
        request.collectLatest(AnchorState(viewModel, callbackAction = variant))
    }
}
