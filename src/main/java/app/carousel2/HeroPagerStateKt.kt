/*
 * Builds a HeroPagerState from a Compose PagerState. Its callback animates one page forward in a
 * remembered coroutine scope. Its interaction flag turns true once the user drags the pager and
 * stays true until resetUserInteraction clears it.
 */
package app.carousel2

import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import kotlinx.coroutines.launch

@Composable
fun rememberHeroPagerState( pagerState: PagerState): HeroPagerState {
    val scope = rememberCoroutineScope()
    val isDragged by pagerState.interactionSource.collectIsDraggedAsState()
    // rememberSaveable keeps this flag across configuration changes.
    var ignoreUserInteraction by rememberSaveable { mutableStateOf(false) }

    // Remembers that the user has dragged the pager
    LaunchedEffect(isDragged) {
        if (isDragged && !ignoreUserInteraction) {
            ignoreUserInteraction = true
        }
    }
    val onResetAutoplay:()->Unit = {
        ignoreUserInteraction = false
    }

    val setupRightControls:()->Unit = {
        scope.launch {
            pagerState.animateScrollToPage(pagerState.currentPage + 1)
        }
    }
    // userInteraction holds the flag's value at this composition. Because the flag is read here, a
    // change recomposes and returns a new HeroPagerState.
    return HeroPagerState(
        callback = setupRightControls,
        resetUserInteraction = onResetAutoplay,
        userInteraction = ignoreUserInteraction
    )
}
