/*
 * Runs one of two startup coroutines for the main view model, chosen by kind. Kind 0 runs the
 * launch steps in a fixed order: prepare, set the Airship named user, reconcile downloads, request
 * followed items if logged in, and run pending offline work. It then starts a background task,
 * adds opt-out tags, runs app-resume work and dispatches RestoreState. Any other kind keeps
 * collecting device state into a MultiFlowCollector.
 */
package app.main

import app.collect.MultiFlowCollector
import app.offline.OfflineWorkParam
import app.follow.notifications.TopicParam
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class StartupRoutineCoroutine(
    val viewModel: MainActivityViewModel,
    // Selects which of the merged coroutines runs.
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val useCases = viewModel.mainActivityUseCases
                viewModel.prepareStartup()
                useCases.airshipSetNamedUserUseCase.runStateTask()
                viewModel.runDownloadReconcileWorkerUseCase.reconcile()
                val isLoggedIn = useCases.checkIsLoggedInUseCase.isLoggedIn()
                // Followed items are requested only for a logged-in user; otherwise this step is
                // skipped.
                if (isLoggedIn) {
                    val param = TopicParam()
                    useCases.getFollowedItemsUseCase.requestShow(param)
                }
                useCases.executePendingOfflineWorkUseCase.execute(
                    OfflineWorkParam(false),
                )
                // The task is launched as a child of scope, so the steps below run without waiting
                // for it.
                scope.launch(block = MainViewModelTask(viewModel, 13))
                useCases.addAirshipOptOutTags.addTags()
                useCases.runOnAppResumeUseCase.execute()
                val vm = viewModel
                // RestoreState is dispatched last, after all the startup use cases above have run.
                vm.dispatchEvent(RestoreState)
            }

            else -> {
                // Collects for the lifetime of the scope; never returns normally.
                viewModel.deviceStateRepository.deviceState.collect(
                    MultiFlowCollector(20, viewModel, scope),
                )
            }
        }
    }
}
