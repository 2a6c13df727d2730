/*
 * Draws a centred empty-state panel: a fixed-size image, a headline and a description, with an
 * optional text button below them. The outer Box takes the caller's modifier for size and
 * placement and paints the surface background. Nested Columns inside it stack the content. The two
 * private functions render the panel with and without the action inside LiskovThemePreview.
 */
package compose.preview

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.text2.LiskovText
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovThemePreview
import app.compose.text.BaseStyledTextButton
import app.compose.text.TextOnlyTextButtonContent
import typography.Defaults

/**
 * The image uses this value for both width and height, so the picture is drawn in a 124 dp square.
 */
val EmptyStateImageSize = 124.dp

@Composable
fun LiskovEmptyState(
    imageRes: Int,
    headline: String,
    description: String,
    modifier: Modifier = Modifier,
    actionLabel: String? = null,
    onClick: () -> Unit = {},
) {
    Box(
        modifier = modifier.background(AppTheme.colors.surface.background, RectangleShape),
        contentAlignment = Alignment.Center,
    ) {
        // This Column wraps to its content, so the padded block stays centred inside the Box
        // however large the caller makes it.
        Column(
            modifier = Modifier
                .wrapContentSize()
                .padding(horizontal = AppDimens.large, vertical = AppDimens.extraLarge),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(imageRes),
                contentDescription = null,
                modifier = Modifier.size(EmptyStateImageSize),
                contentScale = ContentScale.Fit,
            )
            Column(
                verticalArrangement = Arrangement.spacedBy(AppDimens.medium),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    LiskovText(
                        AnnotatedString(headline),
                        Defaults.Standard,
                        style = AppTypography.primarySansLf.headline,
                        color = AppTheme.colors.surface.content,
                        textAlign = TextAlign.Center,
                    )
                    LiskovText(
                        AnnotatedString(description),
                        Defaults.Standard,
                        style = AppTypography.primarySansLf.body,
                        color = AppTheme.colors.surface.content,
                        textAlign = TextAlign.Center,
                    )
                }
                // The action button is only shown when a label is given.
                if (actionLabel != null) {
                    // onClick defaults to an empty lambda, so a label given without a handler
                    // shows a button that does nothing.
                    BaseStyledTextButton(
                        onClick = onClick,
                        colors = AppTheme.colors.textButton,
                    ) {
                        // The label is wrapped as a plain AnnotatedString with no styling of its
                        // own.
                        TextOnlyTextButtonContent(buildAnnotatedString { append(actionLabel) })
                    }
                }
            }
        }
    }
}

@Composable
private fun LiskovEmptyStateWithActionPreview() {
    LiskovThemePreview(LiskovEmptyStatePreviewContent.withAction)
}

@Composable
private fun LiskovEmptyStateNoActionPreview() {
    LiskovThemePreview(LiskovEmptyStatePreviewContent.noAction)
}
