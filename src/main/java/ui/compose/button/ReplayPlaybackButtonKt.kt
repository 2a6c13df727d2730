/*
 * Replay button that delegates to PlaybackButton and supplies a ReplayIcon sized from the theme's
 * icon dimension.
 */
package ui.compose.button

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.AppTheme
import designsystem.icon.ReplayIcon

@Composable
fun ReplayPlaybackButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    selected: Boolean = true,
) {
    // selected only chooses the icon tint (active or inactive) and is not forwarded.
    // contentDescription becomes PlaybackButton's label.
    return ui.compose.button.PlaybackButton(
        {
            ReplayIcon(
                modifier = Modifier.size(AppTheme.dimen.icons.size),
                tint = if (selected) AppTheme.colors.icon.active else AppTheme.colors.icon.inactive,
            )
        },
        onClick,
        modifier,
        label = contentDescription,
    )
}
