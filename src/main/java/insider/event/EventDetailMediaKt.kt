/*
 * Chooses what fills the event detail media area: a video player when the event is live or a
 * replay and has video, otherwise the event's image. Player inputs come straight from the caller's
 * state and callbacks. The width size class and the multiple-chapters flag are computed here. The
 * image gets extra padding only in landscape.
 */
package insider.event

import android.graphics.RectF
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.insider.ui.EventUiModel
import app.player2.InsiderVideoPlayer
import app.player2.PlayerUiState
import app.theme.ThemeAccessor
import app.theme.windowSizeClassOf
import androidx.compose.ui.platform.LocalConfiguration

@Composable
fun EventDetailMedia(
    event: EventUiModel,
    showMinimizePlayer: Boolean,
    isPortrait: Boolean,
    bottomPadding: androidx.compose.ui.unit.Dp,
    playerState: PlayerUiState,
    currentChapterIndex: Int,
    onPlayerSpeedClicked: () -> Unit,
    showChaptersButtonClick: (String) -> Unit,
    onNavBackClicked: () -> Unit,
    onPlayerLayoutChanged: (RectF) -> Unit,
    onPipClicked: () -> Unit,
    isPipEnabled: Boolean,
    modifier: Modifier = Modifier
) {
// Both conditions must hold, so a replay without video, or video on an event that is neither live
// nor replay, falls back to the image.
val hasVideo = event.isLiveOrReplay && event.hasVideo
    Box(modifier = modifier) {
        if (hasVideo) {
            // The size class and chapter flag are passed by position between named arguments, so
            // they must stay in the slots the player's parameter list expects.
            InsiderVideoPlayer(
                state = playerState,
                isFullscreen = showMinimizePlayer,
                isLocked = isPortrait,
                useFillScale = isPipEnabled,
                windowSizeClassOf(LocalConfiguration.current).widthSizeClass,
                event.chapterUiModel.hasMultipleChapters,
                onPlayerSpeedClicked = onPlayerSpeedClicked,
                showChaptersButtonClick = showChaptersButtonClick,
                onPipClicked = onPipClicked,
                onNavBackClicked = onNavBackClicked,
                supportUrl = null,
                onPlayerLayoutChanged = onPlayerLayoutChanged
            )
        } else {
            EventImage(
                imageUrl = event.imageUrl,
                modifier =
                    Modifier
                        .fillMaxSize()
                        .testTag("featured-image")
                        .let { baseModifier ->
                        if (!isPortrait) {
                            // The caller's bottom padding is applied first and the theme's
                            // vertical padding adds to it, so bottom space is their sum: with a
                            // bottomPadding of 16dp and a verticalPadding of 8dp, the image gets
                            // 24dp below and 8dp above.
                            baseModifier.then(
                                Modifier
                                    .padding(bottom = bottomPadding)
                                    .then(Modifier.padding(vertical = ThemeAccessor.dimen.spacing.image.verticalPadding))
                            )
                        } else {
                            // Chaining an empty Modifier leaves the chain unchanged, so in
                            // portrait the image fills the box with no padding.
                            baseModifier.then(Modifier)
                        }
                    }
            )
        }
    }
}
