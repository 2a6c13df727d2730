package launchers

import app.weekly.WeeklyViewModel
import editiondata.MiveViaData
import kotlinx.coroutines.CoroutineScope

/**
 * Work launched once an edition is loaded, by [kind]: 18 puts back where the reader left this
 * edition's list (kept by the view model on pause).
 */
class SuspendLauncher(
    private val kind: Int,
    private val editionData: MiveViaData,
    private val viewModel: WeeklyViewModel,
    private val continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 18) {
            val (index, offset) = viewModel.weeklyUseCases.preferences.lastReadPosition(editionData.details.id)
            viewModel.stateStore().update { copy(lastReadScrollIndex = index, lastReadScrollOffset = offset) }
        }
    }
}
