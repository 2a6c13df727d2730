/*
 * Applies a tab position to the current VideoHomeTabState, with the branch chosen by kind. For
 * kind 0, picking a different tab passes a SuspendWorker to d0_2.C on viewModel.b and dispatches
 * StaticTabListReducerLambda, while picking the current tab again dispatches
 * TabScrollReducerLambda. Kind 1 updates the state only for a position inside the list: with two
 * tabs, position 2 is ignored. Other kinds only pass the worker on, and only when the position
 * changes.
 */
package app.videohome.tabs

import kotlin.jvm.functions.Function1
import pi1.d0_2
import app.tasks4.SuspendWorker

class TabSelectionHandler(
    private val position: Int,
    private val viewModel: VideoHomeTabViewModel,
    private val kind: Int,
) : Function1<VideoHomeTabState, Unit> {

    override fun invoke(state: VideoHomeTabState) {
        when (kind) {
            0 -> {
                if (state.currentTabPosition != position) {
                    d0_2.C(viewModel.b, null, null, SuspendWorker(viewModel, position, null, 11), 3)
                    viewModel.dispatch(StaticTabListReducerLambda(position))
                } else {
                    viewModel.dispatch(TabScrollReducerLambda(position))
                }
            }
            1 -> {
                if (position < state.tabData.size) {
                    viewModel.b0(androidx.compose.runtime.snapshots.e_2(state, position, 6))
                }
            }
            else -> {
                if (state.currentTabPosition != position) {
                    d0_2.C(viewModel.b, null, null, SuspendWorker(viewModel, position, null, 11), 3)
                }
            }
        }
    }
}
