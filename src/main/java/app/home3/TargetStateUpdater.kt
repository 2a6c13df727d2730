/*
 * Reducer returning a copy of the given HomeUiState with homeType set to the stored target, which
 * may be null.
 */
package app.home3

import app.home.collection.HomeType
import app.feed.list.HomeUiState

class TargetStateUpdater(
    val kind: Int,
    targetState: HomeType?
) : (HomeUiState) -> HomeUiState {
    val targetState: HomeType?

    init {
        this.targetState = targetState
    }

    override fun invoke(p1: HomeUiState): HomeUiState {
        return p1.copy(homeType = targetState)
    }
}
