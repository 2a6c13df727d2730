/*
 * Draws filled play and pause circle icons, each taking its drawable from the PlayPauseCircleSize
 * passed in. Each falls back to a localized description when none is given and uses the current
 * content color as its tint. Previews show each icon at SMALL size inside the app's preview theme.
 */
package designsystem.icon

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import app.ui.theme.LiskovThemePreview
import com.priraro.lamarr.R
import androidx.compose.ui.Modifier as Modifier2
import androidx.compose.ui.Modifier as ModifierCompanion

@Composable
fun PauseCircleIcon(
    size: PlayPauseCircleSize,
    modifier: Modifier2 = ModifierCompanion,
    contentDescription: String? = null,
) {
    val iconRes = size.pause
    val imageVector = ImageVector.vectorResource(iconRes)
    // A null contentDescription is replaced by the pause string resource, so screen readers still
    // get a label.
    val description = (contentDescription) ?: stringResource(R.string.icon_pause_filled)
    // Reading LocalContentColor makes the icon take the color of the surrounding content.
    val tint = LocalContentColor.current
    Icon(imageVector, description, modifier, tint)
}

@Composable
fun PauseCircleIconPreview() {
    // The theme wrapper makes values such as LocalContentColor come from the app theme in the
    // preview.
    LiskovThemePreview {
        PauseCircleIcon(PlayPauseCircleSize.SMALL)
    }
}

@Composable
fun PlayCircleIcon(
    size: PlayPauseCircleSize,
    modifier: Modifier2 = ModifierCompanion,
    contentDescription: String? = null,
) {
    val iconRes = size.play
    val imageVector = ImageVector.vectorResource(iconRes)
    // Uses the same fallback as the pause icon, with the play string resource.
    val description = (contentDescription) ?: stringResource(R.string.icon_play_filled)
    val tint = LocalContentColor.current
    Icon(imageVector, description, modifier, tint)
}

@Composable
fun PlayCircleIconPreview() {
    LiskovThemePreview {
        PlayCircleIcon(PlayPauseCircleSize.SMALL)
    }
}
