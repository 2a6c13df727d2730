/*
 * Draws a titled section header as a column. From top to bottom it holds an optional full-width
 * divider, a spacer sized from the resolved text scale, and the scalable label text. Because the
 * spacer height comes from the same TextScale passed to the text, the gap above the label grows
 * and shrinks with accessibility text sizes.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier as Modifier2
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import androidx.compose.ui.text.TextStyle
import app.ui.text2.LiskovScalableText
import app.ui.textappearance.BodyColors
import app.ui.textappearance.TextAppearanceDefaults
import app.ui.textappearance.TextScaleResolvers
import app.textscale.TextScale
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovTheme

/**
 * A section header with a text label and an optional divider.
 *
 * @param modifier [Modifier2]s that should be applied to the header.
 * @param text The text content of the header.
 * @param style [TextStyle] of the header text.
 * @param bodyColors Abstraction for body colors, passed on to [LiskovScalableText].
 * @param color8 The [Color] of the divider.
 * @param showDivider Whether or not to show a horizontal divider on top of the text.
 * @param textScale Text scaling options for this header. The space above the text scales with it.
 *
 * @see [LiskovScalableText] for another example of a Liskov text composable.
 */
@Composable
public fun SectionHeader(
  modifier: Modifier2 = Modifier2,
  text: String,
  style: TextStyle = AppTypography.primarySansLf.sectionHeader,
  bodyColors: BodyColors = TextAppearanceDefaults.bodyColors,
  color8: Color = AppTheme.colors.text.sectionHeader,
  showDivider: Boolean = true,
  textScale: TextScale = TextScale.Default,
) {
  // The gap is half the spacing dimension that the default resolver gives for textScale. For
  // example, a resolved spacing of 8 gives a gap of 4.
  val paddingFactor = TextScaleResolvers.Default.resolve(textScale).dimensions.spacing * 0.5f
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // The divider sits above both the spacer and the label. It is the only place color8 is used.
    if (showDivider) {
      HorizontalDivider(
        color = color8,
        modifier = Modifier2.fillMaxWidth(),
      )
    }
    // Add extra space to account for large accessibility text sizes.
    Spacer(modifier = Modifier2.height(paddingFactor))
    // The text color is always AppTheme.colors.text.sectionHeader, whatever color8 is. The
    // "section-header" test tag lets UI tests find the label node.
    LiskovScalableText(
      text = AnnotatedText(text),
      style = style,
      color = AppTheme.colors.text.sectionHeader,
      textScale = textScale,
      modifier = Modifier2
        .fillMaxWidth()
        .testTag("section-header"),
      bodyColors = bodyColors,
    )
  }
}

/**
 * Renders the header inside LiskovTheme with every default, so the divider is shown and the scale
 * is TextScale.Default.
 */
@Composable
public fun SectionHeaderWithPreview() {
  LiskovTheme {
    SectionHeader(
      text = "New episodes from followed shows",
    )
  }
}
