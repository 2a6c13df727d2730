/*
 * Shows a centred paywall headline: a serif title sized by window width class, optionally followed
 * by a paragraph on a fixed smaller scale. Both pieces go through getTextWithInlineLink and
 * LiskovText with the same font family, colour and centring. With no paragraph, the title is drawn
 * alone without a wrapping Column.
 */
package paywall.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import app.theme.Dimens
import app.ui.theme.LiskovTheme
import app.theme.LiskovThemeTokens
import app.theme.TypographyTheme
import app.theme.windowSizeClassOf
import app.typography.Tier1Two
import app.typography.Tier3Seven
import app.typography.Tier3Six
import app.typography.TypeScaleBase
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass as WindowWidthClass
import app.richtext.getTextWithInlineLink
import app.ui.text2.LiskovText

/**
 * Paywall headline with optional rich markdown paragraph.
 *
 * Displays an optional [title] in Tier 3 serif (responsive per window size) and an optional
 * [markdown] section below with rich text formatting. When [markdown] is null or blank,
 * only the title is rendered.
 *
 * Uses [LiskovText] for markdown-capable, centered rendering.
 */
@Composable
fun PaywallHeadline(
  windowSizeClass: WindowSizeClass,
  modifier: Modifier = Modifier,
  title: String? = null,
  markdown: String? = null,
) {
  // Expanded windows use Tier3Seven; Compact and Medium both use Tier3Six.
  val paywallHeadlineTypography = when (windowSizeClass.widthSizeClass) {
    WindowWidthClass.Expanded -> Tier3Seven
    else -> Tier3Six
  }

  // Null, empty or whitespace-only markdown takes this path. The caller's modifier goes straight
  // onto the title, and when there is no title nothing is drawn.
  if (markdown.isNullOrBlank()) {
    if (title != null) PaywallHeadlineText(title, paywallHeadlineTypography, modifier)
    return
  }
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.spacedBy(Dimens.spacingMedium),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // Here the caller's modifier sits on the Column, so the title only fills its width and is
    // separated from the paragraph by spacingMedium.
    if (title != null) PaywallHeadlineText(title, paywallHeadlineTypography, Modifier.fillMaxWidth())
    // The paragraph keeps Tier1Two at every window size and passes an empty trailing lambda to
    // getTextWithInlineLink.
    LiskovText(
      text = getTextWithInlineLink(markdown) { },
      typeScale = Tier1Two,
      modifier = Modifier.fillMaxWidth(),
      fontFamily = TypographyTheme.primarySerifLf.regular.fontFamily,
      color = LiskovThemeTokens.colors.base.text,
      textAlign = TextAlign.Center,
    )
  }
}

@Preview
@Composable
private fun PaywallHeadlinePreview() {
  LiskovTheme {
    PaywallHeadline(
      windowSizeClass = windowSizeClassOf(LocalConfiguration.current),
      title = "Become the writer you meant to be.",
      markdown = "We bring the **hidden** mechanics of great writing to light.",
    )
  }
}

/**
 * Renders [text] centered, with markdown formatting applied via [processMarkdown].
 */
@Composable
private fun PaywallHeadlineText(
  text: String,
  style: TypeScaleBase,
  modifier: Modifier = Modifier,
) {
  // Uses the same getTextWithInlineLink call with an empty lambda as the paragraph, so the title
  // string is processed the same way.
  LiskovText(
    text = getTextWithInlineLink(text) { },
    typeScale = style,
    modifier = modifier,
    fontFamily = TypographyTheme.primarySerifLf.regular.fontFamily,
    color = LiskovThemeTokens.colors.base.text,
    textAlign = TextAlign.Center,
  )
}
