/*
 * Holds pull-to-refresh values as Compose snapshot state so readers recompose when they change;
 * the constructor's pixel values only seed threshold and refreshingOffset.
 */
package app.pullrefresh

import androidx.compose.foundation.s2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope

class PullRefreshState(
    val scope: CoroutineScope,
    val onRefresh: State<() -> Unit>,
    refreshingOffset: Float,
    threshold: Float
) {
    /**
     * Here this.threshold picks the state field, not the constructor parameter. With threshold 80
     * and drag 40, progress is 0.5; a drag of 120 is clamped to 1.
     */
    val progress: State<Float> = derivedStateOf { (dragOffset.floatValue / this.threshold.floatValue).coerceIn(0f, 1f) }
    val refreshing: MutableState<Boolean> = mutableStateOf(false)
    val animatedOffset = mutableFloatStateOf(0f)
    val dragOffset = mutableFloatStateOf(0f)
    val threshold = mutableFloatStateOf(threshold)
    val refreshingOffset = mutableFloatStateOf(refreshingOffset)

    val mutatorMutex = s2()

    fun isRefreshing(): Boolean = refreshing.value
}
