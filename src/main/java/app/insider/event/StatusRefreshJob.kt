/*
 * Runs one of two jobs chosen by variant. Variant 0 collects the update stream into the view
 * model; any other variant emits a state change and re-enables interaction after a short pause.
 */
package app.insider.event

import app.calendar2.StubSuspendLambda
import app.collectors.ViewModelCollector
import app.dispatch7.EmitDispatcher
import kotlinx.coroutines.delay

internal class StatusRefreshJob(
    private val viewModel: QnaViewModel,
    private val variant: Int
) {
    suspend fun run() {
        when (variant) {
            0 -> {
                si1.d0_2(StubSuspendLambda(2, 7, null), viewModel.useCases.observeUpdates(Unit))
                    .collect(ViewModelCollector(viewModel, 29))
            }
            else -> {
                if (viewModel.shouldSkipAction()) {
                    return
                }
                // Variant 1 passes 16 and every other non-zero variant passes 17; for example,
                // variant 2 uses 17.
                viewModel.updateState(EmitDispatcher(if (variant == 1) 16 else 17))
                // If the coroutine is cancelled during this pause, setInteractive(true) never
                // runs.
                delay(250L)
                viewModel.setInteractive(true)
            }
        }
    }
}
