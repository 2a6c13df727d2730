/*
 * Renders a centered, rounded card that prompts about a feature: an optional icon, a title, a
 * description and optional caller-supplied content, stacked vertically. All sizes, colors and text
 * styles come from the app theme objects, so the card follows theme changes without local
 * constants. A preview function wraps a sample card in the app theme so it can be viewed with real
 * theme values.
 */
package fenviren

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import app.layout.VerticalSpacer
import app.ui.text2.LiskovText
import app.ui.theme.AppDimens
import app.ui.theme.AppTypography as AppTextStyles
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.text.type.BodyTextType
import app.ui.theme.LiskovTheme

@Composable
fun LiskovFenviRen(
    title: String,
    description: String,
    modifier: Modifier = Modifier,
    iconRes: Int? = null,
    backgroundColor: Color = AppTheme.colors.neutral.surface,
    content: @Composable (() -> Unit)? = null,
) {
    // fillMaxSize makes the card take all the space the caller's modifier allows; the background
    // is applied before the padding, so the rounded color covers the padded area too.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(AppDimens.cornerRadius)
            )
            .padding(
                horizontal = AppDimens.horizontalPadding,
                vertical = AppDimens.verticalPadding
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The icon and its spacer appear only together, so a card without an icon starts directly
        // with the title and has no leading gap.
        if (iconRes != null) {
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                contentScale = ContentScale.Fit
            )
            VerticalSpacer(Modifier, AppDimens.iconSpacing)
        }

        // Title and description share the same centered, untrimmed line-height setting and differ
        // only in using the title or body text style.
        LiskovText(
            text = AnnotatedString(title),
            typeScale = BodyTextType,
            style = AppTextStyles.primarySansLf.title.copy(
                lineHeightStyle = LineHeightStyle(
                    alignment = LineHeightStyle.Alignment.Center,
                    trim = LineHeightStyle.Trim.None
                )
            ),
            color = AppTheme.colors.neutral.onSurface,
            textAlign = TextAlign.Center
        )

        LiskovText(
            text = AnnotatedString(description),
            typeScale = BodyTextType,
            style = AppTextStyles.primarySansLf.body.copy(
                lineHeightStyle = LineHeightStyle(
                    alignment = LineHeightStyle.Alignment.Center,
                    trim = LineHeightStyle.Trim.None
                )
            ),
            color = AppTheme.colors.neutral.onSurface,
            textAlign = TextAlign.Center
        )

        // Extra content is placed last, below the description, with no spacer of its own.
        if (content != null) {
            content()
        }
    }
}


@Composable
fun LiskovFenviRenPreview() {
    LiskovTheme {
       // Only the required title and description are set, so the preview shows the default
       // background with no icon or extra content.
       LiskovFenviRen(
           title = "Usage of assisted living reviews + ratings will help get you the best results",
           description = "Giving assisted living ratings + reviews will let us know what you like about your place and what it can do better!")
    }
}
