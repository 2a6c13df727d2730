/*
 * Reports a sponsorship as viewable once the lifecycle has resumed and the reported visible
 * fraction has stayed at or above one half for a full second. Callers send fractions through the
 * returned setter.
 */
package ads.nativead.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.lifecycle.compose.LifecycleResumeEffect
import kotlinx.coroutines.delay

@Composable
internal fun rememberSponsorshipViewability(
    onViewable: () -> Unit,
): (Float) -> Unit {
    // The running effect always calls the latest callback without restarting its timer.
    val currentOnViewable by rememberUpdatedState(onViewable)
    var visibleFraction by remember { mutableFloatStateOf(0f) }
    var hasEnteredComposition by remember { mutableStateOf(false) }
    // Viewable once resumed and at least half visible
    val isViewable = hasEnteredComposition && visibleFraction >= 0.5f

    LifecycleResumeEffect(Unit) {
        hasEnteredComposition = true
        onPauseOrDispose { }
    }

    // A change in isViewable cancels any pending delay, so a view that drops below half before one
    // second never fires, and each new crossing starts a fresh second.
    LaunchedEffect(isViewable) {
        if (isViewable) {
            delay(1_000L)
            currentOnViewable()
        }
    }

    // The setter is remembered, so callers get a stable lambda.
    return remember { { fraction: Float -> visibleFraction = fraction } }
}
