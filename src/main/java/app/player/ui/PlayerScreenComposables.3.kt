/*
 * Builds the player screen in Jetpack Compose. PlayerScreenRoute reads each slice of PlayerState
 * from an activity-scoped Mavericks view model, keeps the queue list scrolled to the current
 * track, and passes those values plus view-model-bound callbacks into PlayerScreen inside
 * LiskovTheme. The two smaller composables give a queue track title its test tag and styling, and
 * draw a top app bar whose shadow animates in and out.
 */
package app.player.ui

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.f5_2
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.sp
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksActivityViewModel

/**
 * Stateless holder object, so its composables are called by qualified name and share no state
 * between calls.
 */
object PlayerScreenComposables {

    /**
     * Each collectAsState call subscribes to one selected property, so this route recomposes when
     * any of those values changes. PlayerScreen then receives the whole set again, with every
     * callback remembered so its identity stays stable across recompositions.
     */
    @Composable
    fun PlayerScreenRoute(
        goToHomeAction: () -> Unit,
        learnMoreClick: () -> Unit,
        showAppBar: Boolean = true,
    ) {
        // The view model is scoped to the activity, so other screens in the same activity that ask
        // for it get the same instance and the same PlayerState.
        val viewModel: PlayerViewModel = mavericksActivityViewModel()
        val playerViewModel = viewModel
        val state by playerViewModel.collectAsState { it.playerStatus }
        val isControlEnabled by playerViewModel.collectAsState(PlayerState::isControlEnabled)
        val trackState by playerViewModel.collectAsState(PlayerState::trackState)
        val queueState by playerViewModel.collectAsState(PlayerState::queueState)
        val trackQueueType by playerViewModel.collectAsState(PlayerState::trackQueueType)
        val playerProgress by playerViewModel.collectAsState { it.playerProgressState }
        val currentTrackIndex by playerViewModel.collectAsState(PlayerState::currentTrackIndex)
        val playerSettings by playerViewModel.collectAsState { it.playerControllerState }
        val speedOptions by playerViewModel.collectAsState { it.playerSpeedOptions }
        val showListenedTicks by playerViewModel.collectAsState(PlayerState::showListenedTicks)
        val isEditCustomQueueMode by playerViewModel.collectAsState(PlayerState::isEditCustomQueueMode)
        val themeModifier by playerViewModel.collectAsState(PlayerState::themeModifier)
        val isSleepTimerEnabled by playerViewModel.collectAsState { it.isSleepTimerEnabled }
        val sleepTimerOptions by playerViewModel.collectAsState(PlayerState::sleepTimerOptions)
        val sleepTimer by playerViewModel.collectAsState(PlayerState::sleepTimer)
        val goToHomeButtonLabel by playerViewModel.collectAsState { it.goToHomeButtonLabel }
        val homeQueueHeaderLabel by playerViewModel.collectAsState { it.homeQueueHeaderLabel }
        // The list state is created here so that the effect below can scroll the same list that
        // PlayerScreen renders.
        val lazyListState = rememberLazyListState()

        // Holds the last track index that was scrolled to. It starts at the current index, so the
        // first composition shows the list without an animated scroll. Because remember has no
        // key, the value survives recompositions.
        val targetControlsVisible = remember { mutableIntStateOf(currentTrackIndex) }
        // The effect restarts whenever currentTrackIndex changes, and the check stops a repeat
        // scroll to an index already handled. For example, with the stored index 0 and a new index
        // of 3, the stored value becomes 3 and the list animates to item 3. A later relaunch at 3
        // does nothing.
        LaunchedEffect(currentTrackIndex) {
            if (targetControlsVisible.intValue != currentTrackIndex) {
                targetControlsVisible.intValue = currentTrackIndex
                lazyListState.animateScrollToItem(currentTrackIndex)
            }
        }

        // The theme wraps the whole screen, so every colour and dimension that PlayerScreen reads
        // through ThemeAccessor comes from the themeModifier in state.
        LiskovTheme(themeModifier = themeModifier) {
            PlayerScreen(
                playerStatus = state,
                isControlEnabled = isControlEnabled,
                playerTrackState = trackState,
                fixedQueue = queueState.fixedQueue,
                customQueue = queueState.customQueue,
                trackQueueType = trackQueueType,
                playerProgressState = playerProgress,
                viewModel = playerViewModel,
                goToHomeClick = remember(goToHomeAction, playerViewModel) {
                    {
                        // The view model is told about the click before the caller's navigation
                        // runs, so its handler fires while this screen is still in composition.
                        // The lambda is only rebuilt when goToHomeAction or the view model
                        // changes.
                        playerViewModel.onGoToHomeClick()
                        goToHomeAction()
                    }
                },
                lazyListState = lazyListState,
                playerControllerState = playerSettings,
                playerSpeedOptions = speedOptions,
                isAllTracksSelected = queueState.allTracksSelected(),
                showListenedTicks = showListenedTicks,
                isEditCustomQueueMode = isEditCustomQueueMode,
                isSleepTimerEnabled = isSleepTimerEnabled,
                sleepTimerOptions = sleepTimerOptions,
                sleepTimer = sleepTimer,
                selectedTracksCount = queueState.selectedCount(),
                selectedTracksDurationLabel = queueState.selectedDurationLabel(),
                onSetSleepTimer = remember(playerViewModel) {
                    { seconds: Long?, chapters: Int? ->
                        playerViewModel.setSleepTimer(seconds, chapters)
                    }
                },
                onSearchClick = remember(playerViewModel) { { query -> playerViewModel.onSearchClick(query) } },
                onDoneClick = remember(playerViewModel) { { playerViewModel.onDoneClick() } },
                onPreviousClick = remember(playerViewModel) { { track -> playerViewModel.onPreviousClick(track) } },
                onNextClick = remember(playerViewModel) { { track -> playerViewModel.onNextClick(track) } },
                onShowSubtitleClick = remember(playerViewModel) { { playerViewModel.onShowSubtitleClick() } },
                onLearnClick = remember(playerViewModel) {
                    { tracks, position -> playerViewModel.onLearnClick(tracks, position) }
                },
                onLearnMoreClick = learnMoreClick,
                onShuffleClick = remember(playerViewModel) { { playerViewModel.onShuffleClick() } },
                goToHomeLabel = goToHomeButtonLabel,
                homeQueueHeaderLabel = homeQueueHeaderLabel,
                showAppBar = showAppBar,
            )
        }
    }

    /**
     * Renders one queue track title. The test tag depends on which queue the card belongs to and
     * on the track's rank.
     */
    @Composable
    private fun PlayerScreenTextItem(
        chapterTitleText: String,
        trackRank: Int,
        track: QueueItem,
        playerArtistStyle: TextStyle,
    ) {
        // Only the exact string "custom" selects the custom-queue tag, and any other value, an
        // empty one included, gets the regular tag. For example, "fixed" with trackRank 4 gives
        // "queue-track-card-title-for-track-4".
        val chapterTitle = if (chapterTitleText == "custom") {
            "custom-queue-track-card-title-for-track-$trackRank"
        } else {
            "queue-track-card-title-for-track-$trackRank"
        }
        // The title is capped at two lines. It keeps the caller's style but turns off font padding
        // and centres text in its 24sp line height without trimming, so line spacing stays even
        // however many lines wrap.
        Text(
            text = track.title,
            modifier = Modifier
                .testTag(chapterTitle),
            color = ThemeAccessor.colors.base.foreground,
            fontSize = 17.sp,
            lineHeight = 24.sp,
            maxLines = 2,
            style = playerArtistStyle.copy(
                platformStyle = PlatformTextStyle(includeFontPadding = false),
                lineHeightStyle = LineHeightStyle(
                    alignment = LineHeightStyle.Alignment.Center,
                    trim = LineHeightStyle.Trim.None,
                ),
            ),
        )
    }

    /**
     * Top bar for the player. It has a down-arrow navigation button, header chrome as its title
     * and an optional shadow.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun PlayerScreenTopAppBar(
        onNavigate: () -> Unit = {},
        showShadow: Boolean = true,
    ) {
        // A pinned scroll behaviour keeps the bar fixed in place while content scrolls beneath it.
        val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
        val dimens = ThemeAccessor.getDimen()
        // When showShadow flips, the elevation animates over 200 ms between the theme's header
        // shadow and Dimens.none. The animated value then feeds the shadow modifier below.
        val targetShadowMaxHeight = animateDpAsState(
            targetValue = if (showShadow) dimens.elevation.headerShadow else Dimens.none,
            animationSpec = tween(durationMillis = 200),
            label = "player header shadow",
        )
        // The container colour is the same in the scrolled and unscrolled states, so scrolling
        // never changes the bar's background. Zero window insets keep the bar from padding itself
        // for system bars, and its height is fixed by dimens.appBar.height.
        CenterAlignedTopAppBar(
            colors = TopAppBarDefaults.largeTopAppBarColors(
                containerColor = ThemeAccessor.colors.base.background,
                scrolledContainerColor = ThemeAccessor.colors.base.background,
                navigationIconContentColor = ThemeAccessor.colors.base.foreground,
                titleContentColor = ThemeAccessor.colors.base.foreground,
                actionIconContentColor = ThemeAccessor.colors.base.foreground,
            ),
            title = {
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .fillMaxWidth(),
                    contentAlignment = Alignment.Center,
                ) {
                    // The header chrome gets the same showShadow flag and empty content, and it is
                    // centred in a box that fills the whole title slot.
                    PlayerHeaderChrome(
                        showShadow = showShadow,
                    ) {}
                }
            },
            windowInsets = WindowInsets(0, 0, 0, 0),
            navigationIcon = {
                IconButton(onClick = { onNavigate() }) {
                    // Tapping the arrow calls onNavigate, which does nothing unless a caller
                    // supplies a handler.
                    Icon(imageVector = Icons.Filled.KeyboardArrowDown, contentDescription = null)
                }
            },
            modifier = f5_2.c(
                Modifier.semantics(mergeDescendants = false) { isTraversalGroup = true },
            )
                .shadow(elevation = targetShadowMaxHeight.value)
                .height(height = dimens.appBar.height),
            scrollBehavior = scrollBehavior,
        )
    }
}
