/*
 * Forward10Icon, Forward10LargeIcon, Replay10Icon, Replay10LargeIcon, SkipNextIcon, SkipNextLargeIcon, SkipPreviousIcon, SkipPreviousLargeIcon: vector icons drawn with the current content colour unless a tint is given.
 * Written from the decompiled Java twins in this folder.
 */
package designsystem.icon

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import com.priraro.lamarr.R

@Composable
fun Forward10Icon(
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    tint: Color = LocalContentColor.current,
) {
    Icon(
        imageVector = ImageVector.vectorResource(R.drawable.ic_forward_10_rounded),
        contentDescription = contentDescription ?: stringResource(R.string.icon_forward_10_rounded),
        modifier = modifier,
        tint = tint,
    )
}

@Composable
fun Forward10LargeIcon(
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    tint: Color = LocalContentColor.current,
) {
    Icon(
        imageVector = ImageVector.vectorResource(R.drawable.ic_forward_10_large),
        contentDescription = contentDescription ?: stringResource(R.string.icon_forward_10_rounded),
        modifier = modifier,
        tint = tint,
    )
}

@Composable
fun Replay10Icon(
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    tint: Color = LocalContentColor.current,
) {
    Icon(
        imageVector = ImageVector.vectorResource(R.drawable.ic_replay_10_rounded),
        contentDescription = contentDescription ?: stringResource(R.string.icon_replay_10_rounded),
        modifier = modifier,
        tint = tint,
    )
}

@Composable
fun Replay10LargeIcon(
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    tint: Color = LocalContentColor.current,
) {
    Icon(
        imageVector = ImageVector.vectorResource(R.drawable.ic_replay_10_large),
        contentDescription = contentDescription ?: stringResource(R.string.icon_replay_10_rounded),
        modifier = modifier,
        tint = tint,
    )
}

@Composable
fun SkipNextIcon(
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    tint: Color = LocalContentColor.current,
) {
    Icon(
        imageVector = ImageVector.vectorResource(R.drawable.ic_skip_next_rounded),
        contentDescription = contentDescription ?: stringResource(R.string.icon_skip_next_rounded),
        modifier = modifier,
        tint = tint,
    )
}

@Composable
fun SkipNextLargeIcon(
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    tint: Color = LocalContentColor.current,
) {
    Icon(
        imageVector = ImageVector.vectorResource(R.drawable.ic_skip_next_large),
        contentDescription = contentDescription ?: stringResource(R.string.icon_skip_next_rounded),
        modifier = modifier,
        tint = tint,
    )
}

@Composable
fun SkipPreviousIcon(
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    tint: Color = LocalContentColor.current,
) {
    Icon(
        imageVector = ImageVector.vectorResource(R.drawable.ic_skip_previous_rounded),
        contentDescription = contentDescription ?: stringResource(R.string.icon_skip_previous_rounded),
        modifier = modifier,
        tint = tint,
    )
}

@Composable
fun SkipPreviousLargeIcon(
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    tint: Color = LocalContentColor.current,
) {
    Icon(
        imageVector = ImageVector.vectorResource(R.drawable.ic_skip_previous_large),
        contentDescription = contentDescription ?: stringResource(R.string.icon_skip_previous_rounded),
        modifier = modifier,
        tint = tint,
    )
}
