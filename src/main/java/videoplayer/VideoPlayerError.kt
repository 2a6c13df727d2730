package videoplayer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.typography.Tier1Two
import app.typography.TypeScaleBase
import app.ui.text2.LiskovText
import com.priraro.lamarr.R

/**
 * What a video player shows in place of the video when playback fails: the [title], the
 * [message] under it when there is one, and a retry button when [onRetry] is given, centred on
 * [backgroundColor].
 */
@Composable
fun VideoPlayerError(
    title: String,
    onRetry: (() -> Unit)?,
    modifier: Modifier = Modifier,
    message: String? = null,
    typeScale: TypeScaleBase = Tier1Two,
    backgroundColor: Color = Color.Black,
) {
    Column(
        modifier = modifier
            .background(backgroundColor)
            .padding(ThemeAccessor.dimen.content.spacing.small)
            .testTag("video-player-error"),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LiskovText(
            text = AnnotatedString(title),
            typeScale = typeScale,
            style = TypographyTheme.primarySansLf.body,
            color = Color.White,
            textAlign = TextAlign.Center,
        )
        if (message != null) {
            LiskovText(
                text = AnnotatedString(message),
                typeScale = typeScale,
                style = TypographyTheme.primarySansLf.body,
                color = Color.White,
                textAlign = TextAlign.Center,
            )
        }
        if (onRetry != null) {
            TextButton(onClick = onRetry) {
                LiskovText(
                    text = AnnotatedString(stringResource(R.string.error_component_action)),
                    typeScale = typeScale,
                    style = TypographyTheme.primarySansLf.actionLabel,
                    color = Color.White,
                )
            }
        }
    }
}
