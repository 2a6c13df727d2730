/*
 * Holds the Compose state of a pull-to-refresh indicator: the refreshing flag, current and pending
 * offsets, the threshold, the refreshing offset, and a mutex for offset animations. The progress
 * value is derived from these, so readers recompose when any input changes.
 */
package ui.pullrefresh

import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope

/**
 * The constructor takes refreshingOffset before refreshThreshold; positional callers must keep
 * that order.
 */
class PullRefreshState(
    scope: CoroutineScope,
    onRefresh: State<() -> Unit>,
    refreshingOffset: Float,
    refreshThreshold: Float,
) {
    internal val scope: CoroutineScope = scope

    internal val onRefresh: State<() -> Unit> = onRefresh

    // Current indicator position relative to the refresh threshold.
    internal val progress: State<Float> = derivedStateOf {
        (if (refreshing.value) this.refreshingOffset.floatValue else offset.floatValue) /
            this.refreshThreshold.floatValue
    }

    /**
     * While true, progress uses refreshingOffset instead of offset; for example, a
     * refreshingOffset of 56 over a threshold of 80 gives 0.7, however far the user pulled.
     */
    internal val refreshing: MutableState<Boolean> = mutableStateOf(false)

    internal val offset = mutableFloatStateOf(0f)

    internal val pendingOffset = mutableFloatStateOf(0f)

    /**
     * Used as the divisor of progress, so it must stay nonzero.
     */
    internal val refreshThreshold: MutableFloatState = mutableFloatStateOf(refreshThreshold)

    internal val refreshingOffset = mutableFloatStateOf(refreshingOffset)

    /**
     * Lets one offset mutation run at a time; a new mutation cancels the one in progress.
     */
    internal val offsetAnimator = MutatorMutex()

    fun isRefreshing(): Boolean = refreshing.value
}
