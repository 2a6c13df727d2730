package shared

import app.content2.EditionFragment
import app.snackbar.LiskovSnackBarState
import app.weekly.WeeklyUiState
import app.weekly.WeeklyViewModel
import com.priraro.lamarr.R
import editiondata.MiveViaData
import editionui.toMiveVia

/**
 * Reduces the weekly state with what the view model fetched; [kind] says how: 21 the latest
 * edition, prefetched (it replaces the edition on screen when that is the same edition, or when
 * none is shown), 22 a failed reload while an edition is on screen (it stays, and a snackbar says
 * that the reload failed).
 */
class ViewModelReducer(
    private val kind: Int,
    private val viewModel: WeeklyViewModel,
    private val value: Any,
) : (WeeklyUiState) -> WeeklyUiState {
    override fun invoke(state: WeeklyUiState): WeeklyUiState = when (kind) {
        21 -> {
            val edition = value as EditionFragment
            val shown = state.miveVia?.details?.id
            if (shown == null || shown == edition.id) {
                state.copy(miveVia = MiveViaData(edition).toMiveVia(readArticleTedIds = emptyList()))
            } else {
                state
            }
        }
        22 -> state.copy(
            isRefreshing = false,
            snackbarState = LiskovSnackBarState(
                message = viewModel.stringResourceProvider.getString(R.string.weekly_generic_error_message),
                closeClick = null,
            ),
        )
        else -> state
    }
}
