/*
 * Hosts the downloads tab of the For You area, wiring two view models and the activity-scoped
 * player into ForYouDownloadsScreen. State from both view models is collected with lifecycle
 * awareness, while one-off effects from the downloads view model drive navigation, playback and a
 * local get-started sheet flag. Each content type keeps its own lazy list state, and the selected
 * one feeds both top-reached tracking and the reselect scroll handler.
 */
package downloadsui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.lifecycle.viewmodel.compose.viewModel as hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.foryou.downloads.ForYouDownloadsEffect
import app.foryou.downloads.ForYouDownloadsTabViewModel as ForYouDownloadsViewModel
import app.player.ui2.PlayerViewModel as AudioPlayerViewModel
import feature.player.composables.rememberActiveAudioTrack
import marker.ContentType
import app.ui.theme.AppTheme
import app.theme.windowSizeClassOf as windowSize
import app.theme.sizeClass as widthClass
import app.ui.foryou.ForYouTab
import app.ui.foryou.ForYouViewModel
import app.lifecycle3.ForYouEventCallbacks as ForYouEventHandlers
import app.lifecycle3.ForYouEvents
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import kotlinx.coroutines.launch
import androidx.core.os.bundleOf
import com.priraro.lamarr.R

@Composable
internal fun ForYouDownloadsTabRoute(
    onTopReached: (Boolean) -> Unit,
    navController: NavController,
    modifier: Modifier = Modifier,
    viewModel: ForYouDownloadsViewModel = hiltViewModel(),
    forYouViewModel: ForYouViewModel = hiltViewModel(),
    playerViewModel: AudioPlayerViewModel = mavericksActivityViewModel(),
) {
    val forYouState by forYouViewModel.state.collectAsStateWithLifecycle()
    val state by viewModel.state.collectAsStateWithLifecycle()
    val activeTrack = rememberActiveAudioTrack(playerViewModel)
    val widthClass = windowSize(LocalConfiguration.current).widthClass
    val isBottomSheetOpen = remember { mutableStateOf(false) }
    val viewModelScope = rememberCoroutineScope()

    val feedListState = rememberLazyListState()
    val editionListState = rememberLazyListState()

    // Both list states stay remembered so each tab keeps its scroll position across switches; this
    // when must cover every ContentType value.
    val listState = when (state.selectedTab) {
        ContentType.EDITIONS -> editionListState
        ContentType.PODCASTS -> feedListState
    }

    // Wrapping the callback lets the long-lived effect and the remembered handlers call the latest
    // onTopReached without being restarted or rebuilt.
    val onTopReachedState = rememberUpdatedState(onTopReached)

    // Keyed on the selected list, so switching tabs cancels the old watcher and starts one on the
    // new list.
    LaunchedEffect(listState) { topReachedEffect(listState, onTopReachedState) }

    // Rebuilt when the selected list changes; otherwise the scroll handler would keep targeting
    // the previous tab's list.
    val eventHandlers = remember(listState, viewModel) {
        ForYouEventHandlers(
            // Scrolls the visible list back to the top when the tab is reselected.
            {
                // The scroll is a suspending animation, so it runs in the composition's scope, and
                // top-reached is reported true once it finishes.
                viewModelScope.launch {
                    listState.animateScrollToItem(0, 0)
                    onTopReachedState.value(true)
                }
            },
            { viewModel.refresh() },
        )
    }

    // Collects one-off effects for as long as this view model instance stays the same; playback
    // passes the queue and episode with fixed source labels.
    LaunchedEffect(viewModel) {
        viewModel.effects.collect { effect ->
            when (effect) {
                is ForYouDownloadsEffect.Navigate -> navController.navigate(effect.destinationId)
                is ForYouDownloadsEffect.PlayEdition -> playerViewModel.playContent(effect.queue, effect.episode, "downloads", "teaser")
                ForYouDownloadsEffect.ShowGetStarted -> isBottomSheetOpen.value = true
            }
        }
    }

    ForYouEvents(
        forYouState.selectedTabData()?.forYouTabItem,
        forYouViewModel.events,
        eventHandlers,
        ForYouTab.DOWNLOADS,
    )

    // The switcher sends its choices through the same emitAction path as the screen.
    if (state.isContentTypeSwitcherVisible) {
        ContentTypeSwitcherBottomSheet(
            state.selectedTab,
            viewModel::emitAction,
            useEpisodeLabels = state.useEpisodeLabels,
        )
    }

    ForYouDownloadsScreen(
        state,
        viewModel::emitAction,
        modifier.padding(bottom = AppTheme.dimen.padding.screenBottom),
        activeTrack.activeAudioTrackId,
        activeTrack.activeAudioTrackState,
        feedListState,
        editionListState,
    )

    // Both sheet callbacks clear the flag first, so the sheet closes before any navigation.
    if (isBottomSheetOpen.value) {
        ForYouDownloadsGetStartedBottomSheet(
            { createAccount ->
                isBottomSheetOpen.value = false
                // The sheet's choice travels to the auth screen under the create_account bundle
                // key.
                navController.navigate(R.id.navigationAuthWebViewScreen, bundleOf("create_account" to createAccount))
            },
            { isBottomSheetOpen.value = false },
            widthClass,
        )
    }
}
