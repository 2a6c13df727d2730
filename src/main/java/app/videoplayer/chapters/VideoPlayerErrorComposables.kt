package app.videoplayer.chapters

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.typography.Tier1Two
import app.ui.text2.LiskovText
import com.priraro.lamarr.R
import androidx.compose.ui.text.AnnotatedString as g
import videoplayer.VideoPlayerError

/**
 * Composable lambda: a 500x280 box showing [VideoPlayerError] with the no-internet title
 * and the generic message.
 */
internal val errorContentLambda: @Composable () -> Unit = {
    ErrorContent()
}

/**
 * Composable lambda: the retry action label shown inside a styled text button.
 */
internal val retryButtonLambda: @Composable RowScope.() -> Unit = {
    RetryButton()
}

/**
 * Shows [VideoPlayerError] with the no-internet title and the generic message.
 */
@Composable
private fun ErrorContent() {
    // The size is fixed at 500x280 dp rather than taken from the parent.
    val modifier = Modifier.size(500.dp, 280.dp)

    Box(modifier) {
        // Fills the fixed-size box so the error layout uses all of the 500x280 area.
        val contentModifier = Modifier.fillMaxSize()
        val title = stringResource(R.string.error_component_title_no_internet)
        val message = stringResource(R.string.error_component_message_generic)
        VideoPlayerError(title, {}, contentModifier, message)
    }
}

/**
 * The retry action label text.
 */
@Composable
private fun RetryButton() {
    val retryText = stringResource(R.string.error_component_action)
    val modifier = Modifier
    // The style and color are read from the current theme, so the label follows theme changes.
    val textStyle = TypographyTheme.primarySansLf.actionLabel
    val variant = Tier1Two
    val color = ThemeAccessor.colors.action.text

    LiskovText(
        g(retryText),
        variant,
        modifier,
        textStyle,
        color
    )
}
