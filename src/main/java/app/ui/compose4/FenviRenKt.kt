/*
 * Draws a centered column card with an optional icon and spacer, a centered title and description
 * in theme typography, then optional caller content, and adds a themed preview entry. The column
 * fills its space. Its modifiers run fill, then rounded background, then padding, so the
 * background also sits behind the padded area.
 */
package app.ui.compose4

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import app.theme.Dimens
import app.ui.theme.LiskovTheme
import app.theme.LiskovThemeTokens
import app.theme.TypographyTheme
import app.typography.Tier1Base
import app.ui.text2.LiskovText
import androidx.compose.foundation.shape.RoundedCornerShape as RoundedCornerShapeDp
import app.core.AppendUtil

/**
 * Feature prompt component for displaying feature information.
 * 
 * Shows an optional icon, a title, a description, and optional content.
 */
@Composable
fun LiskovFenviRen(
    title: String,
    description: String,
    modifier: Modifier = Modifier,
    iconRes: Int? = null,
    backgroundColor: Color = LiskovThemeTokens.colors.base.background,
    content: @Composable (() -> Unit)? = null,
) {
    // The caller's modifier comes first, so its own size or padding rules apply outside the fill,
    // background and inner padding added here.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(
                backgroundColor,
                RoundedCornerShapeDp(Dimens.sheetHandleMaxWidth)
            )
            .padding(horizontal = Dimens.fullWidth, vertical = Dimens.cardRadius),
        verticalArrangement = Arrangement.f,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With a null iconRes, neither the image nor its spacer is drawn, so the title comes first
        // in the column.
        iconRes?.let {
            // The content description is null, so accessibility services treat the icon as
            // decorative.
            Image(
                painter = painterResource(it),
                contentDescription = null,
                contentScale = ContentScale.Fit
            )
            AppendUtil.VerticalSpacer(Modifier, Dimens.scrim)
        }

        // The title and description share the same scale, color, centering and line height style,
        // and differ only in using the title or body base style.
        LiskovText(
            text = AnnotatedString(title),
            typeScale = Tier1Base,
            style = TypographyTheme.primarySansLf.title.copy(
                lineHeightStyle = LineHeightStyle(
                    alignment = LineHeightStyle.Alignment.c,
                    trim = LineHeightStyle.Trim.None
                )
            ),
            color = LiskovThemeTokens.colors.base.text,
            textAlign = TextAlign.Center
        )

        LiskovText(
            text = AnnotatedString(description),
            typeScale = Tier1Base,
            style = TypographyTheme.primarySansLf.body.copy(
                lineHeightStyle = LineHeightStyle(
                    alignment = LineHeightStyle.Alignment.c,
                    trim = LineHeightStyle.Trim.None
                )
            ),
            color = LiskovThemeTokens.colors.base.text,
            textAlign = TextAlign.Center
        )
        // Caller content, if any, is laid out last, below the description and inside the same
        // column.
        content?.invoke()
    }
}

@Composable
fun LiskovFenviRenPreview() {
    // Renders FenviRenPreviews.previewContent inside LiskovTheme; this function takes no
    // parameters of its own.
    LiskovTheme(content = FenviRenPreviews.previewContent)
}
