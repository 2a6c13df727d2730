/*
 * Renders a centered empty-state panel with a fixed-size image above a centered headline and
 * description, and an optional text button beneath. The outer Box paints the themed background in
 * the shared background shape and centers its child. The inner Column applies the theme's padding
 * and stacks the pieces. The button is composed only when actionText is non-null, and its label is
 * turned into an AnnotatedString by renderActionButtonContent inside the button's content slot.
 * Two previews show the layout with and without that action.
 */
package ui.compose.emptystate

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.compose.text.BaseStyledTextButton
import app.compose.text.TextOnlyTextButtonContent
import app.shapes.ShapeDefaults
import app.ui.theme.AppDimens
import app.ui.theme.LiskovThemePreview
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import com.priraro.lamarr.R
import app.ui.text2.LiskovText
import app.ui.liskov.LiskovTextDefaults

/**
 * Used as both width and height, so ContentScale.Fit scales the drawable down or up to fit inside
 * this square while keeping its aspect ratio.
 */
private val imageSize = 124.dp

/**
 * The caller's modifier comes first in the chain, so any padding it carries sits outside the
 * painted background. onActionClick defaults to a no-op and is only wired up when actionText is
 * set.
 */
@Composable
fun LiskovEmptyState(
    @DrawableRes imageResId: Int,
    headline: String,
    description: String,
    modifier: Modifier = Modifier,
    actionText: String? = null,
    onActionClick: () -> Unit = {}
) {
    Box(
        modifier = modifier
            .background(
                color = AppTheme.colors.base.background,
                shape = ShapeDefaults.backgroundShape
            ),
        contentAlignment = Alignment.Center
    ) {
        // fillMaxWidth makes the Column span the Box, and vertical centering comes from the Box's
        // contentAlignment together with Arrangement.Center.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = AppDimens.horizontalPadding,
                    vertical = AppDimens.verticalPadding
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null contentDescription marks the image as decorative, so accessibility services
            // skip it and rely on the headline and description instead.
            Image(
                painter = painterResource(imageResId),
                contentDescription = null,
                modifier = Modifier.size(imageSize),
                contentScale = ContentScale.Fit
            )

            // spacedBy puts AppDimens.itemSpacing between the text block and the button only, not
            // between headline and description.
            Column(
                verticalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing),
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
            ) {
                // Top arrangement with no spacing keeps the description directly under the
                // headline.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                ) {
                    // Plain strings are wrapped in AnnotatedString with no spans. The headline
                    // uses the heading style and the description uses the body style, both
                    // centered.
                    LiskovText(
                        text = AnnotatedString(headline),
                        typeScale = LiskovTextDefaults.standard,
                        style = AppTypography.primarySansLf.heading,
                        color = AppTheme.colors.base.text,
                        textAlign = TextAlign.Center
                    )
                    LiskovText(
                        text = AnnotatedString(description),
                        typeScale = LiskovTextDefaults.standard,
                        style = AppTypography.primarySansLf.body,
                        color = AppTheme.colors.base.text,
                        textAlign = TextAlign.Center
                    )
                }
                // When actionText is null the outer spaced Column has a single child, so no
                // itemSpacing gap is added below the text.
                if (actionText != null) {
                    BaseStyledTextButton(
                        content = { renderActionButtonContent(actionText, this) },
                        colors = AppTheme.colors.textButton,
                        onClick = onActionClick
                    )
                }
            }
        }
    }
}

/**
 * Preview without actionText, so only the image and text render.
 */
@Preview
@Composable
private fun LiskovEmptyStateNoActionPreview() {
   LiskovThemePreview(
        content = { LiskovEmptyState(
            imageResId = R.drawable.placeholder,
            headline = "No Data",
            description = "The thing you requested does not have any data at this moment"
        ) }
    )
}

/**
 * Same content plus actionText, showing the button spaced below the text.
 */
@Preview
@Composable
private fun LiskovEmptyStateWithActionPreview() {
    LiskovThemePreview(
        content = { LiskovEmptyState(
            imageResId = R.drawable.placeholder,
            headline = "No Data",
            description = "The thing you requested does not have any data at this moment",
            actionText = "Action"
        ) }
    )
}

/**
 * Invoked from the button's content lambda, which passes its own receiver as scope. Builds the
 * label as an AnnotatedString for TextOnlyTextButtonContent.
 */
@Composable
private fun renderActionButtonContent(
    actionText: String,
    scope: RowScope
) {
    TextOnlyTextButtonContent(
        buildAnnotatedString {
            append(actionText)
        }
    )
}
