/*
 * Renders a primary icon button that shows a filled or an outline thumb-down icon, depending on
 * the filled flag. Both icons use the same description, and the test tag changes with the flag. A
 * preview shows the default, outline form inside the theme.
 */
package ui.compose.button

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import app.ui.theme.LiskovTheme
import app.ui.theme.AppTheme
import app.ui.compose2.LiskovIconButtons
import designsystem.icon.ThumbDownFilledIcon
import designsystem.icon.ThumbDownIcon
import com.priraro.lamarr.R

@Composable
public fun ThumbDownIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    filled: Boolean = false,
    size: Dp = AppTheme.dimen.sizes.iconButton,
) {
    // The tag depends on filled, so tests can tell the two states apart even though both icons
    // share one description.
    val modifier1 = modifier.testTag(if (filled) "thumb-down-filled" else "thumb-down")
    // The icon slot, onClick and the tagged modifier are passed by position; size is passed by
    // name.
    LiskovIconButtons.Primary(
        {
            if (filled) {
                ThumbDownFilledIcon(
                    Modifier.fillMaxSize(1.0f),
                    stringResource(R.string.thumb_down_description),
                )
            } else {
                ThumbDownIcon(
                    Modifier.fillMaxSize(1.0f),
                    stringResource(R.string.thumb_down_description),
                )
            }
        },
        onClick,
        modifier1,
        size = size,
    )
}

@Composable
public fun ThumbDownIconButtonPreview() {
    LiskovTheme {
        // Only onClick is given, so the preview shows the outline icon at the theme's icon-button
        // size with a no-op click.
        ThumbDownIconButton(onClick = {})
    }
}
