/*
 * Delayed steps run on the video home view model. Kinds 0 and 1 return at once when
 * shouldReactToNetworkPolicyChanged is true. Otherwise they apply a state update, wait 250 ms and
 * force a data refresh. Every other kind waits 500 ms and then runs an ArticleRepository step
 * against the current state.
 */
package videohome

import app.analytics2.MultiCaseFunction
import kotlinx.coroutines.delay

class HomeSnackbarSequence(val owner: VideoHomeViewModel, val kind: Int) {

    suspend fun execute() {
        when (kind) {
            0 -> {
                val viewModel = owner
                if (viewModel.shouldReactToNetworkPolicyChanged()) return
                viewModel.updateStateFromDomain(MultiCaseFunction(26))
                delay(250L)
                viewModel.ensureFreshData(true)
            }
            1 -> {
                val viewModel = owner
                if (viewModel.shouldReactToNetworkPolicyChanged()) return
                viewModel.updateStateFromDomain(MultiCaseFunction(27))
                delay(250L)
                viewModel.ensureFreshData(true)
            }
            else -> {
                val viewModel = owner
                delay(500L)
                viewModel.withCurrentState(ArticleRepository(viewModel, 2))
            }
        }
    }
}
