/*
 * Draws a large pause icon while playing and a large filled play icon for any other state, wrapped
 * in the secondary StatusBadges container.
 */
package app.ui.downloads

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.preview.StatusBadges
import designsystem.icon.PauseLargeIcon
import designsystem.icon.PlayLargeFilledIcon
import ui.compose.button.PlayPauseState as ListItemModel

@Composable
private fun PlayPauseLargeIcon(
  state: ListItemModel,
  modifier: Modifier = Modifier,
) {
  // Every state except PLAYING, RESET included, gets the filled play icon.
  when (state) {
    ListItemModel.PLAYING -> PauseLargeIcon(modifier = modifier)
    else -> PlayLargeFilledIcon(modifier = modifier)
  }
}

@Composable
public fun PlayPauseLargeSecondaryIcon(
  state: ListItemModel,
  modifier: Modifier = Modifier,
) {
  StatusBadges.Secondary {
    PlayPauseLargeIcon(state, modifier)
  }
}
