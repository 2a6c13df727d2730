/*
 * Draws the episode teaser's fly title: a format icon followed by the show name, in one
 * accessibility group. The text size is fixed by SmallTypeScale. The icon's vertical centre is
 * lined up with the middle of the first text line, not with the middle of the whole text block.
 * This keeps the icon level with the first line when the name wraps.
 */
package app.teaser

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewFontScale
import androidx.compose.ui.unit.sp
import app.ui.text.textStyleOf
import app.ui.text2.LiskovText
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovThemePreview
import app.ui.typescale.SmallTypeScale
import kotlin.math.roundToInt

/** Fly title row of the standard episode teaser: the format icon followed by the show name. */
@Composable
fun EpisodeTeaserFlyTitle(
    showName: String,
    format: EpisodeType,
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.text.primary,
    maxLines: Int = Int.MAX_VALUE,
    testTagName: String = "standard-episode-teaser-fly-title",
) {
    // Half the height of a 15sp line at 4/3 line height; the icon's center is aligned to it.
    val halfLineHeightPx = (with(LocalDensity.current) { 15.sp.toPx() } * 1.3333334f / 2).roundToInt()
    // Both children set alignBy, so Row lines them up on a shared baseline and CenterVertically no
    // longer places them. isTraversalGroup lets accessibility services move through the icon and
    // the name as one unit.
    Row(
        modifier = modifier
            .semantics { isTraversalGroup = true }
            .testTag(testTagName),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.dimen.spacing.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The content description comes from the format's label, so screen readers announce the
        // format as well as the show name.
        Icon(
            painter = painterResource(format.iconRes),
            contentDescription = stringResource(format.labelRes),
            modifier = Modifier.alignBy { it.measuredHeight / 2 },
            tint = color,
        )
        // weight(1f) gives the name all the width left after the icon and spacing. With the
        // default maxLines of Int.MAX_VALUE the name wraps freely; a smaller value cuts it off
        // with an ellipsis.
        LiskovText(
            text = AnnotatedString(showName),
            typeScale = SmallTypeScale,
            style = textStyleOf(AppTypography.primarySansLf.flyTitle),
            color = color,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
            modifier = Modifier
                .weight(1f)
                .alignBy { halfLineHeightPx },
        )
    }
}

/**
 * Renders the fly title at several font scales, which changes the sp-based offset along with the
 * text.
 */
@PreviewFontScale
@Composable
fun EpisodeTeaserFlyTitleFontScalesPreview() {
    LiskovThemePreview {
        val showName = "Example Show"
        val format = EpisodeType.Standard
        EpisodeTeaserFlyTitle(
            showName = showName,
            format = format,
        )
    }
}

/**
 * Renders the fly title once with the default colour and no line limit.
 */
@Preview
@Composable
fun EpisodeTeaserFlyTitlePreview() {
    LiskovThemePreview {
        val showName = "Example Show"
        val format = EpisodeType.Standard
        EpisodeTeaserFlyTitle(
            showName = showName,
            format = format,
        )
    }
}
