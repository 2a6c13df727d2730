/*
 * Draws a play, pause or filled play icon for a PlayPauseState inside either the primary or the
 * secondary StatusBadges container. It also turns an integer playback code into a PlayPauseState.
 * Each icon gets a fixed test tag, and both composables use the same tags.
 */
package app.ui.downloads

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.ui.preview.StatusBadges
import designsystem.icon.PauseIcon
import designsystem.icon.PlayFilledIcon
import designsystem.icon.PlayRoundedIcon
import ui.compose.button.PlayPauseState

@Composable
public fun PlayPausePrimaryIcon(
  state: PlayPauseState,
  modifier: Modifier = Modifier,
) {
  StatusBadges.Primary {
    // The icon shows the opposite action: PAUSED draws a play icon and PLAYING draws a pause icon.
    when (state) {
      PlayPauseState.PAUSED -> PlayRoundedIcon(modifier = modifier.testTag("audio-toolbar-play-icon"))
      PlayPauseState.PLAYING -> PauseIcon(modifier = modifier.testTag("audio-toolbar-pause-icon"))
      PlayPauseState.RESET -> PlayFilledIcon(modifier = modifier.testTag("audio-toolbar-play-rounded-icon"))
    }
  }
}

@Composable
public fun PlayPauseSecondaryIcon(
  state: PlayPauseState,
  modifier: Modifier = Modifier,
) {
  // The mapping and test tags match the primary icon; only the surrounding badge container
  // differs.
  StatusBadges.Secondary{
    when (state) {
      PlayPauseState.PAUSED -> PlayRoundedIcon(modifier = modifier.testTag("audio-toolbar-play-icon"))
      PlayPauseState.PLAYING -> PauseIcon(modifier = modifier.testTag("audio-toolbar-pause-icon"))
      PlayPauseState.RESET -> PlayFilledIcon(modifier = modifier.testTag("audio-toolbar-play-rounded-icon"))
    }
  }
}

// Maps a numeric playback state to the icon state: 1 is playing, 2 is paused, anything else is the default.
public fun playPauseStateOf(playbackState: Int): PlayPauseState =
  when (playbackState) {
    // For example, 1 gives PLAYING, 2 gives PAUSED, and 0 or 3 reach the else branch.
    1 -> PlayPauseState.PLAYING
    2 -> PlayPauseState.PAUSED
    else -> PlayPauseState.DEFAULT
  }
