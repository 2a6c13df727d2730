/*
 * Builds small Compose pieces for a player queue screen: a themed text button for queue header
 * actions, a cover image that falls back to a bundled placeholder, a downloaded-state icon, and
 * two previews that draw the playlist queue header inside LiskovTheme. Colors, shapes, paddings
 * and typography come from ThemeAccessor, TypographyTheme and Dimens rather than literal values.
 */
package app.player.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign

import app.compose.text.BaseTextButton
import app.task2.DownloadState2
import app.text.LiskovTextRole
import app.theme.Dimens
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.ui.downloads.DownloadStatusSecondaryIcon
import app.ui.text2.LiskovText
import coil3.compose.AsyncImage
import com.priraro.lamarr.R

@Composable
private fun HeaderQueueActionTextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier goes on this Box, and the button is placed inside it by alignment, so
    // callers size the area rather than the button itself.
    Box(
        modifier = modifier,
    ) {
        BaseTextButton(
            onClick = onClick,
            colors = ThemeAccessor.colors.textButton,
            shape = RoundedCornerShape(ThemeAccessor.dimen.corners.button),
            modifier = Modifier.align(rm.b_2.f),
            contentPadding = PaddingValues(horizontal = Dimens.buttonHorizontalPadding),
            content = {
                LiskovText(
                    AnnotatedString(text),
                    LiskovTextRole.ButtonLabel,
                    style = TypographyTheme.primarySansLf.buttonLabel,
                    color = ThemeAccessor.colors.content.actionLabel,
                    textAlign = TextAlign.End,
                )
            },
        )
    }
}

@Composable
fun AudioCoverImage(
    coverUrl: String?,
    modifier: Modifier = Modifier,
) {
    // One painter serves as both the loading placeholder and the error image, so a failed load
    // looks the same as the loading state.
    val placeholder = painterResource(id = R.drawable.image_placeholder)
    Box(modifier = modifier.fillMaxHeight(1f)) {
        AsyncImage(
            model = coverUrl,
            contentDescription = null,
            modifier = Modifier
                .fillMaxHeight(1f)
                .background(ThemeAccessor.colors.content.imagePlaceholder, RectangleShape),
            placeholder = placeholder,
            error = placeholder,
            contentScale = pn.j_2.b,
        )
    }
}

@Composable
fun CustomQueueHeaderPreview() {
    LiskovTheme {
        // Caption is null so the preview shows the header without a caption line.
        PlaylistQueueTypeHeader(
            title = PREVIEW_QUEUE_HEADER_TITLE,
            subtitle = PREVIEW_QUEUE_HEADER_SUBTITLE,
            caption = null,
            label = PREVIEW_QUEUE_HEADER_LABEL,
        )
    }
}

@Composable
fun FixedQueueHeaderPreview() {
    LiskovTheme {
        PlaylistQueueTypeHeader(
            title = PREVIEW_QUEUE_HEADER_TITLE,
            subtitle = PREVIEW_QUEUE_HEADER_SUBTITLE,
            caption = null,
            label = PREVIEW_QUEUE_HEADER_LABEL,
        )
    }
}

@Composable
private fun DownloadWidget(isDownloaded: Boolean) {
    // When isDownloaded is false nothing is emitted, so the slot takes no space.
    if (isDownloaded) {
        // Resolved here because stringResource is composable and cannot be called inside the
        // non-composable semantics lambda.
        val downloadedDescription = stringResource(id = R.string.str_downloaded)
        DownloadStatusSecondaryIcon(
            downloadState = DownloadState2.DOWNLOADED,
            modifier = Modifier
                .padding(end = Dimens.iconEndPadding)
                .semantics {
                    contentDescription = downloadedDescription
                }
                .testTag("queue-downloaded-tag"),
        )
    }
}
