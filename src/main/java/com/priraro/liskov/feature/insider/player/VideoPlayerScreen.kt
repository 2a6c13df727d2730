package com.priraro.liskov.feature.insider.player

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import app.player2.InsiderVideoPlayer
import app.theme.windowSizeClassOf

/**
 * VideoPlayerFragment's screen: the insider player over [viewModel]'s player, filling the screen;
 * its back button goes back.
 */
@Composable
internal fun VideoPlayerScreen(viewModel: VideoPlayerViewModel, modifier: Modifier = Modifier) {
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    InsiderVideoPlayer(
        state = rememberVideoPlayerState(viewModel),
        isFullscreen = true,
        isLocked = false,
        useFillScale = false,
        contentScaleMode = windowSizeClassOf(LocalConfiguration.current).widthSizeClass,
        showChaptersButton = false,
        onPlayerSpeedClicked = {},
        showChaptersButtonClick = {},
        onPipClicked = {},
        onNavBackClicked = { backDispatcher?.onBackPressed() },
        supportUrl = null,
        onPlayerLayoutChanged = {},
        modifier = modifier.fillMaxSize(),
    )
}
