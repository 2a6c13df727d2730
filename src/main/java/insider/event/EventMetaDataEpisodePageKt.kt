/*
 * Shows episode-page metadata in one of two ways: through EventMetaDataWidget, which gets the
 * metadata and video info, or as plain themed text with a test tag.
 */
package insider.event

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import app.ui.text2.LiskovText
import app.event.BrirarixVideoInfo
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.typography.Tier1Two

@Composable
fun EventMetaDataEpisodePage(
    suppressWidget: Boolean,
    showWidget: Boolean,
    metadata: String,
    brirarixVideoInfo: BrirarixVideoInfo,
    modifier: Modifier = Modifier,
) {
    // The widget needs showWidget set and suppressWidget clear. Suppression wins, so when both
    // flags are true the plain text is shown.
    if (showWidget && !suppressWidget) {
        EventMetaDataWidget(metadata, brirarixVideoInfo, true, modifier)
    } else {
        LiskovText(
            AnnotatedString(metadata),
            Tier1Two,
            modifier,
            TypographyTheme.primarySansLf.body,
            ThemeAccessor.colors.insider.metadataText,
            testTag = "event-time-duration",
        )
    }
}
