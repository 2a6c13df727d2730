/*
 * Lays out the event overview as a vertical column. A divider and a spacer come first, then an
 * "overview" header exposed to accessibility as a heading, then the event description rendered as
 * HTML text. Link taps inside the description are passed to onOverviewLinkClick. All horizontal
 * padding comes from the same theme margin, so divider, header and text line up.
 */
package insider.event

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics

import com.priraro.lamarr.R

import app.insider.ui.EventUiModel
import app.ui.collection.CollectionHeader
import app.theme.TextStyles
import app.theme.ThemeAccessor
import app.typography.Tier1Two
import app.richtext.LiskovHtmlText
import app.typography.textStyle
import androidx.compose.ui.text.style.TextAlign

@Composable
fun EventOverviewContent(
    event: EventUiModel,
    modifier: Modifier = Modifier,
    onOverviewLinkClick: (String) -> Unit
) {
    Column(
        modifier = modifier
    ) {
        // The label is resolved once and used both as the visible header text and as its content
        // description.
        val overviewLabel = stringResource(R.string.insider_event_overview)
        HorizontalDivider(
            Modifier.padding(horizontal = ThemeAccessor.dimen.spacing.horizontalMargin()),
            thickness = ThemeAccessor.dimen.spacing.sizes.dividerThickness,
            color = ThemeAccessor.colors.outline.divider
        )
        Spacer(Modifier.height(ThemeAccessor.dimen.spacing.sizes.spacerHeight))
        CollectionHeader(
            overviewLabel,
            false,
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = ThemeAccessor.dimen.spacing.horizontalMargin())
                .padding(bottom = ThemeAccessor.dimen.spacing.sizes.headerBottomPadding)
                .semantics {
                    contentDescription = overviewLabel
                    heading()
                },
            isBordered = false
        )
        // The description is rendered from HTML. Font family comes from the tier-2 regular style
        // and weight from its link style, over the Tier1Two base style. The test tag lets UI tests
        // find this node.
        LiskovHtmlText(
            event.description,
            ThemeAccessor.colors.text.primary,
            TextStyles.tier2.regular.textStyle.fontFamily,
            TextStyles.tier2.regular.linkStyle.fontWeight,
            Tier1Two.textStyle,
            onOverviewLinkClick,
            Modifier.fillMaxWidth()
                .padding(horizontal = ThemeAccessor.dimen.spacing.horizontalMargin())
                .testTag("featured-description"),
            alignment = TextAlign.Left
        )
    }
}
