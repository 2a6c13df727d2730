package reducers

import app.task2.DownloadState2
import app.weekly.Downloading
import app.weekly.ManageDownloads
import app.weekly.WeeklyUiState

/**
 * A change of the weekly state that needs no value; [kind] picks it: 14 the notification
 * permission granted (auto-download may announce its downloads: it is on), 15/23/24 the download
 * options closed (dismissed, or an option picked), 16 the PDF's download state reset (a new
 * edition), 17 the edition's download state reset, 22 the download button pressed while a part
 * downloads (the sheet to manage that part).
 */
class IndexedStateReducer(private val kind: Int) : (WeeklyUiState) -> WeeklyUiState {
    override fun invoke(state: WeeklyUiState): WeeklyUiState = when (kind) {
        14 -> state.copy(featureFlags = state.featureFlags.copy(isAutoDownloadEnabled = true))
        15, 23, 24 -> state.copy(downloadSheet = null)
        16 -> state.copy(pdfDownloadState = DownloadState2.NOT_DOWNLOADED, pdfDownloadProgress = 0f)
        17 -> state.copy(editionDownloadState = DownloadState2.NOT_DOWNLOADED, editionDownloadProgress = 0f)
        22 -> when (val cover = state.resolveDownloadSheet()) {
            is Downloading -> state.copy(downloadSheet = ManageDownloads(cover.part))
            else -> state
        }
        else -> state
    }
}
