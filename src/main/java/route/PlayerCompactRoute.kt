/*
 * The compact player's Compose route: the active queue item's title and show, a play/pause button
 * and the progress bar, read from the PlayerViewModel that the hosting fragment holds. A tap on
 * the row asks to expand the player; with nothing active the route shows nothing.
 */
package route

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import app.player.ui2.PlayerState
import app.player.ui2.PlayerViewModel
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import designsystem.icon.PauseIcon
import designsystem.icon.PlayFilledIcon

/** Where the compact player's play and pause taps are reported as coming from. */
private const val INTERACTION_SOURCE = "compact"

@Composable
fun PlayerCompactRoute(
    onExpand: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The fragment whose view holds this composition: the same key and owner as its
    // fragmentViewModel(), so both read one PlayerViewModel.
    val fragment = LocalView.current.findFragment<Fragment>()
    val viewModel: PlayerViewModel = mavericksViewModel<PlayerViewModel, PlayerState>(scope = fragment)
    val activeItem by viewModel.collectAsState { it.activeItem }
    val isPlaying by viewModel.collectAsState { it.isPlaying }
    val progress by viewModel.collectAsState { it.progress }

    val track = activeItem?.queueItem?.track ?: return
    Column(
        modifier = modifier
            .fillMaxWidth()
            .testTag("compact-player")
            .clickable(onClick = onExpand),
    ) {
        LinearProgressIndicator(
            progress = {
                if (progress.duration > 0L) {
                    (progress.position.toFloat() / progress.duration).coerceIn(0f, 1f)
                } else {
                    0f
                }
            },
            modifier = Modifier.fillMaxWidth(),
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = track.title,
                    style = MaterialTheme.typography.titleSmall,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                track.showTitle?.let { showTitle ->
                    Text(
                        text = showTitle,
                        style = MaterialTheme.typography.bodySmall,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
            // While playing the button offers pause; otherwise play.
            IconButton(
                onClick = {
                    if (isPlaying) {
                        viewModel.onPauseClicked(INTERACTION_SOURCE)
                    } else {
                        viewModel.onPlayClicked(INTERACTION_SOURCE)
                    }
                },
                modifier = Modifier.testTag(
                    if (isPlaying) "compact-player-pause-button" else "compact-player-play-button",
                ),
            ) {
                if (isPlaying) {
                    PauseIcon(Modifier.size(32.dp))
                } else {
                    PlayFilledIcon(Modifier.size(32.dp))
                }
            }
        }
    }
}
