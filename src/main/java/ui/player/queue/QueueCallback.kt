/*
 * Each call reads the sheet's host and interactionSource at that moment, so it uses their current
 * values rather than the ones present when the callback was built. A null host makes kinds 0 to 2
 * do nothing.
 */
package ui.player.queue

import app.coroutines.worker.SuspendWorker
import app.player.ui.QueueAudioAddLambda
import com.priraro.liskov.feature.main.MainFragment
import kotlinx.coroutines.launch

// Kinds 0 to 2 start a queue action on the host's player view model; any other kind dismisses the sheet.
class QueueCallback(val id: PlayerQueueBottomSheet, val kind: Int) :
	() -> Unit {
    override fun invoke() {
        if (kind == 0) {
            // A null host skips the launch, but a host that is not a MainFragment throws.
            val im = id.host as MainFragment?
            if (im != null) {
                val interactionSource = id.interactionSource
                val viewModel = im.playerViewModel
                // Only kind 0 passes the view model's dispatcher to launch; kinds 1 and 2 use the
                // scope's own context.
                viewModel.scope.launch(viewModel.dispatcher, block = SuspendWorker(12, viewModel, interactionSource, null))
            }
        } else if (kind == 1) {
            val im = id.host as MainFragment?
            if (im != null) {
                val interactionSource = id.interactionSource
                val viewModel = im.playerViewModel

                // Kinds 1 and 2 build the same block and differ only in the final argument, 1 here
                // and 0 below.
                viewModel.scope.launch(block = QueueAudioAddLambda(viewModel, interactionSource, null, 1))
            }
        }else if (kind == 2) {
            val im = id.host as MainFragment?
            if (im != null) {
                val interactionSource = id.interactionSource
                val viewModel = im.playerViewModel

                viewModel.scope.launch(
                    block = QueueAudioAddLambda(viewModel, interactionSource, null, 0)
                )
            }
        }else {
            app.util4.E0()
        }
    }
}
