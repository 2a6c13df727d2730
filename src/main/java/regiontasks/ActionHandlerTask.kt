package regiontasks

import app.weekly.FetchStrategy
import app.weekly.RegionSelected
import app.weekly.WeeklyViewModel
import kotlinx.coroutines.CoroutineScope
import tasks.SuspendBlock

/**
 * An action's work, by [kind]: 13 follows a change of region: the latest edition is loaded again
 * from the server.
 */
class ActionHandlerTask(
    private val kind: Int,
    private val action: RegionSelected,
    private val viewModel: WeeklyViewModel,
    private val continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 13) SuspendBlock(15, viewModel, FetchStrategy.NETWORK_ONLY, null).invoke(scope)
    }
}
