/*
 * Runs one start-up step for the controller, chosen by branch. Branches 0 to 2 each collect one
 * flow into a QueueListContent tagged with the same branch. Any other branch loads and restores
 * first, then launches those three collectors and a DefaultMenuGroupsState.
 */
package app.coroutines

import app.sync.FlowCombiner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class SuspendingPreparation(
    private val controller: BookmarkToggleLambda,
    private val branch: Int
) {
    suspend operator fun invoke(cs: CoroutineScope) {
        when (branch) {
            0 -> controller.repository.changes.collect(QueueListContent(cs, controller, 0))
            1 -> (controller.store.state).collect(QueueListContent(cs, controller, 1))
            // Collects the primary and secondary state together as a single combined flow.
            2 -> si1.u.q(
                FlowCombiner(
                    8,
                    controller.primaryState,
                    controller.secondaryState,
                    BookmarkLambda(3, 0, null)
                )
            ).collect(QueueListContent(cs, controller, 2))
            else -> {
                // Loading, restoring and the RESTORED flag all finish before any collector below
                // is launched.
                controller.loader.load()
                controller.restore()
                controller.restoreState.value = RestoreState.RESTORED
                // Start the collectors only while the scope is still alive
                if (cs.isActive) {
                    // Each collector gets its own coroutine, since collect suspends until its flow
                    // ends.
                    cs.launch { SuspendingPreparation(controller, 0).invoke(this) }
                    cs.launch { SuspendingPreparation(controller, 1).invoke(this) }
                    cs.launch { SuspendingPreparation(controller, 2).invoke(this) }
                    cs.launch { DefaultMenuGroupsState(controller, 1).invoke(this) }
                }
            }
        }
    }
}
