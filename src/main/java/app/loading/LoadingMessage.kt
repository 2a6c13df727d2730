/*
 * Draws a loading indicator with a message centered below it, on a colored panel. The modifier
 * chain clips to rounded corners before painting the background, so the fill follows those
 * corners, and it pads after the background, so the 20dp inset is inside the colored area. Colors,
 * spacing and font size come from LiskovThemeTokens, and the background can be overridden by the
 * caller.
 */
package app.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import app.ui.theme.LiskovTheme
import app.theme.LiskovThemeTokens
import app.theme.TypographyTheme

// A loading indicator with a message below it, inside a rounded box.
@Composable
internal fun LoadingMessage(text: String, modifier: Modifier = Modifier, backgroundColor: Color = LiskovThemeTokens.colors.main.background) =
  Column(horizontalAlignment = Alignment.Companion.CenterHorizontally, modifier = modifier.clip(RoundedCornerShape(4)).background(backgroundColor,
    RectangleShape).padding(20.dp)) {
    // The "loading" test tag lets UI tests locate the indicator.
    MediumLoadingIndicator(modifier = Modifier.testTag("loading"))
    // The top padding supplies the gap between the indicator and the message.
    Text(text, modifier = Modifier.padding(top = LiskovThemeTokens.dimen.layout.dimens.itemSpacing), color = LiskovThemeTokens.colors.main.text, fontSize = LiskovThemeTokens.fontSize.scale.fontSizeHeading, style = TypographyTheme.primarySansLf.body)
  }

/**
 * Renders the composable inside LiskovTheme with sample text and the default background.
 */
@Composable
private fun LoadingMessagePreview() {
  LiskovTheme {
    LoadingMessage("Loading")
  }
}
