/*
 * Draws a full-width alert banner as one row: a vertical divider, a warning icon and a wrapping
 * text block, each sized and colored from ThemeAccessor. The title gets its own span style and is
 * joined with the description, whose inline links come from getTextWithInlineLink and pass the
 * clicked string on to onLinkClick.
 */
package app.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.x_2
import androidx.compose.material3.VerticalDivider
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle

import app.ui.text2.LiskovText

import font.c0_2

import htmltext.getTextWithInlineLink

import icons.WarningIcon

import modifier.b_2

import app.theme.ThemeAccessor
import app.theme.TypographyTheme

import app.typography.Tier1Two

import ym.z0_2

/**
 * Full width alert banner with custom callback for links
 * @param title Title of the alert
 * @param description Description to display and parse out hyperlinks
 * @param onLinkClick callback when the text is clicked so clients can handle their own way
 */
@androidx.compose.runtime.Composable()
public fun BannerAlert(title: String, description: String, onLinkClick: (String) -> Unit, modifier: Modifier = Modifier) {
    // The title is styled separately and followed by the description with its inline links
    val text = buildAnnotatedString {
        withStyle(SpanStyle(fontWeight = c0_2.l, fontFamily = TypographyTheme.getPrimarySansOsf().regular.style.fontFamily)) {
            // The trailing space keeps the title from running into the first word of the
            // description.
            append("$title ")
        }
    }.plus(getTextWithInlineLink(description) { onLinkClick(it) })
    // Intrinsic minimum height makes the row as tall as its content, so the divider's
    // fillMaxHeight spans the text height instead of taking the parent's full height.
    Row(
        modifier = modifier.fillMaxWidth(1.0f).height(IntrinsicSize.Min).background(ThemeAccessor.getColors().alert.background, z0_2.a),
        horizontalArrangement = x_2.b,
        verticalAlignment = b_2.j,
    ) {
        VerticalDivider(Modifier.fillMaxHeight(1.0f), thickness = ThemeAccessor.getDimen().layout.banner.dividerWidth, color = ThemeAccessor.getColors().alert.divider)
        Spacer(Modifier.width(ThemeAccessor.getDimen().layout.banner.spacing))
        WarningIcon(modifier = Modifier.padding(vertical = ThemeAccessor.getDimen().layout.banner.iconPadding), tint = ThemeAccessor.getColors().alert.icon)
        Spacer(Modifier.width(ThemeAccessor.getDimen().layout.banner.spacing))
        // Weight 1 gives the text all the width left after the divider, spacers and icon, so long
        // text wraps inside the row instead of pushing past it.
        LiskovText(text = text, typeScale = Tier1Two, modifier = Modifier.weight(1.0f, fill = true).padding(vertical = ThemeAccessor.getDimen().layout.banner.spacing), textColor = ThemeAccessor.getColors().alert.text)
    }
}

@androidx.compose.runtime.Composable()
private fun PreviewBannerAlert() {
    // Sample data with a description in [label](url) form; link clicks are ignored.
    BannerAlert(title = "Deleting your account will not cancel your subscription.", description = "Please see our [help guide](https://www.link-to-help-guide.com) to manage your subscription.", onLinkClick = {})
}
