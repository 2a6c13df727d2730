/*
 * Renders one bold serif line of text, centred in a column, for an article's Q&A body. Its size
 * comes from the Body scale resolved for the given textScale, and its width is either fixed or
 * fills the parent. Weight and family are borrowed from the serif bold typography style.
 */
package app.article.qna

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.text.LiskovScalableText
import app.textscale.TextScale
import app.ui.text.TextScaleResolvers
import app.ui.theme.LiskovTheme

@Composable
fun CrossheadBodyItem(
  modifier: Modifier = Modifier,
  text: String,
  spacing: Dp,
  color: Color = AppTheme.colors.text.body,
  textScale: TextScale
) {

  Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    LiskovScalableText(
      AnnotatedString(text),
      TextScaleResolvers.Body,
      textScale,
      modifier = if (spacing != Dp.Unspecified) {
        modifier.width(spacing)
      } else {
        modifier.fillMaxWidth()
      },
      color = color,
      fontWeight = AppTypography.serifBoldText.spanStyle.fontWeight,
      fontFamily = AppTypography.serifBoldText.spanStyle.fontFamily
    )
  }
}

@Preview(showBackground = true, backgroundColor = 0xFF000000)
@Composable
fun CrossheadBodyItemPreview() {
  LiskovTheme {

  }
}
