/*
 * Draws a full-width info banner row made of a coloured accent bar, an info icon, a text block and
 * an optional close button. The title and the description are joined into one annotated string, so
 * both flow as a single paragraph. Link handling comes from getTextWithInlineLink, which receives
 * onLinkClick for the description part only. The row asks for its minimum intrinsic height, so the
 * accent bar stretches to match the tallest child.
 */
package banner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.material3.VerticalDivider
import designsystem.icon.InfoFilledIcon
import app.richtext.getTextWithInlineLink
import app.ui.text2.LiskovText
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovTheme
import ui.compose.button.CloseIconButton

@Composable
fun BannerInfo(
    title: String,
    description: String,
    onLinkClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    showCloseButton: Boolean = true,
    onClose: () -> Unit = {},
    titleFont: FontWeight = FontWeight.Bold,
    backgroundColor: Color = AppTheme.colors.info.background,
) {
    val fontFamily = AppTypography.primarySansOsf.body.fontFamily
    // The title gets its own span with titleFont and the body font family, so only the title is
    // bold by default. The trailing space keeps it apart from the description when the two are
    // joined, for example "Title Description".
    val annotatedTitle = buildAnnotatedString {
        withStyle(SpanStyle(fontWeight = titleFont, fontFamily = fontFamily)) {
            append("$title ")
        }
    }

    // IntrinsicSize.Min limits the row to its children's minimum intrinsic height, which gives the
    // divider's fillMaxHeight a fixed height to fill. Without it, the bar would not follow the
    // height of wrapped text.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .background(backgroundColor, RectangleShape),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        VerticalDivider(
            modifier = Modifier.fillMaxHeight(1f),
            thickness = AppDimens.spacingSmall,
            color = AppTheme.colors.info.divider,
        )

        // Equal spacers on both sides of the icon set it apart from the bar and the text.
        Spacer(Modifier.width(AppDimens.spacingMedium))

        InfoFilledIcon(
            modifier = Modifier
                .padding(vertical = AppDimens.spacingMedium)
                .size(AppTheme.dimens.common.iconSize),
            tint = AppTheme.colors.info.icon,
        )

        Spacer(Modifier.width(AppDimens.spacingMedium))

        // The weight gives the text all width left over after the bar, icon, spacers and close
        // button. Long text then wraps onto more lines and makes the row taller, instead of
        // pushing the button out of view.
        LiskovText(
            modifier = Modifier
                .weight(1f, true)
                .padding(vertical = AppDimens.spacingMedium),
            text = annotatedTitle + getTextWithInlineLink(description, onLinkClick),
            style = AppTypography.primarySansOsf.body,
            color = AppTheme.colors.info.text,
        )

        // When this is false, the text's weight also takes the space the button would have used.
        if (showCloseButton) {
            CloseIconButton(
                modifier = Modifier.padding(end = AppDimens.spacingSmall),
                onClick = onClose,
            )
        }
    }
}

@Composable
@Preview
private fun PreviewBannerAlert() {
    LiskovTheme {
        BannerInfo(
            title = "Title",
            description = "Description",
            onLinkClick = {},
        )
    }
}
