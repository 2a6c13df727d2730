/*
 * Draws an episode teaser's fly title as one row, with a format icon followed by the show name in
 * caption type, both tinted the same colour. The row carries heading semantics and a test tag. A
 * preview renders it with a sample name and the first declared format.
 */
package app.audio.teaser

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import app.ui.theme.LiskovThemePreview
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.ui.text2.LiskovText
import app.typography.Tier1One

@Composable
fun EpisodeTeaserFlyTitle(
    showName: String,
    format: EpisodeFormat,
    modifier: Modifier = Modifier,
    color: Color = ThemeAccessor.colors.text.flyTitle,
    maxLines: Int = Int.MAX_VALUE,
    testTag: String = "standard-episode-teaser-fly-title",
) {
    // The heading semantics and test tag are set on the row itself, after whatever the caller's
    // modifier already holds.
    Row(
        modifier = modifier.semantics { heading() }.testTag(testTag),
        horizontalArrangement = Arrangement.spacedBy(ThemeAccessor.dimen.spacing.iconToText),
        // A single line is centred on the icon; wrapped text starts at the icon's top.
        verticalAlignment = if (maxLines == 1) Alignment.CenterVertically else Alignment.Top,
    ) {
        // The icon's description comes from the format, so screen readers hear the format before
        // the show name.
        Icon(
            painter = painterResource(format.iconRes),
            contentDescription = stringResource(format.contentDescriptionRes),
            tint = color,
        )
        // weight(1f) gives the text the width left after the icon and spacing, so a long name
        // ellipsizes at maxLines instead of widening the row.
        LiskovText(
            AnnotatedString(showName),
            Tier1One,
            Modifier.weight(1f),
            TypographyTheme.primarySansLf.caption,
            color,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
        )
    }
}

@Composable
fun EpisodeTeaserFlyTitlePreview() {
    LiskovThemePreview {
        // entries.first() throws if EpisodeFormat declares no entries.
        EpisodeTeaserFlyTitle(showName = "Sample show", format = EpisodeFormat.entries.first())
    }
}
