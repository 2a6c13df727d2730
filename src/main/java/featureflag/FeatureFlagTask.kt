package featureflag

import app.weekly.WeeklyCallback
import app.weekly.WeeklyUiState
import app.weekly.WeeklyViewModel
import kotlinx.coroutines.CoroutineScope

/** By [kind]: 19 reads the weekly tab's remote flags into its state again. */
class FeatureFlagTask(
    private val viewModel: WeeklyViewModel,
    private val continuation: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 19) viewModel.stateStore().update(WeeklyCallback<WeeklyUiState>(viewModel, 1))
    }
}
