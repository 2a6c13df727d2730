/*
 * Two composables draw a section label, optionally followed by " | " and a fly title, in italic
 * sans text sized by a TextScale, with an optional icon before it. Each derives one spacing unit
 * from the Tier2Two text size at that scale. The unit separates the icon from the text and is also
 * left below the text. The Standard variant puts the icon and text in a start-aligned row, while
 * the Featured variant stacks them and centers them.
 */
package app.ui.titles

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.DpSize
import app.textscale.TextScale
import app.theme.TextStyles
import app.theme.ThemeAccessor
import app.typography.Tier2One
import app.typography.Tier2Two
import app.typography.ButtonSpacing
import app.typography.forScale
import app.ui.text2.LiskovScalableText
import androidx.compose.ui.unit.dp

// Section label with an optional fly title, laid out in a row after an optional icon.
@Composable
public fun SectionFlyTitleStandard(
  sectionText: String,
  contentM: Modifier = Modifier,
  extraText: String = "",
  imageId: Int = -1,
  bpassList: Color? = null,
  size: DpSize? = null,
  sectionColor: Color = ThemeAccessor.colors.brand.section,
  textColor: Color = ThemeAccessor.colors.text.body,
  textScale: TextScale = TextScale.Default
) {
  // Spacing comes from the Tier2Two metrics even though the text is drawn with Tier2One. The
  // number is read as dp, so a text size of 16 gives a space of 4.dp.
  val bp = Tier2Two.forScale(textScale).metrics.textSize.dp
  val space = bp * 0.25f
  Column(
    modifier = contentM,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Companion.Start
  ) {
    Row(
      verticalAlignment = Alignment.CenterVertically,
      horizontalArrangement = Arrangement.Start
    ) {
      // An imageId of -1 means no icon, and in that case the spacer after it is skipped too.
      if (imageId != -1) {
        // An explicit size overrides the icon size derived from the scale. Crop fills that box,
        // and the tint applies only when bpassList is non-null.
        Image(
          painter = painterResource(id = imageId),
          contentDescription = null,
          modifier = if (size != null) Modifier.size(size) else Modifier.size(ButtonSpacing(textScale).iconSize),
          contentScale = ContentScale.Crop,
          colorFilter = bpassList?.let { ColorFilter.tint(it) }
        )
        Spacer(modifier = Modifier.width(space))
      }
      // If sectionText is empty, extraText is dropped as well and the string stays empty.
      val annotatedString = buildAnnotatedString {
        // The fly title is only appended after a non-empty section label.
        if (sectionText.isNotEmpty()) {
          withStyle(style = SpanStyle(color = sectionColor)) { append(sectionText) }
          if (extraText.isNotEmpty()) {
            append(" | ")
            append(extraText)
          }
        }
      }
      // Only the section label carries sectionColor, so the separator and fly title are drawn in
      // textColor.
      LiskovScalableText(
        annotatedString, Tier2One,
        textScale = textScale, fontStyle = TextStyles.sansRegularItalicStyle,
        color = textColor
      )
    }
    // The trailing space is added whether or not there is an icon.
    Spacer(modifier = Modifier.height(space))
  }
}

// Centered section label with an optional fly title below an optional icon.
@Composable
public fun SectionFlyTitleFeatured(
  imageId: Int,
  contentM: Modifier = Modifier,
  iconTint: Color? = null,
  text: String = "Section",
  sectionColor: Color = ThemeAccessor.colors.brand.section,
  extraText: String = "Fly title",
  textScale: TextScale = TextScale.Default
) {
  val b = Tier2Two.forScale(textScale).metrics.textSize.dp
  val space = b * 0.25f
  Column(
    modifier = contentM,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Companion.CenterHorizontally
  ) {
    // Same -1 convention for no icon, though here the icon always uses the scale-derived size.
    if (imageId != -1) {
      Image(
        painter = painterResource(id = imageId),
        contentDescription = null,
        modifier = Modifier.size(size = ButtonSpacing(textScale).iconSize),
        colorFilter = iconTint?.let { ColorFilter.tint(it) }
      )
      // The spacer is vertical because the icon sits above the text instead of beside it.
      Spacer(modifier = Modifier.height(space))
    }
    // The defaults "Section" and "Fly title" mean callers who omit them still get both parts of
    // the label.
    val annotatedString = buildAnnotatedString {
      // The fly title is only appended after a non-empty section label.
      if (text.isNotEmpty()) {
        withStyle(style = SpanStyle(color = sectionColor)) { append(text) }
        if (extraText.isNotEmpty()) {
          append(" | ")
          append(extraText)
        }
      }
    }
    // The body text color is fixed to the theme rather than passed in, and the text is centered to
    // match the column.
    LiskovScalableText(
      annotatedString, Tier2One,
      textScale = textScale, fontStyle = TextStyles.sansRegularItalicStyle,
      color = ThemeAccessor.colors.text.body,
      textAlign = TextAlign.Center
    )
    Spacer(modifier = Modifier.height(space))
  }
}
