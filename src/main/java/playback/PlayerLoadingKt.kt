/*
 * The loading state of an inline video player: a progress indicator in the middle of the space
 * given, in the player's content colour (as the full player's PlayerLoading of app.player.ui).
 */
package playback

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.theme.AppTheme

@Composable
fun PlayerLoading(modifier: Modifier = Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = AppTheme.colors.player.content)
    }
}
