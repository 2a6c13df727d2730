package app.player2

/**
 * Property reference to VideoPlayerUiState.tooltipVisible, so the getter can be passed as a value.
 */
val TooltipVisibleProperty = VideoPlayerUiState::tooltipVisible
