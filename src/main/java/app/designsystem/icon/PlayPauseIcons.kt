/*
 * Draws play and pause icons whose vector artwork comes from a size option, with previews that
 * render every size. Both icons take their tint from the current LocalContentColor, so they follow
 * the surrounding content colour rather than a fixed one.
 */
package app.designsystem.icon

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import app.ui.theme.LiskovThemePreview
import com.priraro.lamarr.R

/** Pause filled icon. */
@Composable
fun PauseCircleIcon(
    size: PlayPauseCircleSize,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
) {
    Icon(
        imageVector = ImageVector.vectorResource(size.pauseRes),
        contentDescription = contentDescription ?: stringResource(R.string.icon_pause_filled),
        modifier = modifier,
        tint = LocalContentColor.current,
    )
}

@Composable
internal fun PauseCircleIconPreview() {
    LiskovThemePreview {
        // Renders one icon per size entry, in declaration order, inside a single themed preview.
        PlayPauseCircleSize.entries.forEach { size -> PauseCircleIcon(size = size) }
    }
}

/** Play filled icon. */
@Composable
fun PlayCircleIcon(
    size: PlayPauseCircleSize,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
) {
    Icon(
        imageVector = ImageVector.vectorResource(size.playRes),
        contentDescription = contentDescription ?: stringResource(R.string.icon_play_filled),
        modifier = modifier,
        tint = LocalContentColor.current,
    )
}

@Composable
internal fun PlayCircleIconPreview() {
    LiskovThemePreview {
        // Covers every size, so adding an entry to the size options shows up here with no further
        // change.
        PlayPauseCircleSize.entries.forEach { size -> PlayCircleIcon(size = size) }
    }
}
