/*
 * Shows a circular share button whose taps pass through a 1500 ms debounce before reaching
 * onClick. The container fill defaults to the primary surface colour at 60 percent alpha, and the
 * circle size comes from the theme.
 */
package ui.compose.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.ui.compose2.LiskovIconButtons
import app.liskov.htmltext.rememberDebouncedClick
import app.ui.theme.LiskovTheme
import app.ui.theme.AppTheme
import com.priraro.lamarr.R
import designsystem.icon.ShareRoundedIcon

@Composable
fun ShareIconButtonCircle(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentDescription: String = stringResource(R.string.share_video_accessibility_label),
    disabledContentColor: Color = LocalContentColor.current,
    containerColor: Color = AppTheme.getColors().surface.primary.copy(alpha = 0.6f),
    contentColor: Color = AppTheme.getColors().button.primary,
) {
    // Clicks go through rememberDebouncedClick with a 1500 ms window before onClick is called.
    val debouncedClick = rememberDebouncedClick(debounceMillis = 1500, onClick = onClick)
    // Size and the circular background come after the caller's modifier, so the fixed button size
    // takes effect even if the caller's modifier also sets a size.
    val iconButtonModifier = modifier
        .size(AppTheme.getDimen().common.buttonSize)
        .background(color = containerColor, shape = CircleShape)

    LiskovIconButtons.Primary(
        {
            ShareRoundedIcon(
                contentDescription = contentDescription,
                modifier = Modifier.fillMaxSize(),
                tint = if (enabled) contentColor else disabledContentColor,
            )
        },
        debouncedClick,
        iconButtonModifier,
        enabled,
        color = contentColor,
    )
}

/**
 * Shows the share button with its default colours and a click that does nothing.
 */
@Composable
fun ShareIconButtonCirclePreview() {
    LiskovTheme {
        ShareIconButtonCircle(onClick = {})
    }
}
