package app.layout

import coroutines.CoroutineLauncher
import coroutines.TaskScope
import zoom.ImageViewerState
import zoom.ResetJob

/**
 * Runs one suspending step on an [ImageViewerState].
 *
 * 0 runs a [ResetJob], 1 animates the scale to 1, 2 snaps the scale to 1,
 * 3 snaps translationX to 0 and any other value snaps translationY to 0.
 *
 * @param viewModel Target ImageViewerState to update
 * @param actionType Determines which action to perform
 */
class CoroutineAction(
    val viewModel: ImageViewerState,
    val actionType: Int,
) : suspend (TaskScope) -> Unit {

    override suspend operator fun invoke(coroutineScope: TaskScope) {
        when (actionType) {
            0 -> {
                // The reset runs through CoroutineLauncher, not the passed scope.
                CoroutineLauncher.runScoped(
                    ResetJob(viewModel, null, 1)
                )
            }
            1 -> {
                // Unlike action 2, this moves the scale to 1 gradually instead of setting it at
                // once.
                viewModel.scale.animateTo(1f)
            }
            2 -> {
                viewModel.scale.snapTo(1f)
            }
            3 -> {
                viewModel.translationX.snapTo(0f)
            }
            else -> {
                // Every unlisted action type resets translationY.
                viewModel.translationY.snapTo(0f)
            }
        }
    }
}
