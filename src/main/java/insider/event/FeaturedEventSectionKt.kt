/*
 * Lays out a featured event card in a column. On medium and expanded widths it frames the card
 * with horizontal dividers above and below and a padded left-right border. Compact widths get the
 * bare card at full width. The caller's flags and callbacks are forwarded to FeaturedEventCard
 * under different parameter names, so that mapping must be kept whenever either signature changes.
 */
package insider.event

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import app.event.EventCardState
import app.insider.ui.EventUiModel
import androidx.compose.material3.HorizontalDivider
import app.ui.helpers.leftRightBorder
import app.theme.ThemeAccessor
import app.theme.windowSizeClassOf

@Composable
fun FeaturedEventSection(
    event: EventUiModel,
    onEventClick: () -> Unit,
    addToCalendarClick: (EventUiModel) -> Unit,
    onSponsorshipBannerClick: (sponsorTag: String, sponsorUrl: String) -> Unit,
    onSponsorshipBannerVisible: (sponsorTag: String?) -> Unit,
    modifier: Modifier = Modifier,
    isHighlighted: Boolean = false,
    isCompact: Boolean = false,
    state: EventCardState? = null
) {
    val config = LocalConfiguration.current
    // The width class is derived from the current configuration, so it is read again when the
    // configuration changes, for example on rotation.
    val widthSizeClass = config.windowSizeClassOf().widthSizeClass
    // Dividers and side borders are only drawn on medium and expanded widths
    val isTabletOrBiggerScreen =
        widthSizeClass == WindowWidthSizeClass.Medium || widthSizeClass == WindowWidthSizeClass.Expanded

    Column(
        modifier = modifier
    ) {
        if (isTabletOrBiggerScreen) {
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = ThemeAccessor.dimen.spacing.thinDividerThickness,
                color = ThemeAccessor.colors.neutral.neutral60,
            )
        }
    // Padding comes before the border in the chain, so the side borders are drawn inside the
    // horizontal inset rather than at the screen edges.
    val  border: Modifier =
    Modifier
        .fillMaxWidth(fraction = 1f)
        .then(
            if (isTabletOrBiggerScreen) {
                Modifier
                    .padding(horizontal = ThemeAccessor.dimen.spacing.contentHorizontalPadding)
                    .then(
                        Modifier.leftRightBorder(
                            ThemeAccessor.dimen.spacing.thinDividerThickness,
                            ThemeAccessor.colors.neutral.neutral60
                        )
                    )
            } else {
                Modifier
            }
        )

        // Parameters are remapped: isHighlighted becomes showMedia, isCompact becomes selected,
        // addToCalendarClick becomes onEventTap, and the two sponsorship callbacks become onAction
        // and onTap.
        FeaturedEventCard(
            event = event,
            modifier = border,
            onClick = onEventClick,
            showMedia = isHighlighted,
            selected = isCompact,
            onEventTap = addToCalendarClick,
            onAction = onSponsorshipBannerClick,
            onTap = onSponsorshipBannerVisible,
            state = state
        )

        // Mirrors the top divider so the bordered card is closed off on both edges.
        if (isTabletOrBiggerScreen) {
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = ThemeAccessor.dimen.spacing.thinDividerThickness,
                color = ThemeAccessor.colors.neutral.neutral60,
            )
        }
    }
}
