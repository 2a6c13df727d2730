/*
 * Shows a title as one line of text inside a Column, colour from the theme's primary text colour,
 * cut with an ellipsis when it does not fit. Callers can change the type scale and style. Passing
 * null for style uses the surrounding LocalTextStyle in place of the primary sans body default.
 */
package app.compose.dispatch

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.typography.TypeScaleBase
import app.typography.Tier1Two
import app.ui.text2.LiskovText

@Composable
fun TopTitleAppBar(
    modifier: Modifier = Modifier,
    title: String,
    style: TextStyle? = TypographyTheme.primarySansLf.body,
    typeScale: TypeScaleBase = Tier1Two
){
    Column(
        modifier = modifier
    ) {
        LiskovText(
            text =  AnnotatedString(title),
            typeScale = typeScale,
            style = style ?: LocalTextStyle.current,
            color = ThemeAccessor.colors.text.primary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
