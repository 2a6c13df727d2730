/*
 * Builds the downloads tab of the For You area as a composable route by reading state from three
 * view models and wiring it to the screen and two bottom sheets. The content type in `uiState`
 * chooses which of two remembered list states is active. That list's top-of-list status is
 * reported through `onTopReached`, and the same list is what the scroll-to-top event scrolls. The
 * local `showGetStarted` flag is shared between the effect collector, which sets it, and the
 * get-started sheet, which clears it.
 */
package app.callbacks4

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.player.ui2.AudioPlayerViewModel
import app.player.ui.PlayerUiState as PlayerState
import app.audio.track.rememberActiveAudioTrack
import foryou.downloads.ForYouDownloadsViewModel
import app.foryou.ForYouSection
import app.foryou.NewslettersLanneRixViewModel
import feature.foryou.compose.ForYouEventCallbacks
import feature.foryou.compose.ForYouEvents
import app.navigation.Navigator
import app.ui.theme.AppTheme
import app.theme.windowSizeInfo
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import kotlinx.coroutines.launch

object ForYouDownloadsRoutes {
    @Composable
    @JvmStatic
    fun ForYouDownloadsTabRoute(
        onTopReached: (Boolean) -> Unit,
        navController: Navigator,
        modifier: Modifier = Modifier,
        viewModel: ForYouDownloadsViewModel = hiltViewModel(),
        forYouViewModel: NewslettersLanneRixViewModel = hiltViewModel(),
        audioPlayerViewModel: AudioPlayerViewModel = mavericksActivityViewModel<AudioPlayerViewModel, PlayerState>(),
    ) {
        val forYouState by forYouViewModel.uiState.collectAsStateWithLifecycle()
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        val activeTrack = rememberActiveAudioTrack(audioPlayerViewModel)
        val windowSize = windowSizeInfo(LocalConfiguration.current).widthClass
        var showGetStarted by remember { mutableStateOf(false) }
        val scope = rememberCoroutineScope()
        val firstListState = rememberLazyListState()
        val secondListState = rememberLazyListState()
        // Each content type keeps its own list, so the scroll position follows the selected one.
        val activeListState = when (uiState.contentType.ordinal) {
            // Ordinal 0 picks `secondListState` and ordinal 1 picks `firstListState`; both stay
            // remembered, so switching back keeps the earlier scroll position.
            0 -> secondListState
            1 -> firstListState
            else -> throw NoWhenBranchMatchedException()
        }
        // Lets the long-lived collector and the remembered callbacks below always call the latest
        // `onTopReached` without being restarted when the caller passes a new lambda.
        val currentOnTopReached by rememberUpdatedState(onTopReached)

        // Keyed on the active list, so a content type switch cancels the old collector and starts
        // one on the new list. The flow emits only when the boolean changes: scrolling from index
        // 0 to index 3 reports false once, and returning to index 0 reports true.
        LaunchedEffect(activeListState) {
            snapshotFlow { activeListState.firstVisibleItemIndex == 0 }
                .collect { currentOnTopReached(it) }
        }

        // Rebuilt when the active list changes, so scroll-to-top always targets the list that is
        // currently shown.
        val eventCallbacks = remember(activeListState, viewModel) {
            ForYouEventCallbacks(
                {
                    scope.launch { activeListState.animateScrollToItem(0) }
                    // Reports true at once instead of waiting for the snapshot flow to see index 0
                    // after the animation.
                    currentOnTopReached(true)
                },
                { viewModel.refresh() },
            )
        }

        LaunchedEffect(viewModel) {
            // Runs for as long as this `viewModel` stays in composition, and this lambda is the
            // only place that sets `showGetStarted` to true.
            viewModel.collectEffects(navController, audioPlayerViewModel) { showGetStarted = true }
        }

        ForYouEvents(forYouState.selection?.id, forYouViewModel.events, eventCallbacks, ForYouSection.DOWNLOADS)

        if (uiState.showContentTypeSwitcher) {
            ContentTypeSwitcherBottomSheet(
                uiState.contentType,
                viewModel::emitAction,
                switcherEnabled = uiState.switcherEnabled,
            )
        }

        ForYouDownloadsScreen(
            uiState,
            viewModel::emitAction,
            modifier.padding(bottom = AppTheme.dimen.spacing.bottomBarPadding),
            activeTrack.contentId,
            activeTrack.status,
            firstListState,
            secondListState,
        )

        if (showGetStarted) {
            ForYouDownloadsGetStartedBottomSheet(
                { route ->
                    showGetStarted = false
                    // The sheet is dismissed before navigating, so it does not reappear when this
                    // route recomposes.
                    navController.navigate(route)
                },
                { showGetStarted = false },
                windowSize,
            )
        }
    }
}
