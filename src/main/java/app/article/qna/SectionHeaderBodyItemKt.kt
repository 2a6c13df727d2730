/*
 * Shows a SectionHeader centred in a column, followed by a vertical gap tied to body text size.
 * Section and body spacing therefore grow and shrink together with textScale.
 */
package app.article.qna

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import app.ui.compose.SectionHeader
import app.textscale.TextScale
import app.ui.text.TextScaleResolvers
import app.ui.theme.LiskovTheme

@Composable
fun SectionHeaderBodyItem(
  text: String,
  textScale: TextScale,
  spacing: Dp,
  modifier: Modifier = Modifier,
) {
  Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    SectionHeader(
      modifier = modifier.then(
        if (spacing != Dp.Unspecified) {
          Modifier.width(spacing)
        } else {
          Modifier.fillMaxWidth()
        }
      ),
      text = text,
      textScale = textScale
    )
    // The gap is three quarters of the body line height at this textScale. For example, a line
    // height of 24 gives a spacer of 18.
    Spacer(Modifier.height(
      TextScaleResolvers.Body.resolve(textScale).sizes.lineHeight * 0.75F)
    )
  }
}

@Preview(showBackground = true, backgroundColor = 0xFF000000)
@Composable
fun SectionHeaderBodyItemPreview() {
  LiskovTheme {
  }
}
