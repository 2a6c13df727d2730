/*
 * Shows a thumb-up icon button in the primary icon-button style, with a filled or outline icon
 * depending on the filled flag. It also sets a test tag that matches that flag and a localized
 * content description. Size defaults to the theme's icon-button dimension, and a themed preview
 * shows the unfilled default.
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
import com.priraro.lamarr.R
import designsystem.icon.ThumbUpFilledIcon
import designsystem.icon.ThumbUpIcon

@Composable
fun ThumbUpIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    filled: Boolean = false,
    size: Dp = AppTheme.dimen.sizes.iconButton,
) {
    // The tag changes with filled, so a UI test finds "thumb-up-filled" after a toggle and
    // "thumb-up" otherwise; the caller's modifier chain is kept and the tag is added after it.
    val newModifier =
        modifier.testTag(
            if (filled) "thumb-up-filled" else "thumb-up",
        )

    LiskovIconButtons.Primary(
        {
            if (filled) {
                ThumbUpFilledIcon(
                    modifier = Modifier.fillMaxSize(),
                    contentDescription = stringResource(R.string.thumb_up_description),
                )
            } else {
                ThumbUpIcon(
                    modifier = Modifier.fillMaxSize(),
                    contentDescription = stringResource(R.string.thumb_up_description),
                )
            }
        },
        onClick,
        newModifier,
        size = size,
    )
}

@Composable
fun ThumbUpIconButtonPreview() {
    LiskovTheme {
        ThumbUpIconButton(onClick = {})
    }
}
