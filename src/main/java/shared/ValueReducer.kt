package shared

import app.edition.MiveViaContent
import app.weekly.ButtonDownloaded
import app.weekly.EditionErrorState
import app.weekly.ManageDownloads
import app.weekly.NoEditionError
import app.weekly.WeeklyUiState

/**
 * Puts [value] in the weekly state; [kind] says where: 16 an edition loaded (shown, any error and
 * the refresh indicator cleared), 17 a load error (shown when no edition is), 18 the download
 * options of a downloaded part (the sheet to manage it).
 */
class ValueReducer(private val value: Any, private val kind: Int) : (WeeklyUiState) -> WeeklyUiState {
    override fun invoke(state: WeeklyUiState): WeeklyUiState = when (kind) {
        16 -> state.copy(miveVia = value as MiveViaContent, errorState = NoEditionError, isRefreshing = false)
        17 -> state.copy(errorState = value as EditionErrorState, isRefreshing = false)
        18 -> state.copy(downloadSheet = ManageDownloads((value as ButtonDownloaded).target))
        else -> state
    }
}
